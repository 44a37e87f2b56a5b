// Written for the flow debugger (no part holds it): the members its callers use.
package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.control.Agent;
import java.util.HashMap;
import java.util.Map;

/** The debug agent listener attached to each agent. */
public class AgentListenerList {
	private static final Map listeners = new HashMap();

	public static synchronized void addDebugAgentListener(Agent agent, DebugAgentListener listener) {
		listeners.put(agent, listener);
	}

	public static synchronized DebugAgentListener getDebugAgentListener(Agent agent) {
		return (DebugAgentListener) listeners.get(agent);
	}

	public static synchronized void removeDebugAgentListener(Agent agent) {
		listeners.remove(agent);
	}
}
