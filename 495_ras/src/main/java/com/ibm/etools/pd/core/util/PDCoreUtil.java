package com.ibm.etools.pd.core.util;

import java.util.Iterator;

import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCThread;

/**
 * Helpers of the problem determination core over the trace model.
 */
public class PDCoreUtil {

	private PDCoreUtil() {
	}

	/**
	 * @return whether the agent collected execution information: a thread of its process holds
	 *         method invocations
	 */
	public static boolean collectExectutionInformation(TRCAgent agent) {
		TRCProcess process = agent == null ? null : agent.getProcess();
		if (process == null) {
			return false;
		}
		for (Iterator threads = process.getOwns().iterator(); threads.hasNext();) {
			if (!((TRCThread) threads.next()).getMethodInvocations().isEmpty()) {
				return true;
			}
		}
		return false;
	}
}
