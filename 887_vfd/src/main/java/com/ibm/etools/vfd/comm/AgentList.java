/*
 * Keeps one shared map from each FlowEngine to the Agent used to talk to it, with every public
 * access synchronized on the class. Adding an entry starts an AgentMonitor when the map then holds
 * exactly one agent. Removing an entry cancels that monitor once the map is empty, so periodic
 * checks run only while agents are registered. detachAndRemoveAgent detaches the agent before
 * dropping it, while removeAgent only unhooks its debug listener and drops the entry.
 */
package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.HashMap;

public class AgentList {
	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	// singleton agent list
	// <FlowEngine, Agent>
	protected volatile static HashMap agentList = new HashMap();
	// agent checker
	protected static AgentMonitor agentMonitor;

	/**
	 * Returns the live map rather than a copy, so a caller iterating it outside this class lock
	 * can see later additions and removals.
	 */
	public synchronized static HashMap getDefault() {
		return agentList;
	}
	
	public synchronized static Agent getAgent(FlowEngine flowEngine) {
		Agent agent = (Agent)agentList.get(flowEngine);
		return agent;
	}
	
	public synchronized static void removeAgentEntry(FlowEngine flowEngine) {
		agentList.remove(flowEngine);
		stopAgentCheckThread();
	}
	
	public synchronized static void addAgent(FlowEngine flowEngine, Agent agent) {
		agentList.put(flowEngine, agent);
		startAgentCheckThread();
	}

	/**
	 * If detach or any later step throws, the error is shown with displayError code 1 and the
	 * remaining steps are skipped, so the entry can stay in the map.
	 */
	public static synchronized void detachAndRemoveAgent(FlowEngine flowEngine) {
		try {
			Agent agent = getAgent(flowEngine);

			if (null == agent)
				return;

			agent.detach();
			agent.removeAgentListener(AgentListenerList.getDebugAgentListener(agent));
			removeAgent(flowEngine);
			AgentListenerList.removeDebugAgentListener(agent);
		} catch (Exception e) {
			VFDUtils.displayError(1, e);
		}
	}

	public static synchronized void removeAgent(FlowEngine flowEngine) {
		Agent agent = getAgent(flowEngine);
		
		if (null == agent)
			return;

		// The listener is looked up while AgentListenerList still holds it for this agent; that
		// entry is dropped only after the map entry is gone.
		agent.removeAgentListener(AgentListenerList.getDebugAgentListener(agent));
		removeAgentEntry(flowEngine);
		AgentListenerList.removeDebugAgentListener(agent);
	}

	private static void startAgentCheckThread()
	{
		// If this is the first agent in the list, we can start agent monitor thread.
		if (1 == agentList.size()) {
			// The argument is the check interval in seconds, so the first check runs after 10
			// seconds and then every 5.
			agentMonitor = new AgentMonitor(5);
			agentMonitor.startAgentMonitor();
		}
	}

	private static void stopAgentCheckThread()
	{
		// If we have 0 agents in list, stop agent monitor thread.
		if (agentList.isEmpty()) {
			agentMonitor.stopAgentMonitor();
		}
	}

}
