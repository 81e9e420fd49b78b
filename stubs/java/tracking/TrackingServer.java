// Stand-in for the tracking service that util.HttpClient asks: a small HTTP server on this machine
// that answers from a data file of trace lines. Start: java stubs/java/tracking/TrackingServer.java PORT FILE
package tracking;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each line of the data file is one trace entry, its fields split by tabs: company short name,
 * tracking number, state, time (yyyy-MM-dd HH:mm:ss), context. The file is read on every request.
 */
public class TrackingServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
	}

	/** Serves the file on 127.0.0.1 at port (0 takes a free one) until the server is stopped. */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] body = answer(dataFile, query.get("company"), query.get("number")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** Status 2 with the parcel's state and its lines newest first, or status 0 and a message. */
	static String answer(Path dataFile, String company, String number) throws IOException {
		List<String[]> lines = new ArrayList<>();
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", 5);
			if (f.length == 5 && f[0].equals(company) && f[1].equals(number)) {
				lines.add(f);
			}
		}
		if (lines.isEmpty()) {
			return "{\"status\":0,\"message\":\"no parcel " + json(number) + " with " + json(company) + "\"}";
		}
		lines.sort((a, b) -> b[3].compareTo(a[3]));
		StringBuilder data = new StringBuilder();
		for (String[] f : lines) {
			data.append(data.length() == 0 ? "" : ",").append("{\"time\":\"").append(json(f[3]))
					.append("\",\"context\":\"").append(json(f[4])).append("\"}");
		}
		return "{\"status\":2,\"state\":\"" + json(lines.get(0)[2]) + "\",\"data\":[" + data + "]}";
	}

	private static String json(String text) {
		return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
