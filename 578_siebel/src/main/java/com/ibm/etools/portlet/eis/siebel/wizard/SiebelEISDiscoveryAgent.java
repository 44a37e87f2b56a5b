/*
 * Lists Siebel business objects and their business components as nodes for a discovery wizard
 * tree. setDiscoveryInput supplies the connection and drops the held agent when the connection
 * changes. getAgent lazily obtains a Siebel discovery agent, reusing one cached in
 * DiscoveryAgentsManager under the connection name or creating and storing a new one. getElements
 * turns the agent's business-object names into top-level "busObj" nodes, and getChildren expands
 * such a node into component nodes and caches them on the parent. A non-null input must be set
 * before either lookup runs.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

import java.util.List;


/**
 * Discover the list of busobjects from the Siebel Connection
 */
public class SiebelEISDiscoveryAgent implements IEISDiscoveryAgent {
	private DiscoveryInput input;
	
	/**
	 * Agent for the current input's connection; null means getAgent must resolve it again.
	 */
	private SiebelDiscoveryAgent agent;
	
	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#setDiscoveryInput(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput)
	 */
	public void setDiscoveryInput(DiscoveryInput input){
	    // When both the old and new inputs exist, the agent survives only if the new input holds
	    // the identical Connection object, compared by reference; a null on either side always
	    // clears it.
	    if (this.input != null && input != null) {
	        if (this.input.getConnection() != input.getConnection()) {
	            agent = null;
	        }
	        this.input = input;
	    } else {
	        this.input = input;
	        agent = null;
	    }
	}
	
	private SiebelDiscoveryAgent getAgent() throws ConnectionException {
		if (agent == null) {
			 Connection conn = input.getConnection();
			 // The manager cache is keyed by connection name, so separate wizard instances using
			 // the same named connection share one agent.
			 SiebelDiscoveryAgent sda = (SiebelDiscoveryAgent) DiscoveryAgentsManager.getInstance().getAgentForConnection(conn.getName());
			 if(sda == null){
			   //If not cached, then create new and store in manager
				String user = conn.getUserID();
				// The connection holds its password in memory, so reading it cannot fail.
				String password = conn.getPassword();
				// The cast assumes the input's connection is a SiebelConnection; language and
				// libraries folder are read only from that type.
				SiebelConnection sConn = ((SiebelConnection) conn);
				String language = sConn.getLanguage();
				String libPath = sConn.getLibrariesFolder();
				String connStr = conn.getConnectionURI().toString();
				sda = SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(connStr, user, password, language, libPath, "1");
				DiscoveryAgentsManager.getInstance().storeAgentForConnection(sda, conn.getName());
			 }
			 agent = sda;
			
		}
		return agent;
	}
	
	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#getElements()
	 */
	public DiscoveryObject[] getElements() throws ConnectionException, MediatorException {
		List objects = getAgent().getBusinessObjects();
		// A null or empty name list yields an empty array, never null.
		if (objects != null && objects.size() > 0) {
			DiscoveryObject[] ret = new DiscoveryObject[objects.size()];
			for (int i = 0; i<objects.size(); i++) {
				String one = (String)objects.get(i);
				ret[i] = new DiscoveryObject();
				ret[i].setName(one);
				ret[i].setType("busObj");
			}
			return ret;
		}
		return new DiscoveryObject[0];
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#hasChildren(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	public boolean hasChildren(DiscoveryObject object) {
		String type = object.getType();
		// Only "busObj" nodes, as built by getElements, report children; other types, such as the
		// "discovery.object" components, are leaves.
		if (type.equals("busObj")) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDataDiscoveryAgent#getChildren(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	public DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException {
		String type = parent.getType();
		if (type.equals("busObj")) {
			// Children stored at the end of an earlier expansion are returned without querying
			// Siebel again.
			if (parent.getChildren() != null) {
				return parent.getChildren();
			} else {
				BusObjectDiscoveryAgent boAgent = getAgent().getBusObjDiscoveryAgent(parent.getName());
				List components = boAgent.getBusinessComponents();
				if (components != null && components.size() > 0) {
					DiscoveryObject[] ret = new DiscoveryObject[components.size()];
					for (int i = 0; i<components.size(); i++) {
						String one = (String)components.get(i);
						ret[i] = new DiscoveryObject();
						ret[i].setName(one);
						ret[i].setType("discovery.object");
						ret[i].setParent(parent);
					}
					// Children are cached only when the list is non-empty, so an object with no
					// components is queried again on each expansion.
					parent.setChildren(ret);
					return ret;
				}
			}
			return new DiscoveryObject[0];
		} else {
			return new DiscoveryObject[0];
		}

	}
}
