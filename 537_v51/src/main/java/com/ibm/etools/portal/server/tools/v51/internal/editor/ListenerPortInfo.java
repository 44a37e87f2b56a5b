/*
 * Holds a detached snapshot of a ListenerPort's settings: its name, both JNDI names, the message,
 * retry and session limits, and the initial state. The constructor reads these values once and
 * then exposes them through plain getters and setters. Changes made through the setters stay in
 * this object and are not written back to the port.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.process.ExecutionState;

public class ListenerPortInfo {
	protected String name;
	protected String connectionFactoryJNDIName;
	protected String destinationJNDIName;
	protected int maxSessions;
	protected int maxRetries;
	protected int maxMessages;
	/**
	 * Left null when the port has no state management object.
	 */
	protected ExecutionState initialState;
	
	/**
	 * Expects a non-null port. Its values are read once here, so later changes to the port are not
	 * reflected.
	 */
	public ListenerPortInfo(ListenerPort lp) {
		name = lp.getName();
		connectionFactoryJNDIName = lp.getConnectionFactoryJNDIName();
		destinationJNDIName = lp.getDestinationJNDIName();
		maxSessions = lp.getMaxSessions();
		maxRetries = lp.getMaxRetries();
		maxMessages = lp.getMaxMessages();
		if ( lp.getStateManagement()!=null ){
		    initialState = lp.getStateManagement().getInitialState();
		}
	}
	
	public String getConnectionFactoryJNDIName() {
		return connectionFactoryJNDIName;
	}

	public String getDestinationJNDIName() {
		return destinationJNDIName;
	}

	public ExecutionState getInitialState() {
		return initialState;
	}

	public int getMaxMessages() {
		return maxMessages;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public int getMaxSessions() {
		return maxSessions;
	}

	public String getName() {
		return name;
	}

	public void setConnectionFactoryJNDIName(String connectionFactoryJNDIName) {
		this.connectionFactoryJNDIName = connectionFactoryJNDIName;
	}

	public void setDestinationJNDIName(String destinationJNDIName) {
		this.destinationJNDIName = destinationJNDIName;
	}

	public void setInitialState(ExecutionState initialState) {
		this.initialState = initialState;
	}

	public void setMaxMessages(int maxMessages) {
		this.maxMessages = maxMessages;
	}

	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public void setMaxSessions(int maxSessions) {
		this.maxSessions = maxSessions;
	}

	public void setName(String name) {
		this.name = name;
	}

}
