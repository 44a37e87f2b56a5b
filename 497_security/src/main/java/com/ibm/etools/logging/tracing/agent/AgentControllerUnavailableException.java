// The Agent Controller client (com.ibm.etools.logging.tracing.agent), written in the part that holds its package family:
// thrown when no Agent Controller is reachable. Here none is: see LoggingAgent.
package com.ibm.etools.logging.tracing.agent;

public class AgentControllerUnavailableException extends Exception {

	public AgentControllerUnavailableException(String message) {
		super(message);
	}
}
