/*
 * Stand-in for the application server's configuration model
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener), the maker's: the EJB container's
 * message listener service, holding its listener ports.
 */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import java.util.List;

public interface MessageListenerService {
	/** The service's listener ports (ListenerPort), in order. */
	List getListenerPorts();
}
