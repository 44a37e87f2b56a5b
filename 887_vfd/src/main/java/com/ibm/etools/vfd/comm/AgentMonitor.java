package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.InactiveProcessException;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NotConnectedException;
import com.ibm.etools.logging.tracing.control.Process;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.launching.AttachUtils;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class monitors the agents in the AgentList.
 *
 */

public class AgentMonitor {

	static Timer timer;
	static long iTime;
	static CheckAgent iCheckAgent;
	static HashMap theAgentVector;
	static Set flowEngines;
	static Iterator iter;
	static Enumeration processes;
	static Enumeration agents;
	static Agent iAgent;
	static Agent agent;
	static FlowEngine flowEngine;
	static Node node;
	static Process process;

	public AgentMonitor(long iSeconds) {
		// Interval between checks, in seconds
		iTime = iSeconds;

		timer = new java.util.Timer();
		iCheckAgent = new CheckAgent(this);
	}

	public void startAgentMonitor() {
		// first check after two intervals, then once per interval
		timer.schedule(iCheckAgent, iTime * 2 * 1000, iTime * 1000);
	}

	/**
	 * This TimerTask is used to refresh the Agent.
	 *
	 */
	static class CheckAgent extends TimerTask {
		private final AgentMonitor monitor;
		public CheckAgent(AgentMonitor monitor)
		{
			this.monitor = monitor;
			// reset the shared state
			theAgentVector = null;
			flowEngines = null;
			agent = null;
			iAgent = null;
			flowEngine = null;
			node = null;
		}

		public void run() {
			if (AgentList.getDefault().isEmpty() || AgentList.getDefault() == null) {
				return;
			}
			
			if(theAgentVector != null) {
				theAgentVector.clear();
			}
			
			theAgentVector = (HashMap) AgentList.getDefault().clone();

			if(flowEngines != null) {
				flowEngines.clear();
			}
			flowEngines = theAgentVector.keySet();
			
			for(iter = flowEngines.iterator(); iter.hasNext();) {
				node = null;
				flowEngine = null;
				String oldProcessID = null;
				String oldAgentType = null;
				String oldAgentName = null;
				try {
					flowEngine = (FlowEngine)iter.next();
				} catch (ConcurrentModificationException e) {
					VFDUtils.logError(0, "Concurrent Modification Exception occured: failed to access flow engine.", e);
				}
				if (flowEngine == null)
					  continue;
				iAgent = (Agent)theAgentVector.get(flowEngine);

				oldAgentType = iAgent.getType();
				oldAgentName = iAgent.getName();
				try {
					oldProcessID = iAgent.getProcess().getProcessId();
				} catch(InactiveProcessException ie) {
					VFDUtils.logError(0, "Inactive process", null);
				}
				node = AttachUtils.connectToHostWithoutDialog(VFDDirector.getDefault().getRACPort(flowEngine), flowEngine.getHostID());
		
				if(null == node)
				{
					// The Agent Controller process has died, so clean up the UI of this engine.
					VFDDirector.getDefault().cleanupUIWhenEngineProcessDie(flowEngine);
					VFDUtils.logError(0, "IBM Agent Controller process has been terminated.", null);  
					// Looks like we can not connect to IBM Agent Controller, we should stop monitoring
					monitor.stopAgentMonitor();
					return; // early return
				}
				else
				{
					int engineProcessDied = -1; // -1: no matching agent found
					int exitExecution = 2; // The flow terminated
					try	{
						for(processes = node.listProcesses(); processes.hasMoreElements() && engineProcessDied != exitExecution;) {
						
							process = (Process)processes.nextElement();
							boolean agentExisted = false;
							for(agents = process.listAgents(); agents.hasMoreElements() && !agentExisted;) {
								agent = (Agent)agents.nextElement();
								if (agent.getType() != null && agent.getType().equalsIgnoreCase(oldAgentType) && agent.getName().equalsIgnoreCase(oldAgentName))
								{
									engineProcessDied = 1; // matching agent found
									if(!Objects.equals(process.getProcessId(), oldProcessID))							
									{
										// New process id so the process has restarted.
										engineProcessDied = exitExecution;
									}
								}
							}
							
							if(engineProcessDied == exitExecution)
							{	
								VFDDirector.getDefault().cleanupUIWhenEngineProcessDie(flowEngine);
								VFDUtils.logError(0, "The runtime process ( DataFlowEngine ) has been terminated. Check the runtime log for details. ", null);
								VFDUtils.displayError(6, null);	
							}
						}
						if(engineProcessDied == -1) {
							// No agent of this engine was found, so the engine process is gone.
							VFDDirector.getDefault().cleanupUIWhenEngineProcessDie(flowEngine);
							VFDUtils.logError(0, "The runtime process ( DataFlowEngine ) has been terminated. check the runtime log for details.", null);						
							VFDUtils.displayError(6, null);
						}
					} catch(NotConnectedException e) {
						VFDUtils.logError(0, "Failed to get connection to IBM Agent Controller.", null);
					} catch(InactiveProcessException ie) {
						VFDUtils.logError(0, "Inactive process", null);
					}
				}
			}
		}
	}

	/**
	 * Use this method to stop the agent monitor.
	 *
	 */

	public void stopAgentMonitor() {
		timer.cancel(); //Terminate the timer thread
	}
}
