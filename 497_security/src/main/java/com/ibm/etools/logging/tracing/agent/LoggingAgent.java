// The Agent Controller client (com.ibm.etools.logging.tracing.agent), written in the part that holds its package family:
// an agent that registers with the local Agent Controller and hands the commands it routes to a
// CommandHandler. No Agent Controller runs here, so initialize() reports it unavailable, the agent
// stays unregistered, and broadcasts and deregistration do nothing.
package com.ibm.etools.logging.tracing.agent;

import com.ibm.etools.logging.tracing.common.CommandHandler;

public class LoggingAgent {

	private final String name;
	private CommandHandler handler;

	public LoggingAgent(String name, String uuid) {
		this.name = name;
	}

	public void setCommandHandler(CommandHandler handler) {
		this.handler = handler;
	}

	public void initialize() throws AgentControllerUnavailableException {
		throw new AgentControllerUnavailableException("No Agent Controller is available for agent " + name);
	}

	public void broadcastMessage(String message, long contextId) {
	}

	public void deregister() {
	}
}
