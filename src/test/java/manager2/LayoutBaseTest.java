/*
 * Checks the display helpers of LayoutBase. The static formatters turn raw integers into text
 * according to a protocol and a second mode argument. The power-flow predicates read static fields
 * of Manager2 and Variables. Because those fields are shared static state, each test starts from
 * the on-line setup and changes only the fields it studies. The last test paints GraphicScrollPane
 * into an image and probes pixels.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LayoutBaseTest {
	private final LayoutBase panel = new LayoutBase();

	// on line: AC normal, inverter feeding the output, battery charging
	@BeforeEach
	void onLine() {
		Manager2.Protocol = 15;
		Variables.connectType = 0;
		Variables.InputStatusData = 3;
		Variables.InputVoltDataR = 2200;
		Variables.InputSourceNum = 1;
		Variables.OutputStatusData = 0;
		Variables.iWorkingMode = 3;
		Variables.iTestStatus = 0;
		Variables.abmStateData = 0;
		Variables.bNoModule = false;
		Variables.isCharging = true;
	}

	@Test
	void formatters() {
		// Raw values are in tenths, so 501 gives 50.1. Protocol 4 shows it only when the second
		// argument is 3, and -1 is blanked.
		assertEquals("50.1", LayoutBase.getInF(15, 0, 501));
		assertEquals("", LayoutBase.getInF(4, 0, 501));
		assertEquals("50.1", LayoutBase.getInF(4, 3, 501));
		assertEquals("", LayoutBase.getInF(15, 0, -1));

		// With protocol 6 the second argument flips between 1 and 3, while 19 gives 1 and 15 keeps
		// 3.
		assertEquals(3, LayoutBase.getInputPhase(6, 1));
		assertEquals(1, LayoutBase.getInputPhase(6, 3));
		assertEquals(1, LayoutBase.getInputPhase(19, 3));
		assertEquals(3, LayoutBase.getInputPhase(15, 3));

		assertEquals("", LayoutBase.getOutF(5, 1, 1, 500));
		assertEquals("", LayoutBase.getOutF(1, 0, 0, 500));
		assertEquals("50.0", LayoutBase.getOutF(1, 1, 0, 500));
		assertEquals("50.0", LayoutBase.getOutF(1, 0, 1, 500));
		assertEquals("", LayoutBase.getOutF(99, 0, 0, -1));
		// Protocol 15 does not blank -1 as protocol 99 does; it prints -0.1.
		assertEquals("-0.1", LayoutBase.getOutF(15, 0, 0, -1));

		assertEquals("", LayoutBase.getCurrent(15, 3, -1));
		assertEquals("12.3", LayoutBase.getCurrent(15, 3, 123));
		assertEquals("12.3", LayoutBase.getCurrent(99, 0, 123));
		// The same 123 reads 12.3 with second argument 3 or with protocol 99, but stays whole for
		// protocol 15 with 0.
		assertEquals("123", LayoutBase.getCurrent(15, 0, 123));
		assertEquals("", LayoutBase.getCurrent(1, 0, 123));

		// Values are scaled by 1000 to one decimal: 1.549 prints 1.5 and 1.55 prints 1.6. Protocol
		// 15 scales 35 by 10 instead.
		assertEquals("1.5", LayoutBase.getWatt(99, 0, 1549));
		assertEquals("1.6", LayoutBase.getWatt(1, 3, 1550));
		assertEquals("", LayoutBase.getWatt(99, 0, -1));
		assertEquals("3.5", LayoutBase.getWatt(15, 0, 35));
		assertEquals("", LayoutBase.getWatt(1, 0, 35));

		assertEquals("4.2", LayoutBase.getVA(1, 3, 4249));
		assertEquals("", LayoutBase.getVA(1, 3, -1));
		assertEquals("4.2", LayoutBase.getVA(18, 0, 42));
		// For 42, protocol 18 gives tenths while 13 keeps the whole number; protocol 1 with second
		// argument 0 gives nothing.
		assertEquals("42", LayoutBase.getVA(13, 0, 42));
		assertEquals("", LayoutBase.getVA(1, 0, 42));

		assertEquals("W", LayoutBase.getWattUnit(13));
		assertEquals("KW", LayoutBase.getWattUnit(15));
		assertEquals("VA", LayoutBase.getVAUnit(13));
		assertEquals("KVA", LayoutBase.getVAUnit(15));
	}

	@Test
	void flowOnLine() {
		assertTrue(panel.hasACFlow());
		assertTrue(panel.hasInverterOutFlow());
		assertTrue(panel.hasChargeFlow());
		assertFalse(panel.hasBypassFlow());
		assertFalse(panel.hasDischargeFlow());
		assertTrue(panel.hasFlow());
	}

	@Test
	void flowOnAcFail() {
		Variables.InputStatusData = 4;
		assertTrue(panel.isACFail());
		assertTrue(panel.hasDischargeFlow());
		assertFalse(panel.hasACFlow());
		assertFalse(panel.hasChargeFlow());
		assertTrue(panel.hasInverterOutFlow());
	}

	@Test
	void flowOnBypass() {
		Variables.OutputStatusData = 13;
		Variables.isCharging = false;
		assertTrue(panel.hasBypassFlow());
		assertFalse(panel.hasInverterOutFlow());
		assertTrue(panel.hasACFlow());
		// a second input source feeds the bypass
		Variables.InputSourceNum = 2;
		assertFalse(panel.hasACFlow());
		// on AC fail the bypass shows only with a second source
		Variables.InputStatusData = 4;
		assertTrue(panel.hasBypassFlow());
		Variables.InputSourceNum = 1;
		assertFalse(panel.hasBypassFlow());
	}

	@Test
	void flowOffLineMode() {
		// the relay protocol is an off-line UPS: its output runs on bypass while nothing discharges
		Manager2.Protocol = 3;
		Variables.InputVoltDataR = 0;
		assertTrue(panel.hasBypassFlow());
		assertFalse(panel.hasInverterOutFlow());
		assertFalse(panel.hasDischargeFlow());
		Variables.InputStatusData = 4;
		assertFalse(panel.hasBypassFlow());
	}

	@Test
	void noModuleStopsEveryFlow() {
		Variables.bNoModule = true;
		Variables.InputStatusData = 4;
		assertFalse(panel.hasFlow());
		assertFalse(panel.hasACFlow());
		assertFalse(panel.hasInverterOutFlow());
		assertFalse(panel.hasDischargeFlow());
		Variables.OutputStatusData = 13;
		assertFalse(panel.hasBypassFlow());
	}

	@Test
	void logoAtTheLowerLeft() {
		GraphicScrollPane pane = new GraphicScrollPane();
		pane.setSize(300, 300);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		pane.paintComponent(g);
		g.dispose();
		// the 120 x 40 placeholder, 10 px from the left and 40 px above the bottom
		assertEquals(0xFFFFFF, image.getRGB(10, 220) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(129, 259) & 0xFFFFFF);
		assertEquals(0, image.getRGB(9, 220) & 0xFFFFFF);
		assertEquals(0, image.getRGB(10, 219) & 0xFFFFFF);
		assertEquals(0, image.getRGB(130, 259) & 0xFFFFFF);
		assertEquals(0, image.getRGB(10, 260) & 0xFFFFFF);
	}
}
