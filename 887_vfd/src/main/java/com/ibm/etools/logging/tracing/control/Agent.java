// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.common.DataProcessor;

/** An agent running in a process on an Agent Controller node. */
public interface Agent {
	String getName();
	String getType();
	Process getProcess() throws InactiveProcessException;
	boolean isAttached(boolean refresh);
	void attach() throws InactiveAgentException, InactiveProcessException;
	void detach() throws InactiveAgentException, InactiveProcessException;
	void addAgentListener(AgentListener listener);
	void removeAgentListener(AgentListener listener);
	void invokeCustomCommand(CustomCommand command) throws InactiveAgentException;
	void startMonitoring(DataProcessor processor) throws InactiveAgentException;
}
