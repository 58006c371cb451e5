/*
 * Runs two stages in order. First, a Spring context that scans web.app.dao supplies the appDao
 * bean. Each device it lists is printed with its English data, warnings and events and its control
 * settings, and then the context is closed. Then a Jetty push server starts, a WebSocket client
 * connects to /push, and EventTool.push gets the port and UPS indexes from the arguments, so the
 * client prints whatever arrives.
 */
package examples;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.List;
import java.util.concurrent.CompletionStage;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import web.app.dao.IAppDao;
import web.app.model.AppData;
import web.app.model.AppDevice;
import web.app.model.Control;
import web.app.model.Event;
import web.app.model.WarnData;
import web.app.ws.PushServer;
import web.util.EventTool;

/**
 * What the web server does with AppDao and the push: prints the devices that the RMI data
 * server holds, then pushes an event of local device port/ups (args, default 0 0) to an app.
 */
public class AppExample {

	public static void main(String[] args) throws Exception {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("web.app.dao");
		IAppDao dao = (IAppDao) context.getBean("appDao");
		List<AppDevice> devices = dao.list();
		for (AppDevice dev : devices) {
			System.out.println("device " + dev.getId() + " " + dev.getKey() + " img=" + dev.getImg() + " color="
					+ dev.getColor() + " model=" + dev.getModel() + " in=" + dev.getIn() + " out=" + dev.getOut()
					+ " load=" + dev.getLoad());
			AppData data = dao.getData(dev.getId(), "en");
			System.out.println("  data in=" + data.getInVolt() + "V " + data.getInFreq() + "Hz out=" + data.getOutVolt()
					+ "V " + data.getOutFreq() + "Hz " + data.getOutA() + "A load=" + data.getLoadPercent() + "% power="
					+ data.getOutP() + " battery=" + data.getBatCapacity() + "% " + data.getBatV() + " "
					+ data.getBatTimeRemain() + " mode=" + data.getModeString() + " loadAlarm=" + data.isLoadAlarm()
					+ " batAlarm=" + data.isBatAlarm());
			for (WarnData warn : data.getWarnData()) {
				System.out.println("  warning " + warn.getCaption());
			}
			for (Event evt : dao.getEvents(dev.getId(), "en")) {
				System.out.println("  event " + evt.getTime() + " " + evt.getEventS());
			}
			Control ctl = dao.getControl(dev.getId());
			System.out.println("  control protocol=" + ctl.getProtocol() + " ip=" + ctl.getIp() + " oidType="
					+ ctl.getOidType() + " deepTest=" + ctl.isSupportDeepTest() + " timeTest=" + ctl.isSupportTimeTest());
		}
		context.close();

		// The client URL is built from this same port, so server and client meet whether or not
		// push.port is set.
		int port = Integer.getInteger("push.port", 8080);
		PushServer.start(port);
		// join waits for the handshake, so the client is connected before the event is pushed.
		HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:" + port + "/push"),
				new WebSocket.Listener() {
					public CompletionStage<?> onText(WebSocket ws, CharSequence text, boolean last) {
						System.out.println("app got: " + text);
						// request(1) asks for one more message; without it, no text after this one
						// would be delivered.
						ws.request(1);
						return null;
					}
				}).join();
		// 1: an alarm event
		EventTool.push(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0, 1);
		// The wait gives the event time to reach the client; System.exit then ends the JVM, the
		// running Jetty threads included.
		Thread.sleep(5000);
		System.exit(0);
	}
}
