// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import com.ibm.etools.logging.tracing.common.CommandElement;
import java.util.Enumeration;
import java.util.Vector;

/** A process of a node, known by its executable and id; it hears its agents' events. */
public class ProcessImpl implements Process, AgentListener {
	protected Node node;
	protected String executable;
	protected long pid;
	protected Vector agents = new Vector();

	public ProcessImpl(Node node, String executable) {
		this(node, executable, 0);
	}

	public ProcessImpl(Node node, String executable, long pid) {
		this.node = node;
		this.executable = executable;
		this.pid = pid;
	}

	public Node getNode() { return node; }
	public String getExecutable() { return executable; }
	public String getProcessId() { return Long.toString(pid); }
	public Enumeration listAgents() { return agents.elements(); }
	public void addAgent(Agent agent) { agents.add(agent); }
	public Agent getAgent(String name) {
		for (int i = 0; i < agents.size(); i++)
			if (((Agent) agents.get(i)).getName().equals(name))
				return (Agent) agents.get(i);
		return null;
	}
	public void agentActive(Agent agent) { }
	public void agentInactive(Agent agent) { }
	public void error(Agent agent, String errorId, String errorMessage) { }
	public void handleCommand(Agent agent, CommandElement command) { }
}
