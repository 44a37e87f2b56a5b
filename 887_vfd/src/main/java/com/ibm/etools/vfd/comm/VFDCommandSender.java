package com.ibm.etools.vfd.comm;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Send the DebugCommand to the Flow Engine. The Flow Engine is marked by FlowEngine object.
 */
public class VFDCommandSender {

	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	public void sendCommand(String engineID,DebugCommand debugCommand) {
		
			// Sends the command by engine ID. The overload below sends it by FlowEngine object.
			CommandSender.sendCommand(engineID,debugCommand);
		
	}

	/**
	 * Send the DebugCommand to Flow Engine.
	 * 
	 * @param flowEngine FlowEngine the command is sent to
	 * @param debugCommand DebugCommand contains the command to be sent to the Flow Engine
	 */
	public void sendCommand(FlowEngine flowEngine,DebugCommand debugCommand) {
		
			CommandSender.sendCommand(flowEngine,debugCommand);
		
	}

	/**
	 * Handle the event when a breakpoint is added to the UI. 
	 * @param vfdBreakpoint IBreakpoint
	 */
	public void breakpointAdded(FlowEngine flowEngine,FlowInstance flowInstance, IBreakpoint vfdBreakpoint) {
		// Only VFDBreakpoint instances are forwarded, and all other breakpoints are ignored. The
		// work goes to the debug helper delegate registered for the breakpoint's model identifier.
		if (vfdBreakpoint instanceof VFDBreakpoint){	
			VFDPlugin.getDefault().getDebugHelperDelegateByModelID(
					vfdBreakpoint.getModelIdentifier()).breakpointAdded(flowEngine,flowInstance, vfdBreakpoint);
		}

	}
	
	/**
	 * Handle the event when a breakpoint is removed from the UI. 
	 * 
	 * @param breakpoint IBreakpoint
	 */
	public void breakpointRemoved(FlowEngine flowEngine,FlowInstance flowInstance, IBreakpoint breakpoint) {
		if (breakpoint instanceof VFDBreakpoint){
			VFDPlugin.getDefault().getDebugHelperDelegateByModelID(
					breakpoint.getModelIdentifier()).breakpointRemoved(flowEngine,flowInstance, breakpoint);
		}
		
	}
	
	/**
	 * Handle the event when the user changes a breakpoint in the UI.
	 * 
	 * @param delta IMarkerDelta
	 */
	public void breakpointChanged(FlowEngine flowEngine,IBreakpoint breakpoint, IMarkerDelta delta) {
		if (breakpoint instanceof VFDBreakpoint){
			VFDPlugin.getDefault().getDebugHelperDelegateByModelID(breakpoint.getModelIdentifier()).breakpointChanged(flowEngine, breakpoint, delta);
		}
	}

	
	/**
	 * Change an instance specific breakpoint from enabled to disabled, or disabled to enabled.
	 * 
	 * @param breakpoint
	 */
	public void changeInstanceBreakpoint(FlowEngine flowEngine,String flowInstanceID, IBreakpoint breakpoint) {
		if (breakpoint instanceof VFDBreakpoint) {
			VFDPlugin
					.getDefault()
					.getDebugHelperDelegateByModelID(breakpoint.getModelIdentifier())
					.changeInstanceBreakpoint(flowEngine, flowInstanceID,
							breakpoint);
		}
	}

	/**
	 * Send an UpdateVariableCommand to the debug engine.
	 * 
	 * @param flowInstance
	 * @param value
	 * @param index
	 * @param stackframe
	 */
	public void sendUpdateVariableCommand(FlowInstance flowInstance, Object value, int index, IVFDStackFrame stackframe)
	{
		// Looked up by the stack frame's model identifier. If no delegate is registered for it,
		// the update is silently skipped.
		IDebugHelperDelegate delegate = VFDPlugin.getDefault()
				.getDebugHelperDelegateByModelID(stackframe.getModelIdentifier());
		if ( delegate != null) {
			delegate.sendUpdateVariableCommand(flowInstance, value, index,
					stackframe);
		}
	}
}
