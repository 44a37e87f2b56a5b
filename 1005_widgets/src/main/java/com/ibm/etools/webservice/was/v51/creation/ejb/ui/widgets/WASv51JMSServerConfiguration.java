/*
 * Reads JMS queue connection factories, queues and EJB listener ports from a WebSphere v5.1 test
 * server configuration, and returns their JNDI names or port names as string arrays.
 * populateJMSServerConfigData must be called first, because it fills the three lists that the
 * getters read. Until then, each getter returns null: calling size() on a null list throws, and
 * the catch block swallows it.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.widgets;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.IJmsServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class WASv51JMSServerConfiguration implements
		IJmsServerConfiguration {

	
	/**
	 * Set only by populateJMSServerConfigData and null until then; read by the getters without
	 * copying.
	 */
	private List qcfs;
	private List queues;
	private List listenerPorts;

	public WASv51JMSServerConfiguration() {
		
	}
	
	/**
	 * Builds one JNDI name per queue, in list order. Any exception, such as an entry that is not a
	 * WASQueue, makes the whole result null.
	 */
	public String[] getJMSDestinationJNDIName(byte jmsAPI) {
		try {
			String[] jndiNames = new String[queues.size()];
			for (int i = 0; i < queues.size(); i++) {
				jndiNames[i] = ((WASQueue)queues.get(i)).getJndiName();
			}
			return jndiNames;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Same pattern over the connection factory list, so an empty list yields an empty array rather
	 * than null.
	 */
	public String[] getJMSConnectionFactoryJNDIName(byte jmsAPI) {
		try {
			String[] jndiNames = new String[qcfs.size()];
			for (int i = 0; i < qcfs.size(); i++) {
				jndiNames[i] = ((WASQueueConnectionFactory)qcfs.get(i)).getJndiName();
			}
			return jndiNames;
		} catch (Exception e) {
			return null;
		}		
	}
	
	/**
	 * Returns listener port names in list order, with the same null-on-failure rule.
	 */
	public String[] getMDBActivateMechanismName() {
		try {
			String[] lpNames = new String[listenerPorts.size()];
			for (int i = 0; i < listenerPorts.size(); i++) {
				lpNames[i] = ((ListenerPort)listenerPorts.get(i)).getName();
			}
			return lpNames;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * An unknown server id leaves all three lists unchanged.
	 */
	public void populateJMSServerConfigData(String serverId, IProject project) {
		try {
			IServer server = ServerCore.findServer(serverId);
			if (server != null) {
				WASTestServer wasTestServer = (WASTestServer) server.loadAdapter(WASTestServer.class, null);
				WASServerConfiguration config = wasTestServer.getWASServerConfiguration();
				qcfs = config.getJMSProviderFactories(2, 0);
				queues = config.getJMSProviderFactories(2, 2);
				listenerPorts = config.getEJBListenerPorts();
			}
						
		} catch (Exception e) {
			// configuration data is left as it was
		}
	}
	
	public String getEmitterPortNamePostfix() {
		return "";
	}

}
