package monitor1.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vmware.vim25.HostSystemPowerState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;

import testutil.Servers;

class VMToolTest {
	private Process vcenter;
	private VCenter center;

	@BeforeEach
	void startVCenter(@TempDir Path dir) throws Exception {
		Path inventory = dir.resolve("inventory.json");
		Files.writeString(inventory, "{\"hosts\": [{\"name\": \"10.0.0.11\", \"connectionState\": \"connected\", "
				+ "\"powerState\": \"poweredOn\", \"inMaintenanceMode\": false, \"vms\": [{\"name\": \"web1\", "
				+ "\"powerState\": \"poweredOn\"}, {\"name\": \"db1\", \"powerState\": \"poweredOff\"}]}, "
				+ "{\"name\": \"10.0.0.12\", \"connectionState\": \"disconnected\", \"powerState\": \"poweredOn\", "
				+ "\"inMaintenanceMode\": false}]}");
		vcenter = new ProcessBuilder("python3", "stubs/vcenter.py", inventory.toString(), "0").start();
		String line = new BufferedReader(new InputStreamReader(vcenter.getInputStream())).readLine();
		center = new VCenter("127.0.0.1:" + line.substring("listening on ".length()), "root", "secret");
	}

	@AfterEach
	void stopVCenter() {
		vcenter.destroy();
	}

	private VMHost host(String ip) {
		return new VMHost(ip, center);
	}

	private static void assertResult(int code, VMResult result) {
		assertEquals(code, result.getResult(), result.getErrorInfo());
	}

	@Test
	void connectionCheck() {
		assertTrue(VMTool.refreshHostConnection(center, host("10.0.0.11")));
		assertFalse(VMTool.refreshHostConnection(center, host("10.0.0.12")));
		assertFalse(VMTool.refreshHostConnection(center, host("10.0.0.99")));
		assertFalse(VMTool.refreshHostConnection(null, host("10.0.0.11")));
	}

	@Test
	void maintenanceMode() {
		assertResult(9, VMTool.exitMaintenanceMode(host("10.0.0.11")));
		assertResult(0, VMTool.enterMaintenanceMode(host("10.0.0.11")));
		// already in it: the task fails
		VMResult again = VMTool.enterMaintenanceMode(host("10.0.0.11"));
		assertResult(3, again);
		assertTrue(again.getErrorInfo().contains("InvalidState"));
		assertResult(0, VMTool.exitMaintenanceMode(host("10.0.0.11")));
		assertResult(9, VMTool.exitMaintenanceMode(host("10.0.0.11")));
	}

	@Test
	void shutdownPowersTheVmsOffThenPowerOn() throws Exception {
		assertResult(5, VMTool.exitShutdownMode(host("10.0.0.11")));
		assertResult(0, VMTool.enterShutdownMode(host("10.0.0.11")));
		ServiceInstance si = VMTool.getServiceInstance(VMTool.getURL(center), "root", "secret", 10000);
		HostSystem hostSystem = VMTool.getHost(si, "10.0.0.11");
		assertEquals(HostSystemPowerState.poweredOff, hostSystem.getRuntime().getPowerState());
		assertEquals(VirtualMachinePowerState.poweredOff, hostSystem.getVms()[0].getRuntime().getPowerState());
		assertResult(0, VMTool.exitShutdownMode(host("10.0.0.11")));
		assertEquals(HostSystemPowerState.poweredOn, hostSystem.getRuntime().getPowerState());
		VMTool.logoutService(si);
	}

	@Test
	void noVCenterNoHostHostNotConnected() {
		assertResult(2, VMTool.enterShutdownMode(host("10.0.0.99")));
		assertResult(8, VMTool.enterMaintenanceMode(host("10.0.0.12")));
		vcenter.destroy();
		assertResult(1, VMTool.exitShutdownMode(host("10.0.0.11")));
	}

	@Test
	void exampleLogsTheResult(@TempDir Path dir) throws Exception {
		Process p = Servers.start(dir.toFile(), "examples.VMExample", "enterMaintenance", center.getIp(), "10.0.0.11",
				"root", "secret");
		assertEquals(0, p.waitFor());
		assertTrue(Files.readString(dir.resolve("log/VMwareEvent.txt"))
				.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d enterMaintenance 10.0.0.11: result=0 \\R"));
	}
}
