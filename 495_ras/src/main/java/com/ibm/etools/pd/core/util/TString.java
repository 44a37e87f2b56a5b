package com.ibm.etools.pd.core.util;

import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.text.NumberFormat;

/**
 * Texts of trace objects shown in the problem determination views.
 */
public class TString {

	private TString() {
	}

	/** @return the agent's name, "" when the agent or its name is missing */
	public static String getAgentLabel(TRCAgent agent) {
		return agent == null || agent.getName() == null ? "" : agent.getName(); //$NON-NLS-1$
	}

	/** @return the process's name, "" when the process or its name is missing */
	public static String getProcessName(TRCProcessProxy process) {
		return process == null || process.getName() == null ? "" : process.getName(); //$NON-NLS-1$
	}

	/**
	 * @return the text with every occurrence of the placeholder (for example "%1") replaced by the value
	 */
	public static String change(String text, String placeholder, String value) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(placeholder, start)) >= 0) {
			result.append(text.substring(start, index)).append(value);
			start = index + placeholder.length();
		}
		return result.append(text.substring(start)).toString();
	}

	/**
	 * @return a trace time (seconds, as the model holds entry and exit times) in whole
	 *         microseconds, the unit the time graphs draw in
	 */
	public static long getTime(double time) {
		return (long) (time * 1E06);
	}

	/** @return the time in seconds as text, to the microsecond */
	public static String formatTimeValue(double time) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		format.setMaximumFractionDigits(6);
		return format.format(time);
	}
}
