/*
 * Runs the appDao bean from the web.app.dao Spring context against the in-JVM RMI data server,
 * after publishing the UPS info items it reads. Items are placed by port and UPS index, and
 * port-level ones use UPS index -1. list builds the device list, and getData, getEvents and
 * getControl take a device's position in it. Each getData call comes after list.
 */
package web.app.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalnono.SimpleRMIInterface;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import testutil.Servers;
import web.app.model.AppData;
import web.app.model.AppDevice;
import web.app.model.Control;
import web.app.model.Event;
import web.app.model.WarnData;

class AppDaoTest {
	private SimpleRMIInterface server;
	private IAppDao dao;

	@BeforeEach
	void setUp() throws Exception {
		server = Servers.local();
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("web.app.dao");
		dao = (IAppDao) context.getBean("appDao");
		context.close();
	}

	// a device at port/ups with its icon, warning flag and status bits
	private void device(int port, int ups, String key, String icon, int warn, int status, int workMode, long ext)
			throws Exception {
		// Item ids: 2002 key, 2003 icon, 2004 warning, 2019 status bits, 2020 work mode, and 2021
		// the extended status, which is carried only in the long.
		Servers.publish(server, 2002, port, ups, 0, key, 0);
		Servers.publish(server, 2003, port, ups, 0, icon, 0);
		Servers.publish(server, 2004, port, ups, warn, "", warn);
		Servers.publish(server, 2019, port, ups, status, "", status);
		Servers.publish(server, 2020, port, ups, workMode, "", workMode);
		Servers.publish(server, 2021, port, ups, 0, "", ext);
	}

	@Test
	void devicesDataEventsAndControl(@TempDir Path dir) throws Exception {
		// Item 2001 names the port, and that name prefixes the device key, as in COM7/ON-LINE.
		Servers.publish(server, 2001, 0, -1, 0, "COM7", 0);
		device(0, 0, "ON-LINE", "line", 0, 0, 3, 0);
		String[] values = { "C1K", "220V", "50Hz", "230V", "50Hz", "2.1A", "45%", "1000VA", "800W", "90%", "36.2V", "25min" };
		// The twelve readings go to items 2007 to 2018 in order. The DAO joins input volt and
		// frequency, output volt and frequency, and load, VA and watts with commas.
		for (int i = 0; i < values.length; i++) {
			Servers.publish(server, 2007 + i, 0, 0, 0, values[i], 0);
		}
		// Item 2005 set to 2 comes back as the protocol, and 2023 set to 1 gives deep test support
		// without timed test support.
		Servers.publish(server, 2005, 0, 0, 2, "", 2);
		Servers.publish(server, 2023, 0, 0, 1, "", 1);
		device(99, 0, "10.0.0.5/UPS1", "commlost", 1, 0, 0, 0);
		Servers.publish(server, 2006, 99, 0, 0, "10.0.0.5", 0);
		Path events = dir.resolve("UPSEVENT.CSV");
		// Only the event line whose port and key match device 0 is kept, and id 1 gets the caption
		// Event1. The second device reads its events from the file named by item 147.
		Files.writeString(events, "1  2026/12/17  10:00:00  COM7,ON-LINE,\n5  2026/12/17  10:01:00  COM8,ON-LINE,\n");
		Path snmpEvents = dir.resolve("SNMPEVENT.CSV");
		Files.writeString(snmpEvents, "5  2026/12/17  11:00:00  10.0.0.5,UPS1,\n");
		server.setData(0, 103, 0, events.toString(), 0, 0);
		server.setData(0, 147, 0, snmpEvents.toString(), 0, 0);

		List<AppDevice> devices = dao.list();
		assertEquals(2, devices.size());
		AppDevice local = devices.get(0);
		assertEquals("COM7/ON-LINE", local.getKey());
		assertEquals("220V,50Hz", local.getIn());
		assertEquals("230V,50Hz", local.getOut());
		assertEquals("45%,1000VA,800W", local.getLoad());
		assertEquals(1, devices.get(1).getId());
		assertEquals("10.0.0.5/UPS1", devices.get(1).getKey());

		AppData data = dao.getData(0, "en");
		assertEquals("230", data.getOutVolt());
		assertEquals("2.1", data.getOutA());
		assertEquals("800W/1000VA", data.getOutP());
		assertEquals("36.2V", data.getBatV());
		assertEquals("line mode", data.getModeString());
		assertNull(dao.getData(2, "en"));

		List<Event> local0 = dao.getEvents(0, "en");
		assertEquals(1, local0.size());
		assertEquals("2026/12/17 10:00:00", local0.get(0).getTime());
		assertEquals("Event1", local0.get(0).getEventS());
		assertEquals("2026/12/17 11:00:00", dao.getEvents(1, "en").get(0).getTime());

		Control ctl = dao.getControl(0);
		assertEquals(2, ctl.getProtocol());
		assertTrue(ctl.isSupportDeepTest());
		assertFalse(ctl.isSupportTimeTest());
		assertEquals("10.0.0.5", dao.getControl(1).getIp());
	}

	@Test
	void colourPrecedence() throws Exception {
		Servers.publish(server, 2001, 0, -1, 0, "COM1", 0);
		// Expected colours in UPS index order: lost communication 3, fault 1 even with the warning
		// set, warning 2, plain 0.
		device(0, 0, "A", "commlost", 1, 0, 0, 0);
		device(0, 1, "B", "fault", 1, 0, 0, 0);
		device(0, 2, "C", "line", 1, 0, 0, 0);
		device(0, 3, "D", "line", 0, 0, 0, 0);
		List<Integer> colours = new ArrayList<Integer>();
		for (AppDevice dev : dao.list()) {
			colours.add(dev.getColor());
		}
		assertEquals(List.of(3, 1, 2, 0), colours);
	}

	private String mode(String icon, int status, int workMode) throws Exception {
		Servers.publish(server, 2001, 0, -1, 0, "COM1", 0);
		device(0, 0, "UPS", icon, 0, status, workMode, 0);
		dao.list();
		return dao.getData(0, "en").getModeString();
	}

	@Test
	void modeString() throws Exception {
		// Lost communication wins over any status. With the battery icon, 512 reads as test and
		// 256 as battery mode. With the on icon, work mode 1 or 9 or the sign bit decides. With
		// 256 and work mode 7, the eco and line icons split into ECO and converter, and 256 alone
		// on line gives AVR.
		assertEquals("communication lost", mode("commlost", 512, 7));
		assertEquals("fault", mode("fault", 0, 0));
		assertEquals("battery test", mode("battery", 512, 0));
		assertEquals("battery mode", mode("battery", 256, 0));
		assertEquals("bypass mode", mode("bypass", 0, 0));
		assertEquals("standby", mode("on", 0, 1));
		assertEquals("shutdown", mode("on", 0, 9));
		assertEquals("no module", mode("on", Integer.MIN_VALUE, 0));
		assertEquals("output off", mode("on", 0, 0));
		assertEquals("ECO mode", mode("eco", 256, 7));
		assertEquals("converter mode", mode("line", 256, 7));
		assertEquals("AVR mode", mode("line", 256, 0));
		assertEquals("line mode", mode("line", 0, 0));
	}

	private AppData alarms(int status, long ext) throws Exception {
		Servers.publish(server, 2001, 0, -1, 0, "COM1", 0);
		device(0, 0, "UPS", "line", 0, status, 0, ext);
		dao.list();
		return dao.getData(0, "en");
	}

	@Test
	void alarmBits() throws Exception {
		// Status bits 1, 8 and 512 plus extended bit 1 raise nothing. Bits 4 and 4096 raise the
		// load alarm. Bits 2, 2048, 2^25 and 2^26 raise the battery alarm with one warning each,
		// and extended 64 raises it too.
		AppData none = alarms(1 | 8 | 512, 1);
		assertFalse(none.isLoadAlarm());
		assertFalse(none.isBatAlarm());
		assertTrue(none.getWarnData().isEmpty());
		for (int bit : new int[] { 4, 4096 }) {
			AppData data = alarms(bit, 0);
			assertTrue(data.isLoadAlarm());
			assertFalse(data.isBatAlarm());
		}
		for (int bit : new int[] { 2, 2048, 33554432, 67108864 }) {
			AppData data = alarms(bit, 0);
			assertTrue(data.isBatAlarm());
			assertFalse(data.isLoadAlarm());
			assertEquals(1, data.getWarnData().size());
		}
		AppData ext = alarms(0, 64);
		assertTrue(ext.isBatAlarm());
		List<String> captions = new ArrayList<String>();
		for (WarnData warn : alarms(2 | 4, 64).getWarnData()) {
			captions.add(warn.getCaption());
		}
		// The captions follow status bit 2, then bit 4, then extended bit 64.
		assertEquals(List.of("battery low", "overload", "battery fault"), captions);
	}
}
