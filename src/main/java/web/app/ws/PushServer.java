package web.app.ws;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Runs the push servlet in Jetty at /push on 127.0.0.1, port push.port (default 8080), beside the default
 * servlet that plain requests go to.
 */
public class PushServer {

	public static Server start(int port) throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder("default", new DefaultServlet()), "/");
		context.addServlet(new ServletHolder(new PushWebSocketServlet()), "/push");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("push.port", 8080)).join();
	}
}
