/*
 * Pushes server events to connected WebSocket clients: each connection becomes a PushSocket that
 * joins a shared member set when opened and leaves it when closed. A single scheduled task started
 * in init polls PushData every 2 seconds for one message and sends it to every open member;
 * destroy stops that task. Plain GET requests are handed to the container's default servlet.
 */
package web.app.ws;

import java.io.IOException;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.websocket.WebSocket;
import org.eclipse.jetty.websocket.WebSocketServlet;

public class PushWebSocketServlet extends WebSocketServlet {
	private static final long serialVersionUID = -7289719281366784056L;
	public static String newLine = System.getProperty("line.separator");
	/**
	 * Copy-on-write set lets the timer thread iterate while connect and close threads add and
	 * remove members.
	 */
	private final Set<PushSocket> _members = new CopyOnWriteArraySet<PushSocket>();
	private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public void init() throws ServletException {
		super.init();
		PushData.instance.clearEvents();
		executor.scheduleAtFixedRate(new Runnable() {
			public void run() {
				// At most one message is taken per tick; null means nothing to send this time.
				String msg = PushData.instance.getEvent();
				if (msg == null)
					return;
				for (PushSocket member : _members) {
					if (member.isOpen()) {
						try {
							member.sendMessage(msg);
						} catch (IOException e) {
							// A failed send is only logged, so the remaining members still get the
							// message.
							e.printStackTrace();
						}
					}
				}
			}
		}, 2, 2, TimeUnit.SECONDS);
	}

	public void destroy() {
		executor.shutdownNow();
		super.destroy();
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Forwards to the servlet registered under the name default.
		getServletContext().getNamedDispatcher("default").forward(request, response);
	}

	public WebSocket doWebSocketConnect(HttpServletRequest request, String protocol) {
		Date date = new Date();
		System.out.println(date + " websocket connect:" + request.getRemoteAddr() + ":"
				+ request.getRemotePort());
		// The new socket joins the member set only once onOpen runs.
		return new PushSocket(request.getRemoteAddr());
	}

	class PushSocket implements WebSocket.OnTextMessage {
		/**
		 * Null until onOpen, so sendMessage and isOpen depend on onOpen having run first.
		 */
		private WebSocket.Connection _connection;
		private String ip;

		public PushSocket(String ip) {
			this.ip = ip;
		}

		public void onClose(int closeCode, String message) {
			Date date = new Date();
			System.out.println(date + " onClose:" + ip);
			_members.remove(this);
		}

		/**
		 * Incoming client messages are ignored.
		 */
		public void onMessage(String data) {
		}

		public void sendMessage(String data) throws IOException {
			_connection.sendMessage(data);
		}

		public boolean isOpen() {
			return _connection.isOpen();
		}

		public void onOpen(Connection connection) {
			this._connection = connection;
			_members.add(this);
			try {
				// Sends ok right after the socket joins the member set.
				_connection.sendMessage("ok");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
