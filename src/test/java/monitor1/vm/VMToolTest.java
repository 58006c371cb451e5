/*
 * Drives VMTool against the Python script stubs/vcenter.py, which serves the hosts and VMs in
 * inventory.json over TLS and keeps power and maintenance changes while it runs. Each test starts
 * a fresh server process. All tests share one static temp directory holding the inventory, the
 * certificate and a trust store. Results are compared as VMResult codes, and getErrorInfo is shown
 * when one differs.
 */
package monitor1.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vmware.vim25.HostSystemPowerState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;

import testutil.Servers;

class VMToolTest {
	@TempDir
	static Path dir;
	private Process vcenter;
	private VCenter center;

	// a vCenter stand-in with its certificate in certs
	private static Process start(Path certs) throws Exception {
		return new ProcessBuilder("python3", "stubs/vcenter.py", dir.resolve("inventory.json").toString(), "0",
				certs.toString()).start();
	}

	private static VCenter center(Process vcenter) throws Exception {
		// The script's first line is "listening on " followed by its port, so the address becomes
		// the loopback host with that port.
		String line = new BufferedReader(new InputStreamReader(vcenter.getInputStream())).readLine();
		return new VCenter("127.0.0.1:" + line.substring("listening on ".length()), "root", "secret");
	}

	// VMTool checks the vCenter's certificate: this JVM trusts the stand-in's
	@BeforeAll
	static void inventoryAndTrust() throws Exception {
		// Three hosts: the first is connected and on, with one running and one stopped VM; the
		// second is disconnected; the third is not responding and in standby.
		Files.writeString(dir.resolve("inventory.json"), "{\"hosts\": [{\"name\": \"10.0.0.11\", \"connectionState\": \"connected\", "
				+ "\"powerState\": \"poweredOn\", \"inMaintenanceMode\": false, \"vms\": [{\"name\": \"web1\", "
				+ "\"powerState\": \"poweredOn\"}, {\"name\": \"db1\", \"powerState\": \"poweredOff\"}]}, "
				+ "{\"name\": \"10.0.0.12\", \"connectionState\": \"disconnected\", \"powerState\": \"poweredOn\", "
				+ "\"inMaintenanceMode\": false}, {\"name\": \"10.0.0.13\", \"connectionState\": \"notResponding\", "
				+ "\"powerState\": \"standBy\", \"inMaintenanceMode\": false}]}");
		// Reading the listening line waits until the server is up, so certs/cert.pem exists before
		// the process stops. That one certificate goes into the PKCS12 store that the
		// javax.net.ssl properties then point at.
		Process first = start(dir.resolve("certs"));
		center(first);
		first.destroy();
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("vcenter", CertificateFactory.getInstance("X.509")
				.generateCertificate(Files.newInputStream(dir.resolve("certs/cert.pem"))));
		trust.store(Files.newOutputStream(dir.resolve("trust.p12")), "changeit".toCharArray());
		System.setProperty("javax.net.ssl.trustStore", dir.resolve("trust.p12").toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	@BeforeEach
	void startVCenter() throws Exception {
		vcenter = start(dir.resolve("certs"));
		center = center(vcenter);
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
		// Only the connected host passes; a disconnected host, an unknown one and a null VCenter
		// all give false.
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
	void shutdownPowersTheVmsOffThenPowerOnFromStandby() throws Exception {
		// Code 5 is expected for a host already on. After shutdown, both the host and its first VM
		// read poweredOff through a separate ServiceInstance login.
		assertResult(5, VMTool.exitShutdownMode(host("10.0.0.11")));
		assertResult(0, VMTool.enterShutdownMode(host("10.0.0.11")));
		ServiceInstance si = VMTool.getServiceInstance(VMTool.getURL(center), "root", "secret", 10000);
		HostSystem hostSystem = VMTool.getHost(si, "10.0.0.11");
		assertEquals(HostSystemPowerState.poweredOff, hostSystem.getRuntime().getPowerState());
		assertEquals(VirtualMachinePowerState.poweredOff, hostSystem.getVms()[0].getRuntime().getPowerState());
		// a host shut down no longer responds; one in standby powers up
		assertResult(8, VMTool.exitShutdownMode(host("10.0.0.11")));
		assertResult(0, VMTool.exitShutdownMode(host("10.0.0.13")));
		assertEquals(HostSystemPowerState.poweredOn, VMTool.getHost(si, "10.0.0.13").getRuntime().getPowerState());
		assertResult(5, VMTool.exitShutdownMode(host("10.0.0.13")));
		VMTool.logoutService(si);
	}

	@Test
	void noVCenterUntrustedVCenterNoHostHostNotConnected() throws Exception {
		// Codes: 2 for an unknown host and 8 for a disconnected one. Code 1 covers both a server
		// whose certificate was written to other, so is not trusted, and a stopped server.
		assertResult(2, VMTool.enterShutdownMode(host("10.0.0.99")));
		assertResult(8, VMTool.enterMaintenanceMode(host("10.0.0.12")));
		Process untrusted = start(dir.resolve("other"));
		assertResult(1, VMTool.enterMaintenanceMode(new VMHost("10.0.0.11", center(untrusted))));
		untrusted.destroy();
		vcenter.destroy();
		assertResult(1, VMTool.exitShutdownMode(host("10.0.0.11")));
	}

	@Test
	void exampleLogsTheResult(@TempDir Path work) throws Exception {
		// The child JVM does not inherit this JVM's system properties, so the trust store is
		// passed as -D options. The expected log line is date, time, action, host and result=0,
		// then a trailing space and one line break.
		Process p = Servers.start(work.toFile(), "-Djavax.net.ssl.trustStore=" + dir.resolve("trust.p12"),
				"-Djavax.net.ssl.trustStorePassword=changeit", "examples.VMExample", "enterMaintenance", center.getIp(),
				"10.0.0.11", "root", "secret");
		assertEquals(0, p.waitFor());
		assertTrue(Files.readString(work.resolve("log/VMwareEvent.txt"))
				.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d enterMaintenance 10.0.0.11: result=0 \\R"));
	}
}
