package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.FlowBreakpointContainer;
import com.ibm.etools.mft.debug.command.core.IChannelDebugConstants;
import com.ibm.etools.mft.debug.command.core.MessageVariableContainer;
import com.ibm.etools.mft.debug.command.core.StepInfo;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.messages.DebugCommand;

import org.eclipse.core.runtime.IStatus;

/** Sends the flow debugger's commands to an engine through the CommunicationManager. */
public class CommMessageSender {
	private static CommMessageSender instance;

	public static synchronized CommMessageSender getInstance() {
		if (instance == null)
			instance = new CommMessageSender();
		return instance;
	}

	/** Attaches the engine so that its debug session starts (the manager reports an engine it can't attach). */
	public void sendStartCommand(EngineID engineID) {
		CommunicationManager.getInstance().attachEngine(engineID);
	}

	/** Resumes a flow instance with the step kind in the StepInfo. */
	public void sendResumeCommand(EngineID engineID, StepInfo step) throws DebugCommException {
		send(engineID, step);
	}

	/** Installs a flow breakpoint on the engine (a failure to send is logged, as StepRequest.execute does). */
	public void sendAddFlowBreakpointCommand(EngineID engineID, FlowBreakpointContainer breakpoint) {
		try {
			send(engineID, command(IChannelDebugConstants.COMMAND_TYPE_ADD_FLOW_BREAKPOINT, breakpoint));
		} catch (DebugCommException e) {
			MBDebugUtils.logError(IStatus.OK, "CommMessageSender.sendAddFlowBreakpointCommand", e); //$NON-NLS-1$
		}
	}

	/** Updates (enables or disables) a flow breakpoint on the engine. */
	public void sendUpdateFlowBreakpointCommand(EngineID engineID, FlowBreakpointContainer breakpoint) {
		try {
			send(engineID, command(IChannelDebugConstants.COMMAND_TYPE_UPDATE_FLOW_BREAKPOINT, breakpoint));
		} catch (DebugCommException e) {
			MBDebugUtils.logError(IStatus.OK, "CommMessageSender.sendUpdateFlowBreakpointCommand", e); //$NON-NLS-1$
		}
	}

	/** Removes a flow breakpoint from the engine. */
	public void sendRemoveFlowBreakpointCommand(EngineID engineID, FlowBreakpointContainer breakpoint) {
		try {
			send(engineID, command(IChannelDebugConstants.COMMAND_TYPE_REMOVE_FLOW_BREAKPOINT, breakpoint));
		} catch (DebugCommException e) {
			MBDebugUtils.logError(IStatus.OK, "CommMessageSender.sendRemoveFlowBreakpointCommand", e); //$NON-NLS-1$
		}
	}

	/** Sends a changed message of a paused flow instance back to the engine. */
	public void sendMessageUpdateCommand(EngineID engineID, MessageVariableContainer message) throws DebugCommException {
		send(engineID, command(IChannelDebugConstants.COMMAND_TYPE_UPDATE_MESSAGE_VARIABLE, message));
	}

	/** Sends a changed ESQL variable of a paused flow instance's stack frame back to the engine. */
	public void sendESQLVariableUpdateCommand(EngineID engineID, com.ibm.etools.mft.debug.command.esql.core.ESQLVariableContainer variable) throws DebugCommException {
		send(engineID, command(IChannelDebugConstants.COMMAND_TYPE_UPDATE_ESQL_VARIABLE, variable));
	}

	/** Sends a request (such as an ESQL_VARIABLE query) to the engine; its reply comes back as a DebugInfo message. */
	public void sendGenericMessage(EngineID engineID, com.ibm.wbi.debug.messages.DebugInfo info) throws DebugCommException {
		send(engineID, info);
	}

	/** A command of the given type carrying its parameter under the generic object key. */
	private DebugCommand command(String type, Object parameter) {
		DebugCommand command = new DebugCommand(type);
		command.setValue(IChannelDebugConstants.KEY_GENERIC_OBJECT, parameter);
		return command;
	}

	private void send(EngineID engineID, Object command) throws DebugCommException {
		try {
			CommunicationManager.getInstance().sendMessage(engineID,
					new DebugEnvelope(MQSIDebuggerDescriptor.getInstance(), command));
		} catch (com.ibm.wbi.debug.channel.WBIVersionNumberException e) {
			throw new DebugCommException(e.getMessage());
		}
	}
}
