/*
 * Connects to a TCP server on a background thread and prints each text line received, prefixed
 * with the current date and time, until the server closes the stream.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;

public class TestClient {

	public static void main(String[] argv) {
		TestClient.ClientThread client = new TestClient.ClientThread();
		client.start();
	}

	public static class ClientThread extends Thread {

		@Override
		public void run() {
			try (Socket socket = new Socket()) {
				// The host comes from the testclient.host system property, falling back to a
				// built-in default when it is unset.
				socket.connect(new InetSocketAddress(System.getProperty("testclient.host", "172.18.140.73"), 4444));
				InputStream inputStream = socket.getInputStream();
				BufferedReader reader = new BufferedReader( new InputStreamReader(
						inputStream));

				String lineString;
				while ( (lineString = reader.readLine()) != null) {
					System.out.println(new Date() + " " + lineString);
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
