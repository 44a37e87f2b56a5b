// Stand-in for the Agent Controller client (com.ibm.etools.logging.tracing.agent, no part holds it):
// thrown when no Agent Controller is reachable. Here none is: see LoggingAgent.
package com.ibm.etools.logging.tracing.agent;

public class AgentControllerUnavailableException extends Exception {

	public AgentControllerUnavailableException(String message) {
		super(message);
	}
}
