/*
 * Stand-in for the forecast service, not a rebuild of it: it holds no weather data and signs in
 * only the keys it is started with. Run as: java stubs/ForecastServer.java PORT KEY...
 * A client reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so every request
 * arrives with its full URL and is answered here. getXML_key_init.php grants an account all
 * sixteen APIs on the free plan; every other page answers result 1 for an account's key, with the
 * page's name and the request's other parameters, and result 4 for any other key.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class ForecastServer {
	final List<String> accounts;
	final HttpServer server;
	/** Permission digits of the grant: slots 0 to 15 allowed, slot 24 'A' (the free plan). */
	String grant = "FFFF00A";

	public ForecastServer(int port, String... keys) throws IOException {
		accounts = Arrays.asList(keys);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ForecastServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("forecast stand-in on 127.0.0.1:" + args[0]);
	}

	/** A test's own call only: the permission digits that Init is granted from now on. */
	public void setGrant(String permissions) {
		grant = permissions;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void answer(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		String key = null;
		StringBuilder params = new StringBuilder();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			String value = nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
			if (nameValue[0].equals("keys")) {
				key = value;
			} else if (!pair.isEmpty()) {
				params.append("<param name=\"").append(escape(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8)))
						.append("\">").append(escape(value)).append("</param>");
			}
		}
		String body = "<result>4</result>";
		if (accounts.contains(key) && page.equals("getXML_key_init.php")) {
			// The permission segment: grant, a skipped digit and the check digit.
			String segment = grant + "0";
			body = "<result>1</result><keys>" + escape(key) + "-" + segment + checkDigit(segment) + "</keys>";
		} else if (accounts.contains(key)) {
			body = "<result>1</result><page>" + escape(page) + "</page>" + params;
		}
		byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><forecast>" + body + "</forecast>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, xml.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(xml);
		}
	}

	/** The segment's length with its check digit, XOR each digit, low four bits in uppercase hex. */
	static char checkDigit(String digits) {
		int check = digits.length() + 1;
		for (char c : digits.toCharArray()) {
			check ^= c;
		}
		return Character.toUpperCase(Character.forDigit(check & 15, 16));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
