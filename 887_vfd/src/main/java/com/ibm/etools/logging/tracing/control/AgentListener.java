// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import com.ibm.etools.logging.tracing.common.CommandElement;

public interface AgentListener {
	void agentActive(Agent agent);
	void agentInactive(Agent agent);
	void error(Agent agent, String errorId, String errorMessage);
	void handleCommand(Agent agent, CommandElement command);
}
