/*
 * Puts sample readings into the Manager2 and Variables statics first, and only afterwards creates
 * the LayoutBase and reads its formatted values and flow flags. Those values become label rows,
 * are printed, and are shown in a frame inside a GraphicScrollPane.
 */
package examples;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

import manager2.GraphicScrollPane;
import manager2.LayoutBase;
import manager2.Manager2;
import manager2.Variables;

/**
 * A manager window: readings set as the manager sets them, shown through a LayoutBase panel in
 * a GraphicScrollPane, which paints the logo at its lower left.
 */
public class ManagerExample {

	public static void main(String[] args) {
		Manager2.Protocol = 15;
		Variables.InputStatusData = 3;
		Variables.InputVoltDataR = 2200;
		Variables.InputVoltStringR = "220.0";
		Variables.InputFreqData = 501;
		Variables.OutputVoltStringR = "219.8";
		Variables.OutputFreqData = 500;
		Variables.CurrentDataR = 12;
		Variables.LoadWR = 35;
		Variables.LoadVAR = 42;
		Variables.BatteryVString = "54.2";
		Variables.BatteryCapacityPData = 95;
		Variables.BatteryCapacityPString2 = "95";
		Variables.OutputLoadData = 45;
		Variables.isCharging = true;

		LayoutBase panel = new LayoutBase();
		String[][] rows = { { "input", panel.getInVR() + " V " + panel.getInF() + " Hz" },
				{ "output", panel.getOutVR() + " V " + panel.getOutF() + " Hz" },
				{ "current", panel.getCurrentR() + " A" }, { "power", panel.getWattR() + " " + panel.getWattUnit() },
				{ "apparent power", panel.getVAR() + " " + panel.getVAUnit() },
				{ "battery", panel.getPBatV() + " V " + panel.getBatCapacity() + " %" }, { "load", panel.getLoad() + " %" },
				{ "AC flow", "" + panel.hasACFlow() }, { "bypass flow", "" + panel.hasBypassFlow() },
				{ "inverter flow", "" + panel.hasInverterOutFlow() }, { "charge flow", "" + panel.hasChargeFlow() },
				{ "discharge flow", "" + panel.hasDischargeFlow() } };
		// With 12 rows this asks for 14 grid rows; GridLayout works out the columns from 24 labels
		// over 14 rows, which gives 2, so the last two grid rows stay empty.
		panel.setLayout(new GridLayout(rows.length + 2, 2));
		for (String[] row : rows) {
			panel.add(new JLabel(row[0]));
			panel.add(new JLabel(row[1]));
			System.out.println(row[0] + ": " + row[1]);
		}
		// Panel and viewport are made non-opaque so that what the GraphicScrollPane paints behind
		// them shows through.
		panel.setOpaque(false);
		GraphicScrollPane pane = new GraphicScrollPane();
		pane.setViewportView(panel);
		pane.getViewport().setOpaque(false);
		JFrame frame = new JFrame("UPS");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(pane);
		frame.setSize(400, 400);
		frame.setVisible(true);
	}
}
