/*
 * Stand-in for the ad backend, which is a server and is not rebuilt here: a small HTTP server on
 * loopback (JDK HttpServer) that answers the mediation config request (/config), records the
 * tracking events (/track) and serves the coralads program list (/programs), each from the data it
 * is given. The tests and the start command point the app's server settings at url().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdBackend {

	private final HttpServer server;
	private volatile String configs = "[]";
	private volatile String programs = "[]";
	private volatile boolean failing;
	private final List<Map<String, String>> events = new CopyOnWriteArrayList<Map<String, String>>();

	public AdBackend() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The JSON array that /config answers with. */
	public void setConfigs(String json) {
		configs = json;
	}

	/** The JSON array that /programs answers with. */
	public void setPrograms(String json) {
		programs = json;
	}

	/** While set, every request gets a 500 error. */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** The query parameters of each /track request, in the order they arrived. */
	public List<Map<String, String>> events() {
		return events;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String body;
		if (failing) {
			status = 500;
			body = "backend down";
		} else if (path.equals("/config")) {
			if (params.containsKey("appid")) {
				body = configs;
			} else {
				status = 400;
				body = "no appid";
			}
		} else if (path.equals("/track")) {
			events.add(params);
			body = "ok";
		} else if (path.equals("/programs")) {
			body = programs;
		} else {
			status = 404;
			body = "not found";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}
}
