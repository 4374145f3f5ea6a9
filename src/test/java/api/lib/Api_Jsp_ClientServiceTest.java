/*
 * Runs the client's jobs after the local key check against a ForecastServer that knows only key
 * AB0, reached by pointing the JVM's HTTP proxy at it. Each test resets the grant to the free plan
 * and gets a fresh temporary folder, then checks the returned result and, for '1', the XML saved
 * under the method's name.
 */
package api.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.ForecastServer;

/** The jobs after the local key check, against the stand-in reached through the proxy settings. */
public class Api_Jsp_ClientServiceTest {
	static ForecastServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Api_Jsp_Client client = new Api_Jsp_Client();
	String dir;

	@BeforeClass
	public static void startStandIn() throws IOException {
		server = new ForecastServer(0, "AB0");
		// The server answers by request path alone, so whatever host the client asks for is served
		// here.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopStandIn() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	@Before
	public void freePlan() {
		// Tests change the grant, so it is reset before each one: FFFF allows sixteen slots and A
		// is the free plan.
		server.setGrant("FFFF00A");
		dir = folder.getRoot() + File.separator;
	}

	String saved(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name + ".xml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void init_readsAnAccountsGrantAndRefusesAnyOtherKey() {
		// Four F digits become sixteen '1' flags and 00 eight more slots, so the plan letter sits
		// at index 24.
		assertEquals("1", client.Init("AB0", dir));
		assertEquals("1111111111111111", new String(client.arr_apiAcc, 0, 16));
		assertEquals('A', client.arr_apiAcc[24]);

		Api_Jsp_Client other = new Api_Jsp_Client();
		// AE7 passes the local checksum but is no account of the server, so Init gets result 4.
		assertEquals("4", other.Init("AE7", dir));
		assertNull(other.arr_apiAcc);
	}

	@Test
	public void getToday_keepsFreeListAreasFromTheFreePlanOnly() throws IOException {
		client.Init("AB0", dir);
		// On plan A, area 10132 is refused with no file written, while 11110 is served and saved.
		assertEquals('4', client.get_today("10132"));
		assertFalse(new File(dir, "get_today.xml").exists());
		assertEquals('1', client.get_today("11110"));
		assertTrue(saved("get_today").contains(">11110<"));

		server.setGrant("FFFF00B");
		client.Init("AB0", dir);
		assertEquals('1', client.get_today("10132"));
		assertTrue(saved("get_today").contains(">10132<"));
	}

	@Test
	public void unwrittenFile_gives4AndKeepsTheSlot() {
		// Saving into a folder that does not exist gives '4'; pointing xmlSavePath at a real
		// folder lets the same call succeed.
		client.Init("AB0", dir + "missing" + File.separator);
		assertEquals('4', client.get_today("11110"));
		client.xmlSavePath = dir;
		assertEquals('1', client.get_today("11110"));
	}

	@Test
	public void areaPages_eachSaveTheirOwnFile() throws IOException {
		client.Init("AB0", dir);
		// Each call sends its own area code, so the code echoed in each file shows which call
		// wrote it.
		List<Function<String, Character>> calls = List.of(client::get_life_1hr, client::get_life_6hr,
				client::get_life_12hr, client::get_life_day, client::get_jisu, client::get_world_today,
				client::get_world, client::get_world_week, client::get_world_climate_info, client::get_world_jisu);
		String[] names = {"get_life_1hr", "get_life_6hr", "get_life_12hr", "get_life_day", "get_jisu",
				"get_world_today", "get_world", "get_world_week", "get_world_climate_info", "get_world_jisu"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], '1', (char) calls.get(i).apply("2000" + i));
			assertTrue(names[i], saved(names[i]).contains(">2000" + i + "<"));
		}
	}

	@Test
	public void argumentPages_saveTheirOwnArguments() throws IOException {
		client.Init("AB0", dir);
		assertEquals('1', client.get_news("sports", "5"));
		// The server echoes parameters other than the key in request order, so names and order are
		// both checked.
		assertTrue(saved("get_news").contains("<param name=\"ctgnm\">sports</param><param name=\"cnt\">5</param>"));
		assertEquals('1', client.get_mov_vod("vod"));
		assertTrue(saved("get_mov_vod").contains("<param name=\"type\">vod</param>"));
		assertEquals('1', client.get_mov_contents("img"));
		assertTrue(saved("get_mov_contents").contains("<param name=\"type\">img</param>"));
		assertEquals('1', client.get_lonlat("126.97", "37.56"));
		assertTrue(saved("get_lonlat").contains("<param name=\"lon\">126.97</param><param name=\"lat\">37.56</param>"));
		assertEquals('1', client.get_city_string("서울 중구"));
		assertTrue(saved("get_city_string").contains("<param name=\"str\">서울 중구</param>"));
	}

	@Test
	public void withheldOrRefusedApi_gives4UntilInitRunsAgain() {
		// Hex 7 is 0111, so the first slot, which get_today needs here, is withheld.
		server.setGrant("7FFF00A");
		client.Init("AB0", dir);
		assertEquals('4', client.get_today("11110"));

		// An unknown key draws result 4, and the refusal persists after AB0 is restored until Init
		// runs again.
		client.apiKey = "AE7";
		assertEquals('4', client.get_life_1hr("11110"));
		client.apiKey = "AB0";
		assertEquals('4', client.get_life_1hr("11110"));
		client.Init("AB0", dir);
		assertEquals('1', client.get_life_1hr("11110"));
	}
}
