/*
 * Base panel for UPS status views: it holds scaling factors shared by every panel, decides which
 * power paths (input, bypass, inverter, charge, discharge) are active, and turns raw readings into
 * display strings. Every answer is read from static state in Variables and Manager2 at call time,
 * so results change as that state is refreshed and nothing is cached here. Subclasses call
 * calculatePosition with their size before using xRateValue, yRateValue or fontSize. The flow
 * predicates build on each other through isAcNormal, hasDischargeFlow and isOffLineOnLineMode, and
 * formatters return an empty string when a value does not apply.
 */
package manager2;

import common.StatusTool;

import java.awt.Color;

import javax.swing.JPanel;

import monitor1.util;

import sclass.SortEpID;

public class LayoutBase extends JPanel
{
	/**
	 * Static, so one call to calculatePosition rescales every panel; 1.0 leaves default-layout
	 * coordinates unchanged.
	 */
	protected static double xRate = 1.0;

	protected static double yRate = 1.0;

	protected static int fontSize = 12;

	/**
	 * Scales a default-layout x coordinate to the current size; Math.rint rounds halves to the
	 * even integer, so 10 at a rate of 1.25 gives 12, not 13.
	 */
	protected int xRateValue(final int value) {
		return (int) Math.rint(value * xRate);
	}

	protected int yRateValue(final int value) {
		return (int) Math.rint(value * yRate);
	}
	
	/**
	 * Rates are the current size over the style's default panel size; for example a width of 800
	 * against a default of 640 gives xRate 1.25, and a 12-point font becomes 15. Font size follows
	 * the horizontal rate only.
	 */
	protected void calculatePosition(int width, int height)
	{

		xRate = width / (Manager2.style.getDefaultPanelWidth() * 1.0);
		yRate = height / (Manager2.style.getDefaultPanelHeight() * 1.0);
		fontSize = (int) Math.rint(Manager2.font.getSize() * xRate);
	}

	/**
	 * Input power is drawn only while AC is normal and it feeds the inverter, the charger or the
	 * bypass; the bypass path counts only when InputSourceNum is not 2.
	 */
	public boolean hasACFlow()
	{
		return isAcNormal()
				&& (hasInverterInFlow()
						|| hasChargeFlow()
						|| (hasBypassFlow() && Variables.InputSourceNum != 2));
	}
	
	public boolean hasBypassFlow()
	{
		// When isOffLineOnLineMode holds, bypass flow is reported regardless of the status codes
		// checked below.
		if(isOffLineOnLineMode()) {
			return true;
		}
		
		boolean hasBypassFlow = false;
		if ((Variables.OutputStatusData == 13 || Variables.iWorkingMode == 8)
				&& !Variables.bNoModule)
		{
			// In the bypass-like states, an input status of 4 suppresses bypass flow unless
			// InputSourceNum is 2.
			if (Variables.InputSourceNum != 2 && Variables.InputStatusData == 4) {
				hasBypassFlow = false;
			} else {
				hasBypassFlow = true;
			}
		}

		return hasBypassFlow;
	}

	public boolean hasInverterOutFlow()
	{
		// Inverter output is never shown while isOffLineOnLineMode holds.
		if(isOffLineOnLineMode()) {
			return false;
		}
		
		// Any of the listed output-status or working-mode codes, or a missing module, means the
		// inverter is not driving the output.
		return !(Variables.OutputStatusData == 13 || Variables.iWorkingMode == 8
				|| Variables.iWorkingMode == 1) && Variables.OutputStatusData != 14
				&& Variables.OutputStatusData != 16 && Variables.iWorkingMode != 9
				&& !Variables.bNoModule;
	}

	public boolean hasChargeFlow()
	{
		return isAcNormal() && Variables.isCharging;
	}

	/**
	 * Discharge is reported on input status 4 outside output status 13, in test status 5, in abm
	 * state 2, or when a non-relay unit reads zero input voltage; a missing module vetoes all of
	 * these.
	 */
	public boolean hasDischargeFlow()
	{
		return ((Variables.InputStatusData == 4
				&& Variables.OutputStatusData != 13)
				|| Variables.iTestStatus == 5 || Variables.abmStateData == 2 || noInputVolt())
				&& !Variables.bNoModule;
	}

	public boolean isACFail()
	{
		return Variables.InputStatusData == 4;
	}

	public boolean isBatteryLow()
	{
		return Variables.batteryStatusData == 6;
	}

	public boolean isOverLoad()
	{
		return Variables.loadStatusData == 9;
	}

	public String getInVR()
	{
		return Variables.InputVoltStringR;
	}

	public String getInVS()
	{
		return Variables.InputVoltStringS;
	}

	public String getInVT()
	{
		return Variables.InputVoltStringT;
	}

	public String getInF()
	{
		return getInF(Manager2.Protocol, Variables.connectType,
			Variables.InputFreqData);
	}

	/**
	 * Frequency is stored in tenths, so 503 becomes "50.3"; the listed protocols show nothing
	 * unless connectType is 3, and -1 marks a missing reading.
	 */
	public static String getInF(final int protocol, final int connectType, final int value)
	{
		if (connectType != 3
				&& (protocol == 4 || protocol == 104
						|| protocol == 31 || protocol == 12 || protocol == 16)) {
			return "";
		}

		if (value == -1) {
			return "";
		}
		else
		{
			return String.valueOf(value / 10.0);
		}
	}

	public int getInputPhase()
	{
		return getInputPhase(Manager2.Protocol, Variables.InputPhase);
	}

	/**
	 * For the first protocol group the phase flag is inverted, 1 yielding 3 phases and anything
	 * else 1; the second group always reports 1; other protocols pass phaseNum through unchanged.
	 */
	public static int getInputPhase(final int protocol, final int phaseNum)
	{
		if (protocol == 6
				|| protocol == 8
				|| protocol == 17)
		{
			if (phaseNum == 1) {
				return 3;
			}
			else
			{
				return 1;
			}

		}
		else
		{
			if (protocol == 1
					|| protocol == 2
					|| protocol == 12
					|| protocol == 31 || protocol == 16
					|| protocol == 104
					|| protocol == 19
					|| protocol == 26
					|| protocol == 4)
			{
				return 1;
			}
			else
			{
				return phaseNum;
			}
		}
	}

	public int getOutputPhase()
	{
		return mautil.getOutputPhase(Manager2.Protocol, Variables.OutputPhase);
	}

	public String getOutVR()
	{
		int protocol = Manager2.Protocol;

		if (protocol == 99) {
			return Variables.OutputVoltStringR;
		} else if (protocol == 5
				|| protocol == 15
				|| Variables.connectType == 3
				|| protocol == 6
				|| protocol == 8
				|| protocol == 17)
		{
			return Variables.OutputVoltStringR;

		} else {
			return Variables.OutputVoltString;
		}
	}

	public String getOutVS()
	{
		int protocol = Manager2.Protocol;

		if (protocol == 99) {
			return Variables.OutputVoltStringS;
		} else {
			return Variables.OutputVoltStringS;
		}
	}

	public String getOutVT()
	{
		int protocol = Manager2.Protocol;

		if (protocol == 99) {
			return Variables.OutputVoltStringT;
		} else {
			return Variables.OutputVoltStringT;
		}
	}

	public String getOutF()
	{
		// Two unit properties for the selected port and UPS are read through
		// mautil.magetUPSInfoInt from the view buffer to decide whether output frequency is
		// available.
		final int voltType =
				mautil.magetUPSInfoInt(Manager2.osName,
						508, Manager2.selPortIndex,
						Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
		
		final int isSupportOutputFreq = mautil.magetUPSInfoInt(Manager2.osName,
						1022, Manager2.selPortIndex, Manager2.selUPSIndex, -1,
						Manager2.ViewBuffer);

		return getOutF(Manager2.Protocol, voltType, isSupportOutputFreq, Variables.OutputFreqData);
	}

	/**
	 * The first listed protocols never show frequency; protocol 1 shows it only if voltType or
	 * isSupportOutputFreq equals 1; -1 is checked as missing only for protocol 99. Otherwise the
	 * value is in tenths, so 600 gives "60.0".
	 */
	public static String getOutF(final int protocol, final int voltType, final int isSupportOutputFreq,
			final int value)
	{
		if (protocol == 5
				|| protocol == 6
				|| protocol == 9
				|| protocol == 2)
		{
			return "";
		} else if (protocol == 1
				&& voltType != 1 && 1 != isSupportOutputFreq)
		{
			return "";
		} else {
			if (protocol == 99
					&& value == -1) {
				return "";
			} else {
				return String.valueOf(value / 10.0);
			}
		}
	}

	public String getCurrentR()
	{
		return getCurrent(Manager2.Protocol, Variables.connectType,
			Variables.CurrentDataR);
	}

	public String getCurrentS()
	{
		return getCurrent(Manager2.Protocol, Variables.connectType,
			Variables.CurrentDataS);
	}

	public String getCurrentT()
	{
		return getCurrent(Manager2.Protocol, Variables.connectType,
			Variables.CurrentDataT);
	}

	/**
	 * -1 means no reading for every protocol. connectType 3 and protocol 99 store tenths (123
	 * gives "12.3"), the next group stores whole units (123 gives "123"), and all other protocols
	 * show nothing.
	 */
	public static String getCurrent(final int protocol, final int connectType, final int value)
	{
		if (value == -1) {
			return "";
		} else if (connectType == 3
				|| protocol == 99) {
			return String.valueOf(value / 10.0);
		} else if ((protocol == 5
				|| protocol == 15
				|| protocol == 6
				|| protocol == 11
				|| protocol == 8 || protocol == 17)) {
			return String.valueOf(value);
		} else {
			return "";
		}
	}

	public String getWattR()
	{
		return getWatt(Manager2.Protocol, Variables.connectType, Variables.LoadWR);
	}

	public String getWattS()
	{
		return getWatt(Manager2.Protocol, Variables.connectType, Variables.LoadWS);
	}

	public String getWattT()
	{
		return getWatt(Manager2.Protocol, Variables.connectType, Variables.LoadWT);
	}

	public String getWattUnit()
	{
		return getWattUnit(Manager2.Protocol);
	}

	/**
	 * Protocol 13 is labelled in plain watts, matching getWatt; every other protocol is labelled
	 * in kilowatts.
	 */
	public static String getWattUnit(final int protocol)
	{
		if (protocol == 13) {
			return "W";
		} else {
			return "KW";
		}
	}

	/**
	 * For protocol 99 or connectType 3 the value is in thousandths and goes through divBy1000, so
	 * 2450 gives "2.5"; the listed protocols store tenths; all others show nothing.
	 */
	public static String getWatt(final int protocol, final int connectType, final int value)
	{
		if (protocol == 99
				|| connectType == 3) {
			if (value != -1) {
				return divBy1000(value);
			} else {
				return "";
			}
		} else if (protocol == 5
				|| protocol == 15
				|| protocol == 8
				|| protocol == 11
				|| protocol == 17) {
			return String.valueOf(value / 10.0);
		} else {
			return "";
		}
	}

	/**
	 * Like getWatt, but only connectType 3 uses divBy1000, and protocol 13 shows the raw integer
	 * to match the plain VA unit from getVAUnit.
	 */
	public static String getVA(final int protocol, final int connectType, final int value)
	{
		if (connectType == 3) {
			if (value != -1) {
				return divBy1000(value);
			} else {
				return "";
			}
		} else if (protocol == 5
				|| protocol == 15
				|| protocol == 8
				|| protocol == 6
				|| protocol == 11
				|| protocol == 18
				|| protocol == 17) {
			return String.valueOf(value / 10.0);
		} else if (protocol == 13) {
			return String.valueOf(value);

		} else {
			return "";
		}
	}

	public static String getVAUnit(final int protocol)
	{
		if (protocol == 13) {
			return "VA";

		} else {
			return "KVA";
		}
	}

	public String getVAR()
	{
		return getVA(Manager2.Protocol, Variables.connectType, Variables.LoadVAR);
	}

	public String getVAS()
	{
		return getVA(Manager2.Protocol, Variables.connectType, Variables.LoadVAS);
	}

	public String getVAT()
	{
		return getVA(Manager2.Protocol, Variables.connectType, Variables.LoadVAT);
	}

	public String getVAUnit()
	{
		return getVAUnit(Manager2.Protocol);
	}

	public String getPBatV()
	{
		int protocol = Manager2.Protocol;

		// For protocol 99, a raw battery voltage of -1 hides the preformatted string.
		if (protocol == 99 && Variables.BatteryVData == -1) {
			return "";
		} else {
			return Variables.BatteryVString;
		}
	}

	public String getNBatV()
	{
		if (Variables.showNotZeroData(Variables.BatteryNegVoltData)) {
			return Variables.BatteryNegVoltDataString;
		} else {
			return "";
		}
	}

	public String getBatTime()
	{
		if (util.isSupportRemainingTime(Variables.batterRemainTimeData)) {
			return Variables.batteryRemainTimeDataString;
		} else {
			return "";
		}
	}

	public String getBatCapacity()
	{
		// Capacity percentages outside 0 to 998 are treated as invalid and shown empty.
		if (Variables.BatteryCapacityPData >= 0
				&& Variables.BatteryCapacityPData < 999) {
			return Variables.BatteryCapacityPString2;
		} else {
			return "";
		}
	}

	public String getLoad()
	{
		return String.valueOf(Variables.OutputLoadData);
	}

	public String getUpsTemp()
	{
		if (mautil.hasUpsTemp(Manager2.Protocol, Variables.SysTempData)) {
			return Variables.SysTempString;
		} else {
			return "";
		}
	}

	public String getBatTemp()
	{
		if (mautil.hasBatTemp(Manager2.Protocol, Variables.BatteryTempData)) {
			return Variables.BatteryTempString;
		} else {
			return "";
		}
	}

	public int getUpsTempData()
	{
		return Variables.SysTempData;
	}

	public boolean showBatteryNumber()
	{
		return mautil.showBatteryNumber(Manager2.Protocol);
	}

	public boolean hasFlow()
	{
		// Flow is hidden when input status is 2 or no module is present, and also in UPS status 15
		// unless bypass flow is active.
		if (Variables.InputStatusData == 2)
		{
			return false;
		} else if (Variables.bNoModule) {
			return false;
		} else if (!hasBypassFlow() && Variables.UPSStatusData == 15) {
			return false;
		} else {
			return true;
		}
	}

	public int getInputPhaseType()
	{
		return mautil
				.getInputPhaseType(Manager2.Protocol, Variables.InputLineType);
	}

	public int getOutputPhaseType()
	{
		return mautil.getOutputPhaseType(Manager2.Protocol,
			Variables.OutputVoltFlag);
	}
	
	/**
	 * Inverter input flow means the inverter drives the output without battery discharge, or
	 * working mode is 8 regardless of the other checks.
	 */
	public boolean hasInverterInFlow() {
		if (hasInverterOutFlow()
				&& !hasDischargeFlow()) {
			return true;
		}
		if (Variables.iWorkingMode == 8) {
			return true;
		}
		return false;
	}

	protected int getLineType()
	{
		final int protocol = Manager2.Protocol;

		// Protocol 2 and connectType 3 read the line type from the unit, the listed protocols and
		// protocol 99 units with a LINE-INT model fix it at 1, and all others at 0, which
		// isOffLineOnLineMode treats as online.
		if (protocol == 2
				|| Variables.connectType == 3) {
			return mautil.magetUPSInfoInt(Manager2.osName, 712,
					Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
		}
		else if ( (protocol == 3
				|| protocol == 4
				|| protocol == 12
				|| protocol == 31
				|| protocol == 104) || isSnmpOffLine() )
		{
			return 1;
		}
		else {
			return 0;
		}
	}
	
	protected boolean isSnmpOffLine() {
		if (Manager2.Protocol != 99) {
			return false;
		}

		// Calling equals on the constant keeps a null model string from throwing.
		if ("LINE-INT".equals( Variables.IdentModelData )) {
			// On/Off Line UPS
			return true;

		} else {
			return false;
		}
	}
	
	protected boolean isOffLineOnLineMode() {
		if (getLineType() == 0) { // On Line, early return false
			return false;
		}
		else {
			// On/Off Line UPS
			if (Variables.OutputStatusData == 0 && !hasDischargeFlow()) {
				return true;
			} else {
				return false;
			}
		}
	}

	// value in thousandths, rounded to one decimal place
	protected static String divBy1000(final int value) {
		// Integer division truncates, so adding 50 first rounds to the nearest hundred: 12345
		// becomes 12395, then 123, then "12.3"; 12350 gives "12.4".
		return String.valueOf( (value + 50) / 100 / 10.0);
	}

	/**
	 * Turns the empty strings the formatters above return when a value does not apply, and null,
	 * into "--" for display.
	 */
	protected String toDisplayString(String str) {
		if (str == null || str.length() == 0) {
			return "--";

		} else {
			return str;
		}
	}

	protected boolean isRelay() {
		if (Manager2.Protocol == 3) {
			return true;

		} else {
			return false;
		}
	}
	
	/**
	 * Relay units (protocol 3) are exempt, so a zero R-phase input voltage means no input only for
	 * other protocols.
	 */
	private boolean noInputVolt() {
		if (!isRelay()
			&& Variables.InputVoltDataR == 0) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * AC counts as normal only with input status 3, test status other than 5, a module present and
	 * nonzero input voltage; hasACFlow and hasChargeFlow both depend on it.
	 */
	private boolean isAcNormal() {
		if (Variables.InputStatusData == 3
				&& Variables.iTestStatus != 5 && !Variables.bNoModule && !noInputVolt())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	protected static String getLSStatus(final int status)
	{
		return StatusTool.getLSStatus(status, Manager2.resManager);
	}

	/**
	 * Status values 1 and 2 both count as on; every other value counts as off.
	 */
	protected boolean isLSOn(final int status)
	{
		switch (status)
		{
			case 1:
				return true;
			case 2:
				return true;
		}
		return false;
	}

	/**
	 * Any positive event level for the id maps to the warning color; zero or negative levels map
	 * to the general color.
	 */
	protected Color getLastEventColor(final int id)
	{
		final int level = SortEpID.getLastEventLevelFromID(id);

		if (level > 0)
		{
			return Manager2.color_warn;
		}
		else
		{
			return Manager2.color_general;
		}
	}
}
