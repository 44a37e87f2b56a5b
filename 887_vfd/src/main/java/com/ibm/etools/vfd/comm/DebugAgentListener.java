package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.common.BinaryCustomCommand;
import com.ibm.etools.logging.tracing.common.CommandElement;
import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.common.ProcessExitedCommand;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.ProcessImpl;
import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.ErrorCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.comm.command.SerializerDeserializer;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.io.Serializable;

import org.eclipse.swt.widgets.Display;

public class DebugAgentListener
	extends ProcessImpl {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	private CommandElement theCommandElement = null;
	private boolean isBinaryCustomCommand = false;

	/**
	 *
	 * @param n the node
	 * @param name the process name
	 */
	public DebugAgentListener(Node n, String name) {
		super(n, name);
	}

	/**
	 *
	 * @param n the node
	 * @param name the process name
	 * @param pid the process id
	 */
	public DebugAgentListener(Node n, String name, long pid) {
		super(n, name, pid);
	}

	/**
	 * This method is called by the comm layer when the agent
	 * is truly active--initialization has completed successfully.
	 * @param agent the agent in question
	 */
	public void agentActive(Agent agent) {
		String agentName = agent.getName();
		String agentType = agent.getType();
	}

	/**
	 * This method is called by the comm layer when an agent
	 * stops or exits.
	 * @param agent the agent in question
	 */
	public void agentInactive(Agent agent) {
		String agentName = agent.getName();
		String agentType = agent.getType();
		this.getNode().getName();
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * This method is called in response to a result received from the agent.
	 * @param agent the agent in question
	 * @param msgCodeName the name of the message code
	 * @param errText a human-readable error message
	 */
	public void error(Agent agent, String msgCodeName, String errText) {
		String agentType = agent.getType();
	}

	/**
	 * Handles a specific command from an agent.  For example, if one of the
	 * related agents sends log entries, this method is called repeatedly,
	 * once with each log entry.
	 * @param theAgent the agent that initiated this CommandElement
	 * @param theCommandElement the incoming command in the tree structure
	 */
	public void handleCommand(final Agent theAgent, final CommandElement theCommandElement) {
		this.theCommandElement = theCommandElement;
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (DebugAgentListener.this.theCommandElement instanceof CustomCommand) {
					customCommandAnalyze((CustomCommand) DebugAgentListener.this.theCommandElement);
				} else if (DebugAgentListener.this.theCommandElement instanceof ProcessExitedCommand) {
					agentInactive(theAgent);
				}
			}
		});

	}

	private synchronized void customCommandAnalyze(CustomCommand theCommandElement) {

		Agent agent = this.getAgent(theCommandElement.getAgentName());
		try {
			CustomCommand theCustCmd = (CustomCommand) theCommandElement;
			Serializable theObject = SerializerDeserializer.deserialize(theCustCmd.getDataBinary());

			if (theCustCmd instanceof BinaryCustomCommand) {
				isBinaryCustomCommand = true;
			}
			if (theObject instanceof DebugCommand) {
				DebugCommand command = (DebugCommand) theObject;
				if(command instanceof FlowTypesCommand) {
					VFDPlugin.getDefault().getDebugEngine().getDebugCommandAnalyzer().processFlowTypesCommand((FlowTypesCommand)command, isBinaryCustomCommand);
				} else if (command instanceof ErrorCommand) {
					VFDPlugin.getDefault().getDebugEngine().getDebugCommandAnalyzer().processErrorCommand((ErrorCommand)command, isBinaryCustomCommand);
				} else {
					VFDPlugin.getDefault().getDebugEngine().getDebugCommandAnalyzer().analyze(command);
				}
			}
		} catch (Exception e) {
		}
	}
}
