/*
 * Holds one shared table that maps a connection id to its discovery agent, kept as a plain Object
 * so callers must cast what they read back.
 */
package com.ibm.etools.portlet.eis.wizard.discovery;

import java.util.Hashtable;
import java.util.Map;

/**
 * Singleton that keeps discovery agents per connection id.
 */
public class DiscoveryAgentsManager {
	private static DiscoveryAgentsManager instance;
	private Map agentTable;

	private DiscoveryAgentsManager(){}

	public static DiscoveryAgentsManager getInstance(){
		if(null == instance)
			instance = new DiscoveryAgentsManager();
		return instance;
	}
	public Object getAgentForConnection(String connectionId){
		// The table is created only on the first store, so any lookup before then returns null, as
		// does an unknown id.
		if(null == agentTable)
			return null;
		else
			return agentTable.get(connectionId);
	}
	public void storeAgentForConnection(Object agent, String connectionId){
		if(null == agentTable)
			agentTable = new Hashtable();
		agentTable.put(connectionId,agent);
	}

	public void removeAgentForConnection(String connectionId){
		if(null != agentTable)
			agentTable.remove(connectionId);
	}
}
