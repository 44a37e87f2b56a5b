package com.ibm.etools.pd.core.util;

import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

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
}
