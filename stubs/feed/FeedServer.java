package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the feed and thumbnail servers that WebConst names, which are gone: serves the files
 * under a folder (stubs/feed/site holds the channel's uploads feed, one Atom entry per video and the
 * thumbnails, under the paths the app asks for) on a free loopback port, and 404 for anything else.
 */
public class FeedServer implements HttpHandler {
	private final File root;
	private final HttpServer server;

	public FeedServer(File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The server's address, e.g. http://127.0.0.1:40123, with no trailing slash. */
	public String getBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(root, exchange.getRequestURI().getPath());
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
