/*
 * Serializes debug commands and command envelopes with SerializerDeserializer and hands the bytes
 * to the Agent registered for an engine through invokeCustomCommand. For the FlowEngine variants,
 * the broker level recorded on the engine's VFDDebugTarget chooses whether the bytes go in a plain
 * CustomCommand or a BinaryCustomCommand. A FlowEngine variant whose engine has no agent returns
 * without sending. Exceptions raised while building or sending are caught and either shown through
 * displayError or logged, never passed to the caller.
 */
package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.common.BinaryCustomCommand;
import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.vfd.comm.command.CommandEnvelope;
import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.SerializerDeserializer;
import com.ibm.etools.vfd.comm.command.StartDebugCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.plugin.VFDUtils;

public class CommandSender {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	/**
	 * Looks the agent up with the engine ID string as the key and always sends binary; nothing is
	 * sent when the lookup returns null.
	 */
	public static void sendCommand(String engineId, DebugCommand command) {
		try {
			Agent agent = (Agent) AgentList.agentList.get(engineId);
			if(null == agent)
				return;
			BinaryCustomCommand theCommand = new BinaryCustomCommand();
			byte[] data = SerializerDeserializer.serialize(command);
			theCommand.setData(data);
			agent.invokeCustomCommand(theCommand);
		} catch (Exception e) {
			VFDUtils.displayError(1, e);
		}  
	}
	
	public static void sendCommand(FlowEngine flowEngine, DebugCommand command) {
		// Fetched before the try block; a null target means no broker level is known, and both
		// branches below then fall back to their default type.
		VFDDebugTarget debugTarget = (VFDDebugTarget)VFDDirector.getDefault().getDebugTarget(flowEngine);
	
		try {
			Agent agent = AgentList.getAgent(flowEngine);
			if(null == agent)
				return;
			byte[] data = SerializerDeserializer.serialize(command);
			
			if(command instanceof StartDebugCommand) {
				// Choose the command type by the broker level
				CustomCommand theCommand = null;
				// A StartDebugCommand goes out binary only when the target is already known to be
				// post-CSD3. For example, a target with no level flags set gets a CustomCommand
				// here but a BinaryCustomCommand in the branch below.
				if (null != debugTarget && debugTarget.isPostCSD3Broker())
				theCommand = new BinaryCustomCommand();
				else
				theCommand = new CustomCommand();
			
				theCommand.setData(data);
				agent.invokeCustomCommand(theCommand);
			} else {
				// Choose the command type by the broker level
				CustomCommand theCommand = null;
				// Every other command is binary unless the target is known to be pre-CSD3, so the
				// default is the reverse of the StartDebugCommand case.
				if (null != debugTarget && debugTarget.isPreCSD3Broker())
				theCommand = new CustomCommand();
				else
				theCommand = new BinaryCustomCommand();
			
				theCommand.setData(data);
				agent.invokeCustomCommand(theCommand);
			}
		} catch (Exception e) {
			VFDUtils.logError(0, "Can not get the configuration attribute of broker level", e);
		}  
	}	
		
		public static void resendStartDebugCommand(FlowEngine flowEngine, boolean postCSD3 ) {
			
		try{
		    
		    // Re-reads the engine from VFDDirector by ID and type so the command targets the
		    // engine currently registered; it returns quietly if that engine or its agent is gone.
		    flowEngine = VFDDirector.getDefault().getFlowEngine(flowEngine.getEngineID(), flowEngine.getEngineType());
		    
		    if(null == flowEngine){
		        return;
		    }
			Agent agent = AgentList.getAgent(flowEngine);
			if(null == agent)
				return;
			
			StartDebugCommand command = new StartDebugCommand(flowEngine);
			byte[] data = SerializerDeserializer.serialize(command);
			
			// Choose the command type by the broker level
			CustomCommand theCommand = null;
			// The caller chooses the wrapper through postCSD3 here, instead of the debug target
			// deciding it.
			if (postCSD3)
			
			theCommand = new BinaryCustomCommand();
			else
			theCommand = new CustomCommand();
			
			theCommand.setData(data);
			agent.invokeCustomCommand(theCommand);
			} catch (Exception e) {
			VFDUtils.logError(0, "Fail to resend StartDebugCommand", e);
		}  

	}
		
	public static void sendCommand(FlowEngine flowEngine, CommandEnvelope command) {
		VFDDebugTarget debugTarget = (VFDDebugTarget)VFDDirector.getDefault().getDebugTarget(flowEngine);
	
		// preCSD3 stays false when there is no debug target, so envelopes default to
		// BinaryCustomCommand.
		boolean preCSD3 = false;
		if (null != debugTarget)
		preCSD3 = debugTarget.isPreCSD3Broker();
			
		try {
			Agent agent = AgentList.getAgent(flowEngine);
			if(null == agent)
				return;
			byte[] data = SerializerDeserializer.serialize(command);
			
			if (preCSD3)
			{
				CustomCommand theCommand = new CustomCommand();

				theCommand.setData(data);
				agent.invokeCustomCommand(theCommand);
			}
			else
			{
				BinaryCustomCommand theCommand = new BinaryCustomCommand();

				theCommand.setData(data);
				agent.invokeCustomCommand(theCommand);
			}
		} catch (Exception e) {
			VFDUtils.displayError(1, e);
		}  
	}	
	
	public static void sendCommand(String engineId, CommandEnvelope envelope) {
	try {
		// Always sends binary; a lookup that returns null makes invokeCustomCommand throw, which
		// lands in the catch and shows displayError code 1.
		Agent agent = (Agent) AgentList.agentList.get(engineId);
			BinaryCustomCommand theCommand = new BinaryCustomCommand();
			byte[] data = SerializerDeserializer.serialize(envelope);
			theCommand.setData(data);
			agent.invokeCustomCommand(theCommand);
		} catch (Exception e) {
			VFDUtils.displayError(1, e);
		}  
	}
}
