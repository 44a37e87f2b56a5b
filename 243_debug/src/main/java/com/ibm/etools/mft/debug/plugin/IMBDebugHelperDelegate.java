package com.ibm.etools.mft.debug.plugin;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.common.cda.ICDAHelperDelegate;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.wbi.debug.messages.DebugPauseEvent;

import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;

/**
 * Interface implemented by helper plug-ins for the debugger.
 *
 */
public interface IMBDebugHelperDelegate extends ICDAHelperDelegate
{
	/**
	 * Helpers implement this to add model-specific stack frames, source lookup and breakpoint
	 * handling to the shared debugger.
	 */
	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
		+ "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$ 
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$ 
		+ "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
		+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the helper's debug model identifier.
	 * @return this model's identifier.
	 */
	public String getModelIdentifier();

	/**
	 * Returns a helper-specific source lookup participant that is specialized to work with this helper
	 * 
	 * @return	source lookup participant, or null
	 */
	public ISourceLookupParticipant createSourceLookupParticipant();
	
	/**
	 * Creates a stack frame object from CommandCore's stack frame data.
	 * 
	 * @param thread
	 * @param sframe
	 * @return
	 * @throws MBDebugException
	 */
	public IStackFrame newStackFrame(IThread thread, SuperStackFrame sframe) throws MBDebugException;

	/**
	 * Start a new debug session when the debug process has been started.
	 *   
	 * @param target
	 */
	public void debuggerAttached(MBDebugTarget target);
	
	/**
	 * Notify the debugger when the flow engine has paused.
	 * 
	 * @param engineID
	 * @param details
	 */
	public void debuggerPaused(EngineID engineID, DebugPauseEvent details);
	
	/**
	 * A breakpoint has just been added.
	 * 
	 * @param breakpoint
	 * @param engineID
	 * @param info
	 */
	public void breakpointAdded(IBreakpoint breakpoint, EngineID engineID, FlowInstance info);

	/**
	 * A breakpoint has just been removed.
	 * 
	 * @param breakpoint
	 * @param engineID
	 * @param info
	 */
	public void breakpointRemoved(IBreakpoint breakpoint, EngineID engineID, FlowInstance info);

	/**
	 * A breakpoint has just been changed.
	 * 
	 * @param breakpoint
	 * @param engineID
	 */
	public void breakpointChanged(IBreakpoint breakpoint, EngineID engineID);

	/**
	 * Add or remove an instance level breakpoint. 
	 * 
	 * @param engineID 
	 * @param instanceName
	 * @param breakpoint
	 */
	public void changeInstanceBreakpoint(EngineID engineID, String instanceName, IBreakpoint breakpoint);

	/**
	 * Notify the debugger when an engine has just been attached.
	 * 
	 * @param target
	 */
	public void sendConfigurationData(MBDebugTarget target);

	/**
	 * Converts instance breakpoint into a generic or global breakpoint
	 * @param breakpoint
	 * @return
	 */
	public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(IBreakpoint breakpoint);

	/**
	 * Converts generic or global breakpoint into a instance breakpoint.
	 * @param breakpoint
	 * @return
	 */
	public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(IBreakpoint breakpoint);


	/**
	 * Notify the helper about a message of an unknown type.
	 * @param engineID
	 * @param obj
	 */
	public void analyzeGenericMessage(EngineID engineID, Object obj);
}
