package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.StepInfo;
import com.ibm.wbi.debug.channel.DebugEnvelope;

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

	private void send(EngineID engineID, Object command) throws DebugCommException {
		try {
			CommunicationManager.getInstance().sendMessage(engineID,
					new DebugEnvelope(MQSIDebuggerDescriptor.getInstance(), command));
		} catch (com.ibm.wbi.debug.channel.WBIVersionNumberException e) {
			throw new DebugCommException(e.getMessage());
		}
	}
}
