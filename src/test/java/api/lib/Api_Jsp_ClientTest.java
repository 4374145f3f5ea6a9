/*
 * Tests the local key check with no server: checksumRst's digit rule, and that a key failing it
 * makes Init return "4" and every get method return '4'.
 */
package api.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Jobs that run without the forecast service: the local key check. */
public class Api_Jsp_ClientTest {
	Api_Jsp_Client client = new Api_Jsp_Client();

	@Test
	public void checksumRst_checksTheLastDigitAgainstTheLowNibble() {
		// 3 ^ 'A' ^ 'B' = 0
		assertEquals("1", client.checksumRst(new String[]{"A", "B", "0"}));
		// The expected digit is 0, so a final 1 fails.
		assertEquals("4", client.checksumRst(new String[]{"A", "B", "1"}));
		// 3 ^ 'A' ^ 'D' = 6: binary "110" keeps its low four bits too
		assertEquals("1", client.checksumRst(new String[]{"A", "D", "6"}));
		assertEquals("4", client.checksumRst(new String[]{"A", "D", "5"}));
		// 3 ^ 'A' ^ 'E' = 7, so this key passes; the service test uses it as a key the server does
		// not know.
		assertEquals("1", client.checksumRst(new String[]{"A", "E", "7"}));
	}

	@Test
	public void init_withAKeyFailingTheLocalCheck_returns4AndEveryGetRefuses() {
		// Init still stores the key and save path but leaves the grant array null.
		assertEquals("4", client.Init("AB1-FFFF00A08", "out/"));
		assertEquals("AB1-FFFF00A08", client.apiKey);
		assertEquals("out/", client.xmlSavePath);
		assertNull(client.arr_apiAcc);

		// One call for each of the sixteen jobs.
		char[] results = {client.get_today("1"), client.get_life_1hr("1"), client.get_life_6hr("1"),
				client.get_life_12hr("1"), client.get_life_day("1"), client.get_jisu("1"),
				client.get_world_today("1"), client.get_world("1"), client.get_world_week("1"),
				client.get_world_climate_info("1"), client.get_world_jisu("1"), client.get_news("1", "1"),
				client.get_mov_vod("1"), client.get_mov_contents("1"), client.get_lonlat("1", "1"),
				client.get_city_string("1")};
		assertEquals("4444444444444444", new String(results));
	}
}
