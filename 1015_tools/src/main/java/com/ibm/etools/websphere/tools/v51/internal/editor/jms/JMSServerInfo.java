package com.ibm.etools.websphere.tools.v51.internal.editor.jms;

import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.ExecutionState;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of the server's internal JMS server as the JMS editor page edits them (thread count, queue names,
 * security port host and port, initial state), kept apart from the model so a change can be applied and undone
 * as a whole.
 */
public class JMSServerInfo {
	protected int numThreads;
	protected List queueNames = new ArrayList();
	protected String host;
	protected int port;
	protected ExecutionState initialState;

	/** The current settings of the JMS server. */
	public JMSServerInfo(JMSServer server) {
		numThreads = server.getNumThreads();
		queueNames.addAll(server.getQueueNames());
		host = server.getSecurityPort().getHost();
		port = server.getSecurityPort().getPort();
		initialState = server.getStateManagement().getInitialState();
	}

	/** A copy of the info, with its own list of queue names. */
	public JMSServerInfo(JMSServerInfo info) {
		numThreads = info.numThreads;
		queueNames.addAll(info.queueNames);
		host = info.host;
		port = info.port;
		initialState = info.initialState;
	}

	public int getNumThreads() { return numThreads; }
	public void setNumThreads(int numThreads) { this.numThreads = numThreads; }
	/** The queue names (String), live. */
	public List getQueueNames() { return queueNames; }
	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public ExecutionState getInitialState() { return initialState; }
	public void setInitialState(ExecutionState initialState) { this.initialState = initialState; }
}
