/*
 * Sends a string as the body of an HTTP POST and returns the whole response body, read one byte at
 * a time with each byte appended as one char. Any failure is printed and rethrown as an
 * IOException, and the connection and both streams are closed afterward.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpClient {

	public static String post(String URL, String data) throws IOException {

		String result = "";
		HttpConnection conn = null;
		DataOutputStream dos = null;
		DataInputStream dis = null;
		int ch;

		try {

			conn = (HttpConnection) Connector.open(URL, Connector.READ_WRITE);
			conn.setRequestMethod(HttpConnection.POST);

			dos = conn.openDataOutputStream();// to send data to server

			// getBytes uses the platform's default encoding.
			byte bytes[] = data.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				dos.writeByte(bytes[i]);
			}
			dos.flush();

			dis = new DataInputStream(conn.openInputStream());// to receive data
																// from server
			while ((ch = dis.read()) != -1)

				result += (char) ch;

		} catch (final Exception e) {
			e.printStackTrace();
			// The original exception is kept only as text in the new message.
			throw new IOException("" + e);

		} finally {
			if (conn != null) {
				conn.close();
			}
			if (dis != null) {
				dis.close();
			}
			if (dos != null) {
				dos.close();
			}
		}

		return result;
	}

}
