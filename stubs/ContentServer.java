/*
 * Stand-in for the bonus content server that the game posts to, which can't be had:
 * an HTTP server on loopback that answers a request with the file that the URL's
 * path names under its content folder, and with 404 when there is none.
 * It is plain Java SE, run beside the emulator (see start.sh), not on the phone.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class ContentServer implements HttpHandler {

	private File folder;

	public ContentServer(File folder) {
		this.folder = folder;
	}

	/** java ContentServer PORT FOLDER */
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", new ContentServer(new File(args[1])));
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		readAll(exchange.getRequestBody());

		// a request through a proxy carries the absolute URL: its path names the file
		File file = new File(folder, exchange.getRequestURI().getPath());
		int status = 404;
		byte[] body = "Not found".getBytes();
		if (file.isFile()) {
			status = 200;
			body = readAll(new FileInputStream(file));
		}

		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != -1) {
			bos.write(ch);
		}
		in.close();
		return bos.toByteArray();
	}
}
