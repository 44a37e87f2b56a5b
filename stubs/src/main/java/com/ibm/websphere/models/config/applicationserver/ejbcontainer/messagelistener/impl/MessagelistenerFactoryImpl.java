/*
 * Stand-in for the application server's configuration model
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener), the maker's: the factory of
 * plain in-memory listener ports.
 */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl;

import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.process.StateManageable;

/**
 * Each created port starts with null names, zero limits and null state management, and its setters
 * only store the value given.
 */
public class MessagelistenerFactoryImpl {

	public ListenerPort createListenerPort() {
		return new ListenerPortImpl();
	}

	static class ListenerPortImpl implements ListenerPort {
		private String name, connectionFactoryJNDIName, destinationJNDIName;
		private int maxMessages, maxRetries, maxSessions;
		private StateManageable stateManagement;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getConnectionFactoryJNDIName() { return connectionFactoryJNDIName; }
		public void setConnectionFactoryJNDIName(String jndiName) { connectionFactoryJNDIName = jndiName; }
		public String getDestinationJNDIName() { return destinationJNDIName; }
		public void setDestinationJNDIName(String jndiName) { destinationJNDIName = jndiName; }
		public int getMaxMessages() { return maxMessages; }
		public void setMaxMessages(int max) { maxMessages = max; }
		public int getMaxRetries() { return maxRetries; }
		public void setMaxRetries(int max) { maxRetries = max; }
		public int getMaxSessions() { return maxSessions; }
		public void setMaxSessions(int max) { maxSessions = max; }
		public StateManageable getStateManagement() { return stateManagement; }
		public void setStateManagement(StateManageable sm) { stateManagement = sm; }
	}
}
