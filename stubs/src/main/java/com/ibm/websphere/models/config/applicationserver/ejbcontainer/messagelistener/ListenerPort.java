/*
 * Stand-in for the application server's configuration model
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener), the maker's: a message
 * listener port (JMS connection factory and destination a message-driven bean listens on).
 */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import com.ibm.websphere.models.config.process.StateManageable;

public interface ListenerPort {
	String getName();
	void setName(String name);
	String getConnectionFactoryJNDIName();
	void setConnectionFactoryJNDIName(String jndiName);
	String getDestinationJNDIName();
	void setDestinationJNDIName(String jndiName);
	int getMaxMessages();
	void setMaxMessages(int max);
	int getMaxRetries();
	void setMaxRetries(int max);
	int getMaxSessions();
	void setMaxSessions(int max);
	StateManageable getStateManagement();
	void setStateManagement(StateManageable stateManagement);
}
