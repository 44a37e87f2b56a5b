/*
 * Turns debugger breakpoint events into flow point commands and sends them to a flow engine
 * through the VFD plugin's debug command sender. Each breakpoint handler first rejects anything
 * that is not a FlowBreakpoint. It then resolves the breakpoint to a ConnectionFlowPoint through
 * MoreFlowUtils, wraps that in a ControlFlowPointHandle and sends an add, remove, enable or
 * disable command. A null FlowInstance means the engine is attached to all instances, so the
 * breakpoint is set on the engine itself; otherwise it goes through the instance's engine.
 * Engine-level adds and removes also raise or lower the breakpoint's install count. Checked
 * failures are logged, most are also shown to the user, and none are rethrown.
 */
package com.ibm.etools.mft.vfd.flow;

import com.ibm.etools.mft.vfd.flow.breakpoints.FlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.ui.MoreFlowUtils;
import com.ibm.etools.vfd.comm.command.AddFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.DisableFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.EnableFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.RemoveFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.UpdateMessageCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.ControlFlowPointHandle;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.Enumeration;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Holds no state, so its methods can be called in any order; each send looks up the debug command
 * sender again from the VFD plugin singleton.
 */
public class MFTCommandSender {

public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	public MFTCommandSender() {
		super();

	}


/**
 * consume and execute the addBreakpointCommand
 */
public void breakpointAdded(FlowEngine flowEngine, FlowInstance instance, IBreakpoint breakpoint) {

	// Any other IBreakpoint is only logged, with nothing sent and nothing shown to the user.
	if (!(breakpoint instanceof FlowBreakpoint)) {
		MFTUtils.logError(0,"MFTCommandSender::breakpointAdded. breakpoint is not FlowBreakpoint.",null);
		return;
	}

	FlowBreakpoint flowBP = (FlowBreakpoint) breakpoint;

	// if the engine is attached with all instances.
	// we must add global breakpoint to the engine
	// to receive the hit events for all instances
	if (instance == null) {

		try {
			// we only add global breakpoint to the engine
			if (breakpoint instanceof GlobalFlowBreakpoint) {
				// Only a GlobalFlowBreakpoint reaches this engine-level lookup; any other
				// FlowBreakpoint with a null instance falls through to the return below with
				// nothing sent.
				ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, flowEngine);
				if (connectionFlowPoint == null) {
					MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
					MFTUtils.displayError(3,null);
					return;
				}
				// The handle wraps the resolved flow point; the engine identifies the breakpoint
				// through it in every later enable, disable or remove command.
				ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);

				// add breakpoint command
				AddFlowPointHandleCommand addFlowPointHandleCommand = new AddFlowPointHandleCommand(controlFlowPointHandle);
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(flowEngine, addFlowPointHandleCommand);
				// disabled breakpoint command
				if (!flowBP.isEnabled()) {
					// A disabled breakpoint is still installed: it is added first and then
					// disabled with a fresh handle to the same point, so a later toggle in
					// breakpointChanged needs only an enable or disable command.
					DisableFlowPointHandleCommand disableFlowPointHandleCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(connectionFlowPoint));
					VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(flowEngine, disableFlowPointHandleCommand);
				}

				// mark the breakpoint as installed
				flowBP.incrementInstallCount();
			}


		}
		catch (VFDCoreException e) {
			// Error 3 is the code shown to the user for every failure to build or send a
			// breakpoint command in this class.
			MFTUtils.logError(0,"can not create addFlowPointHandleCommand or diableFlowPointHandleCommand due to the failure of creating ControlFlowPointHandle.",e);
			MFTUtils.displayError(3,e);
			return;
		}
		catch (CoreException e) {
			MFTUtils.logError(0,"Unable to get or set property of the breakpoint",e);
			return;
		}
		catch (VFDCommException e) {
			MFTUtils.logError(0,"can not create addFlowPointHandleCommand or diableFlowPointHandleCommand.",e);
			MFTUtils.displayError(3,e);
			return;
		}

		return;
	}


	// Instance mode: the point is resolved against the instance, but the command still goes to the
	// engine that owns the instance.
	try {
		// Temporary breakpoints are skipped here, so they are never sent per instance; the
		// engine-level branch above does not test this flag.
		if (flowBP.isTemp()) {
			return;
		}
		MoreFlowUtils.getFlowName(flowBP);

		// get flowPoint
		ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, instance);
		if (connectionFlowPoint != null) {
			ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);

			// add a breakpoint.
			AddFlowPointHandleCommand addFlowPointHandleCommand = new AddFlowPointHandleCommand(controlFlowPointHandle);
			// Unlike the engine-level branch, this path leaves the install count unchanged.
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(instance.getFlowEngine(), addFlowPointHandleCommand);
			// disabled breakpoint
			if (!flowBP.isEnabled()) {

				//breakpoint as disabled.
				DisableFlowPointHandleCommand disableFlowPointHandleCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(connectionFlowPoint));
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(instance.getFlowEngine(), disableFlowPointHandleCommand);
			}
		}
		else {
			// A breakpoint that cannot be mapped to a flow point of this instance is logged and
			// reported, and nothing is sent.
			MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
			MFTUtils.displayError(3,null);
			return;
		}
	}
	catch (VFDCoreException e) {
		MFTUtils.logError(0,"can not create addFlowPointHandleCommand or diableFlowPointHandleCommand due to the failure of creating ControlFlowPointHandle.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0,"can not create addFlowPointHandleCommand or diableFlowPointHandleCommand.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch ( CoreException e) {
		MFTUtils.logError( 0, "Unable to get or set the property of the breakpoint", e );
		return;
	}


}

/**
 * consume and execute the removeBreakpointCommand
 */
public void breakpointRemoved(FlowEngine engine, FlowInstance instance, IBreakpoint breakpoint) {
	if (!(breakpoint instanceof FlowBreakpoint)) {
		MFTUtils.logError(0,"MFTCommandSender:breakpointRemoved, breakpoint is not FlowBreakpoint.",null);
		return;
	}

	FlowBreakpoint flowBP = (FlowBreakpoint) breakpoint;

	// if the engine is attached with all instances.
	// we must remove the global breakpoint from the engine
	if (instance == null) {

		try {

			// Any FlowBreakpoint reaches this lookup, not only a GlobalFlowBreakpoint as in
			// breakpointAdded; a found point gets a remove command and lowers the install count by
			// one.
			ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, engine);
			if (connectionFlowPoint != null) {
				ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);
				
				RemoveFlowPointHandleCommand removeFlowPointHandleCommand = new RemoveFlowPointHandleCommand(controlFlowPointHandle);
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, removeFlowPointHandleCommand);

				// one installation fewer for this breakpoint
				flowBP.decrementInstallCount();
			}
			else {
				// Here a missing flow point is shown to the user but not logged.
				MFTUtils.displayError(3,null);
			}


		}
		catch (VFDCoreException e) {
			MFTUtils.logError(0,"can not create removeFlowPointHandleCommand due to failure of creating a flow point handle.",e);
			MFTUtils.displayError(3,e);
			return;
		}
		catch (CoreException e) {
			MFTUtils.logError(0,"Unable to set the installed property of the breakpoint.",e);
			return;
		}
		catch (VFDCommException e) {
			MFTUtils.logError(0,"can not create removeFlowPointHandleCommand.",e);
			MFTUtils.displayError(3,e);
			return;
		}

		return;

	}

	try {

		// Mirrors breakpointAdded: temporary breakpoints were never sent per instance, so there is
		// nothing to remove.
		if (flowBP.isTemp()) {
			return;
		}

		// get flowPoint
		ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, instance);
		if (connectionFlowPoint != null) {
			ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);

			// remove the breakpoint
			RemoveFlowPointHandleCommand removeFlowPointHandleCommand = new RemoveFlowPointHandleCommand(controlFlowPointHandle);
			// As with the instance-mode add, the install count is left unchanged.
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(instance.getFlowEngine(), removeFlowPointHandleCommand);
		}
		else {
			MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
			MFTUtils.displayError(3,null);
		}
	}
	catch (VFDCoreException e) {
		MFTUtils.logError(0,"can not create RemoveFlowPointHandleCommand due to failure of creating a flow point handle.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0,"can not create RemoveFlowPointHandleCommand.",e);
		MFTUtils.displayError(3,e);
		return;
	}


}

/**
 * consume and execute the addBreakpointCommand
 */
public void breakpointAddedToAttachedFlowEngines(IBreakpoint breakpoint) {

	if (!(breakpoint instanceof FlowBreakpoint)) {
		MFTUtils.logError(0,"MFTCommandSender:breakpointAddedToAttachedFlowEngines, breakpoint is not FlowBreakpoint.",null);
		return;
	}

	FlowBreakpoint flowBP = (FlowBreakpoint) breakpoint;

	try {
		// Walks every engine the director currently knows; with no engines, nothing is sent and
		// the count stays as it was.
		Enumeration engines = VFDDirector.getDefault().getFlowEngines();
		while (engines.hasMoreElements()) {
			FlowEngine engine = (FlowEngine) engines.nextElement();
			ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, engine);
			if (connectionFlowPoint == null) {
				MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
				MFTUtils.displayError(3,null);
				// Returning here stops the loop, so engines earlier in the enumeration keep the
				// breakpoint while later ones never receive it.
				return;
			}
			ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);

			// add a breakpoint.
			AddFlowPointHandleCommand addFlowPointHandleCommand = new AddFlowPointHandleCommand(controlFlowPointHandle);
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, addFlowPointHandleCommand);
			// disabled breakpoint
			if (!flowBP.isEnabled()) {

				//breakpoint as disabled.
				DisableFlowPointHandleCommand disableFlowPointHandleCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(connectionFlowPoint));
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, disableFlowPointHandleCommand);
			}

			// mark the breakpoint as installed
			flowBP.incrementInstallCount();	
		}

	}
	catch (CoreException e) {
		MFTUtils.logError(0,"Unable to set the installed property of the breakpoint",e);
		return;
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0,"can not create AddFlowPointHandleCommand or DisableFlowPointHandleCommand due to failure of creating a flow point handle.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch (VFDCoreException e) {
		MFTUtils.logError(0,"can not create AddFlowPointHandleCommand or DisableFlowPointHandleCommand.",e);
		MFTUtils.displayError(3,e);
		return;
	}
}


/**
 * consume and execute the removeBreakpointCommand
 */
public void breakpointRemovedFromAttachedFlowEngines(IBreakpoint breakpoint) {
	if (!(breakpoint instanceof FlowBreakpoint)) {
		MFTUtils.logError(0,"MFTCommandSender:breakpointRemovedFromAttachedFlowEngines, breakpoint is not FlowBreakpoint.",null);
		return;
	}

	FlowBreakpoint flowBP = (FlowBreakpoint) breakpoint;

	try {
		// Temporary breakpoints are left alone here, even though
		// breakpointAddedToAttachedFlowEngines does not skip them.
		if (flowBP.isTemp()) {
			return;
		}

		Enumeration engines = VFDDirector.getDefault().getFlowEngines();
		while (engines.hasMoreElements()) {
			FlowEngine engine = (FlowEngine) engines.nextElement();
			// get flowPoint
			ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, engine);
			if (connectionFlowPoint != null) {
				ControlFlowPointHandle controlFlowPointHandle = new ControlFlowPointHandle(connectionFlowPoint);
				RemoveFlowPointHandleCommand removeFlowPointHandleCommand = new RemoveFlowPointHandleCommand(controlFlowPointHandle);
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, removeFlowPointHandleCommand);

				// one installation fewer for this breakpoint
				flowBP.decrementInstallCount();
			}
			else {
				MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
				MFTUtils.displayError(3,null);
				// As in the add loop, one unresolved engine ends the walk and leaves later engines
				// untouched.
				return;
			}
		}
	}
	catch (CoreException e) {
		MFTUtils.logError(0,"Unable to set the installed property of the breakpoint",e);
		return;
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0,"can not create RemoveFlowPointHandleCommand due to failure of creating a flow point handle.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch (VFDCoreException e) {
		MFTUtils.logError(0,"can not create RemoveFlowPointHandleCommand.",e);
		MFTUtils.displayError(3,e);
		return;
	}

}


/**
 * consume and execute the breakpointChanged command
 */
public void breakpointChanged(FlowEngine engine, IBreakpoint breakpoint, IMarkerDelta breakpointDelta) {
	if (!(breakpoint instanceof FlowBreakpoint)) {
		MFTUtils.logError(0,"MFTCommandSender:breakpointChanged, breakpoint is not FlowBreakpoint.",null);
		return;
	}

	FlowBreakpoint flowBP = (FlowBreakpoint) breakpoint;

	try {
		// The delta carries the attribute values from before the change, and an absent ENABLED
		// reads as false. For example, with no ENABLED in the delta and the breakpoint now
		// enabled, false differs from true and an enable command is sent.
		boolean oldEnable = breakpointDelta.getAttribute(IBreakpoint.ENABLED, false);
		boolean newEnable = flowBP.isEnabled();
		// Changes to any attribute other than the enabled state end here, with nothing sent to the
		// engine.
		if (oldEnable == newEnable) {
			// no enable info is changed return directly.
			return;
		}

		// get flowPoint
		ConnectionFlowPoint connectionFlowPoint = MoreFlowUtils.getConnectionFlowPoint(flowBP, engine);
		if (connectionFlowPoint != null) {
			// No install count change: toggling leaves the breakpoint installed.
			if (newEnable) {
				EnableFlowPointHandleCommand enableFlowPointHandleCommand = new EnableFlowPointHandleCommand(new ControlFlowPointHandle(connectionFlowPoint));
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, enableFlowPointHandleCommand);
			}
			else{
				DisableFlowPointHandleCommand disableFlowPointHandleCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(connectionFlowPoint));
				VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, disableFlowPointHandleCommand);
			}
		}
		else {
			MFTUtils.logError(0,"can not create connectionFlowPoint for creating breakpoint debug command.",null);
			MFTUtils.displayError(3,null);
			return;
		}
	}
	catch (CoreException e) {
		MFTUtils.logError(0,"Unable to set the installed property of the breakpoint",e);
		return;
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0,"can not create EnableFlowPointHandleCommand or DisableFlowPointHandleCommand.",e);
		MFTUtils.displayError(3,e);
		return;
	}
	catch (VFDCoreException e) {
		MFTUtils.logError(0,"can not create EnableFlowPointHandleCommand or DisableFlowPointHandleCommand due to failure of creating a flow point handle.",e);
		MFTUtils.displayError(3,e);
		return;
	}

}


/**
 * @see UpdateMessageCommand
 */
public void sendUpdateMessageCommand(FlowInstance instance, Object message) {
	try {
		// The instance must be non-null; its own engine receives the command that carries the new
		// message object.
		FlowEngine engine = instance.getFlowEngine();
		UpdateMessageCommand updateMessageCommand = new UpdateMessageCommand(instance, message);
		VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(engine, updateMessageCommand);
	}
	catch (VFDCommException e) {
		MFTUtils.logError(0, "Can not create the UpdateMessageCommand. ", e);
		// A send failure is shown with error 5, separate from the breakpoint code 3.
		MFTUtils.displayError(5,e);
	}
}

}
