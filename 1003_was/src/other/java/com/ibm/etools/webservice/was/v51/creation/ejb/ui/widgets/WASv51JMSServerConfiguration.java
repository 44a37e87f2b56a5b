/*
 * Collects the queue connection factories, queues and EJB listener ports from a WebSphere v5.1
 * test server configuration and returns their JNDI names or names as string arrays.
 * populateJMSServerConfigData must run first to fill the three lists, and the getters only read
 * them.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.widgets;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.IJmsServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.ServerUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;

public class WASv51JMSServerConfiguration implements IJmsServerConfiguration {	
	private IServerConfiguration serverConfig = null;
	private List qcfs;
	private List queues;
	private List listenerPorts;
	
	/**
	 * The type argument is not read, and one JNDI name is returned per stored queue, in list
	 * order. If the list was never filled, size() throws and null is returned. An empty list gives
	 * an empty array.
	 */
	public String[] getJMSDestinationJNDIName(byte type) {
		try {
			String[] destinationJNDINames = new String[queues.size()];
			for(int i=0;i<queues.size();i++) {
				destinationJNDINames[i] = ((WASQueue)queues.get(i)).getJndiName();
			}

			return destinationJNDINames;
		}
		catch(Exception e) {
			return null;
		}
	}

	/**
	 * Follows the same pattern over the stored connection factories. It returns null if the list
	 * is unset or an element is not a WASQueueConnectionFactory.
	 */
	public String[] getJMSConnectionFactoryJNDIName(byte type) {
		try {
			String[] connectionFactoryJNDINames = new String[qcfs.size()];
		
			for(int i=0;i<qcfs.size();i++) {
				connectionFactoryJNDINames[i] = ((WASQueueConnectionFactory)qcfs.get(i)).getJndiName();
			}
			return connectionFactoryJNDINames;
		}
		catch(Exception e) {
			return null;
		}
	}

	public String[] getMDBActivateMechanismName() {
		try {
			String[] listenerPortNames = new String[listenerPorts.size()];
			for(int i=0;i<listenerPorts.size();i++) {
				listenerPortNames[i] = ((ListenerPort)listenerPorts.get(i)).getName();
			}
			return listenerPortNames;
		}
		catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Only a server whose id equals serverInstanceId and whose delegate is a WASTestServer updates
	 * the lists, and with no match they keep their earlier values. Any exception is swallowed,
	 * which can leave some lists updated and others not.
	 */
	public void populateJMSServerConfigData(String serverInstanceId, IProject project) {
		try {
			IServer[] servers = ServerUtil.getServersByModule(ServerUtil.getModuleProject(project));
			for(int i=0; i<servers.length; i++) {
				if (servers[i].getId().equals(serverInstanceId)) {
					if (servers[i].getDelegate() instanceof WASTestServer) {
						WASTestServer wasServer = (WASTestServer) servers[i].getDelegate();
						WASServerConfiguration serverConfig	= wasServer.getWASServerConfigurationDelegate();
						// get all of the QueueConnectionFactories for this server configuration
						qcfs = serverConfig.getJMSProviderFactories(2, 0);
						// get all of the JMSDestinations for this server configuration
						queues = serverConfig.getJMSProviderFactories(2, 2);	
						// Get all of the defined Listener Ports
						listenerPorts = serverConfig.getEJBListenerPorts();
					}
				}
			}
		}
		catch(Exception e) { // do nothing
		}
	}

    /**
     * returns emitter port name postfix string
     * 
     */
    public String getEmitterPortNamePostfix(){
        return "";
    }  
}
