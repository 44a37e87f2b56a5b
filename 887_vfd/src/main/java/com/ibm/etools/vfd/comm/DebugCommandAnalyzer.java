/*
 * Routes debug commands received from a flow engine to the matching action. Pause commands suspend
 * a flow instance in VFDDirector, done-session commands remove one, and flow-types commands pass
 * configuration to every registered debug helper delegate. processFlowTypesCommand and
 * processErrorCommand also infer the broker level from whether the reply arrived as a
 * BinaryCustomCommand and store it on the engine's VFDDebugTarget. When that level is not yet
 * known, processErrorCommand sends StartDebugCommand again in binary form.
 */
package com.ibm.etools.vfd.comm;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.DoneDebugSessionCommand;
import com.ibm.etools.vfd.comm.command.ErrorCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.comm.command.PauseCommand;
import com.ibm.etools.vfd.comm.command.StartDebugCommand;
import com.ibm.etools.vfd.comm.command.StatusCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.integration.EnginePauseCommand;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.mft.esql.command.ESQLPauseCommand;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.List;

public final class DebugCommandAnalyzer implements ICommandAnalyzer {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	public DebugCommandAnalyzer() {

	}

	/**
	 * Synchronized so two analyze calls on this analyzer never overlap. PauseCommand and
	 * ESQLPauseCommand share the delegate-filtering overload, and EnginePauseCommand gets its own
	 * overload through the cast. StatusCommand and unlisted types are dropped.
	 */
	public synchronized void analyze(DebugCommand command) {
		if (command instanceof PauseCommand || command instanceof ESQLPauseCommand) {
			doPauseAction(command);
		} else if (command instanceof EnginePauseCommand) {
			doPauseAction((EnginePauseCommand) command);
		} else if (command instanceof DoneDebugSessionCommand) {
			doDoneDebugSessionAction((DoneDebugSessionCommand) command);
		} else if (command instanceof FlowTypesCommand) {
			doFlowTypesActions((FlowTypesCommand) command);
		} else if (command instanceof StatusCommand) {
			// status commands are ignored
		} else if (command instanceof ErrorCommand) {
			doErrorAction((ErrorCommand) command);
		}
	}

	public void doPauseAction(EnginePauseCommand command) {
		FlowInstance flowInstance = null;

		// The flow instance comes from the last frame, so with frames [a, b, c] it is read from c;
		// an empty stack leaves it null, and then only an error is logged.
		SuperStackFrame[] frames = command.getStack().getStackframes();
		if (frames.length > 0)
			flowInstance = frames[frames.length - 1].getFlowInstance();

		if (flowInstance != null)
			VFDDirector.getDefault().pauseFlowInstance(flowInstance, frames);
		else {
			VFDUtils.logError(0, "Flow Engine is sending bad ESQLPause or Pause command to tooling, flowInstance is null.", null);
		}
	}

	public void doPauseAction(DebugCommand command) {
		IDebugHelperDelegate[] delegates = VFDPlugin.getDefault().getDebugHelperDelegates();
		FlowInstance flowInstance = null;

		if (command instanceof PauseCommand) {
			PauseCommand pauseCommand = (PauseCommand) command;
			flowInstance = pauseCommand.getStack().getFlowInstance();
		} else if (command instanceof ESQLPauseCommand) {
			ESQLPauseCommand pauseCommand = (ESQLPauseCommand) command;
			flowInstance = pauseCommand.getFlowInstance();
		}

		EngineStackWrapper wrapper = new EngineStackWrapper();
		// Each delegate receives the wrapper returned by the previous one, so filtering is
		// chained. The first VFDCoreException is logged and stops the chain, keeping the wrapper
		// from the delegates before it.
		for (int i = 0; i < delegates.length; i++) {
			try {
				wrapper = delegates[i].filterEngineStackFrames(command, wrapper);
			} catch (VFDCoreException e) {
				VFDUtils.logError(0,e.getMessage(), e);
				break;
			}
		}
		// Pausing needs both a flow instance and at least one frame left after filtering; an empty
		// filtered list with a known instance does nothing and reports nothing.
		if (flowInstance != null && wrapper.getStackFrameList().size() != 0)
			VFDDirector.getDefault().pauseFlowInstance(flowInstance, wrapper);
		// Error code 30 is shown only for a missing flow instance, not for an empty filtered
		// stack.
		if (flowInstance == null) {
			VFDUtils.logError(0,"DebugCommandAnalyzer::doPause(). Actionerror happens during fitler the engine stack frames", null);
			VFDUtils.displayError(30,null);
		}
	}

	public void doDoneDebugSessionAction(DoneDebugSessionCommand command) {
		FlowInstance flowInstance = command.getFlowInstance();
		if(flowInstance == null){
			VFDUtils.logError(0,"Flow Engine is sending bad DoneDebugSessionCommand command to tooling; flowInstance is null.", null);
			return;
		} else {
			VFDDirector.getDefault().removeFlowInstance(flowInstance);
		}
	}

	public void doErrorAction(ErrorCommand command) {
	}

	public void processErrorCommand(ErrorCommand ecommand, boolean isBinaryCustomCommand) {
		boolean isCreateInfoCorruptedNotification = false;
		String errorMsg = ecommand.getMessage();
		int errorType = ecommand.getType();

		// Only the message ERROR_CREATE_ERROR_COMMAND with type 0 counts as the
		// create-info-corrupted notice. Any other error reaches neither branch below and causes no
		// action.
		if (errorMsg.equals("ERROR_CREATE_ERROR_COMMAND") && (errorType == 0)) {
			isCreateInfoCorruptedNotification = true;
		}
		FlowEngine flowEngine = ecommand.getFlowType().getFlowEngine();
		if(null == flowEngine)
			return;
		
		VFDDebugTarget vfdTarget = (VFDDebugTarget)VFDDirector.getDefault().getDebugTarget(flowEngine);
		if (null != vfdTarget) {
			// Case: the notice arrived binary and no broker level is recorded yet. The target is
			// marked post-CSD3 and StartDebugCommand is sent again through the debug engine's
			// command sender.
			if (isCreateInfoCorruptedNotification && isBinaryCustomCommand && !(vfdTarget.isPreCSD3Broker() || vfdTarget.isPostCSD3Broker() || vfdTarget.isV6Broker())) {
				// The broker level is not known yet: mark it as post-CSD3 and send StartDebugCommand again.
				vfdTarget.setPostCSD3Broker(true);

				try {
					StartDebugCommand theCommand = new StartDebugCommand(flowEngine);

					VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(flowEngine, theCommand);
				} catch (VFDCommException e) {
					VFDUtils.logError(0,"Fail to create and send StartDebugCommand to broker", null);
				}
			} else if (isCreateInfoCorruptedNotification && vfdTarget.isPostCSD3Broker()) {
				vfdTarget.setPreCSD3Broker(false);
				vfdTarget.setV6Broker(false);
			}
		} else {
			// With no debug target there are no flags to record, so the command is resent
			// directly; isBinaryCustomCommand is true on this path, so resendStartDebugCommand
			// wraps it in a BinaryCustomCommand.
			if (isCreateInfoCorruptedNotification && isBinaryCustomCommand) {
				// Send StartDebugCommand again as a BinaryCustomCommand.
				CommandSender.resendStartDebugCommand(flowEngine, isBinaryCustomCommand);
			}
		}
	}

	/**
	 * This method processes the FlowTypesCommand.
	 * @param command The FlowTypesCommand that has been received.
	 * @param isBinaryCustomCommand whether a BinaryCustomCommand has been received
	 */
	public void processFlowTypesCommand(FlowTypesCommand command, boolean isBinaryCustomCommand) {
		FlowEngine engine = command.getFlowEngine();
		VFDDebugTarget vfdTarget = (VFDDebugTarget)VFDDirector.getDefault().getDebugTarget(engine);
		if (null != vfdTarget) {
			// A binary reply marks the broker post-CSD3 and V6, and a plain reply marks it
			// pre-CSD3 only. initialize runs after the flags are set, and the delegates below are
			// notified even when the engine has no debug target.
			if (isBinaryCustomCommand) {
				vfdTarget.setPreCSD3Broker(false);
				vfdTarget.setPostCSD3Broker(true);
				vfdTarget.setV6Broker(true);
			} else {
				vfdTarget.setPreCSD3Broker(true);
				vfdTarget.setPostCSD3Broker(false);
				vfdTarget.setV6Broker(false);
			}
			vfdTarget.initialize();
		}
		doFlowTypesActions(command);
	}

	public void doFlowTypesActions(FlowTypesCommand command) {
		// Each registered model identifier maps to one delegate, and each delegate receives the
		// same FlowTypesCommand.
		List ids = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		for (int i = 0; i < ids.size(); i++) {
			IDebugHelperDelegate delegate = VFDPlugin.getDefault().getDebugHelperDelegateByModelID((String) ids.get(i));
			delegate.sendConfigurationDataToRuntime(command);
		}
	}
}
