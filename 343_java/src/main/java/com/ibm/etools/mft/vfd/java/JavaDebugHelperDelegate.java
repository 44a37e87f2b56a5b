/*
 * Supplies the Java side of VFD debugging to the plugin through the IDebugHelperDelegate contract.
 * getDebugTarget attaches a Java debug session with LaunchUtils, and
 * registerDebugEventFilterListener hooks a JavaDebugEventFilterListener to a Java target.
 * createSourceLookupParticipant gives Java source lookup, and getModelIdentifier names the JDT
 * debug model. The flow-engine breakpoint, variable and stack frame methods do nothing or return
 * null, leaving that work to the Java debugger.
 */
package com.ibm.etools.mft.vfd.java;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.model.VFDDebugException;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

public class JavaDebugHelperDelegate implements IDebugHelperDelegate 
{

	/**
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#sendConfigurationDataToRuntime(FlowTypesCommand)
	 */
	public void sendConfigurationDataToRuntime(FlowTypesCommand command)
	{
		//the config data is not sent to the runtime
	}
	
	
	/*
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#sendUpdateVariableCommand(com.ibm.etools.vfd.core.FlowInstance, java.lang.Object, int, com.ibm.etools.vfd.model.IVFDStackFrame)
	 */
	public void sendUpdateVariableCommand(FlowInstance instance, 
								 Object value,
								 int instanceState,
								 IVFDStackFrame currentStackFrame) {
		//no opt.
	}
	
	/**
	 * Frames are passed through as received, and no VFDCoreException is raised here.
	 */
	public EngineStackWrapper filterEngineStackFrames(DebugCommand command,
													  EngineStackWrapper engineStack)
													throws VFDCoreException
	{
		//don't filter the frames
		return engineStack;
	}
	
    //********************************

	
	
	
	/**
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#newStackFrame(IThread, SuperStackFrame)
	 */
	public IStackFrame newStackFrame(IThread thread, SuperStackFrame frame)
   		throws VFDDebugException {
		//no opt. see newJavaStackFrame
		return null;
	}
		
	/**
	 * Always returns null; no VFD frame is made for a Java frame.
	 */
	public IVFDStackFrame newJavaStackFrame(IThread thread, IStackFrame frame) throws VFDDebugException {
		return null;
	}


	/*
	 * @see IDebugHelperDelegate#createSourceLookupParticipant()
	 */
	public ISourceLookupParticipant createSourceLookupParticipant() {
		// Source for Java frames is found with the JDT Java source lookup participant.
		ISourceLookupParticipant p = new JavaSourceLookupParticipant();
		return p;
	}
	/**
	 * Returns the Java Model.
	 *
	 * @return the Java Model
	 * @see JavaCore
	 */
	protected IJavaModel getJavaModel() {

		return JavaCore.create(getWorkspaceRoot());
	}
	
	/**
	 * Returns the Workspace Root.
	 *
	 * @return the Workspace Root
	 * @see ResourcesPlugin
	 */
	protected IWorkspaceRoot getWorkspaceRoot() {
		
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * @see IDebugHelperDelegate#getDebugTarget(ILaunchConfiguration, ILaunch)
	 */
	public IDebugTarget getDebugTarget(ILaunchConfiguration configuration, ILaunch launch) {;
		//launch a java debug session here
		try {
			// Attaches in debug mode with no monitor, so LaunchUtils uses a NullProgressMonitor;
			// the connector adds the new target to the given launch instead of it being returned
			// here.
			LaunchUtils.launch(configuration, "debug", launch, null);
		} catch (CoreException e) {
			// A failed attach is logged and reported to the user, and the method still returns
			// null.
			VFDJavaUtils.logError(0, e.getMessage(), e);
			VFDJavaUtils.displayError(2, e);
		}
		
		return null;
	}
	/**
	 * @see IDebugHelperDelegate#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		// Model identifier of the JDT Java debugger.
		return "org.eclipse.jdt.debug";
	}

	public void registerDebugEventFilterListener(IDebugTarget target) {
		// register the event filter listener here
		
		if(target instanceof IJavaDebugTarget)
		{
			// The listener registers itself with the filter manager in its constructor, so the
			// local variable is not needed; each call for a Java target adds another listener, and
			// other targets are ignored.
			JavaDebugEventFilterListener javaDebugEventFilterListener = 
				new JavaDebugEventFilterListener((IJavaDebugTarget)target);

		}
		
		
	}

	public void cleanupTempBreakpoints() {
		//not used here
		
	}

	/**
	 * The flow-engine breakpoint callbacks here and below have no effect for Java debugging.
	 */
	public void breakpointAdded(FlowEngine engine, FlowInstance uprInstance, IBreakpoint breakpoint) {
		//no opt.
	}

	public void breakpointAddedToAttachedFlowEngines(IBreakpoint breakpoint) {
		//no opt.

	}

	public void changeInstanceBreakpoint(FlowEngine engine, String type, IBreakpoint breakpoint) {
		//no opt.
	}
	/**
	 * @see IDebugHelperDelegate#breakpointChanged(com.ibm.etools.vfd.core.FlowEngine, org.eclipse.debug.core.model.IBreakpoint, org.eclipse.core.resources.IMarkerDelta)
	 */
	public void breakpointChanged(FlowEngine engine, IBreakpoint breakpoint, IMarkerDelta delta) {
		//no opt.
	}

	public void breakpointRemoved(FlowEngine engine, FlowInstance uprInstance, IBreakpoint breakpoint) {
		//no opt.
	}
	
	/*
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#breakpointRemovedFromAttachedFlowEngines(org.eclipse.debug.core.model.IBreakpoint)
	 */
	public void breakpointRemovedFromAttachedFlowEngines(IBreakpoint breakpoint)
	{
		//no opt.
	}	
	

	/**
	 * Returns null; the reverse conversion and getCurrentBreakpoint below do the same.
	 */
	public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(IBreakpoint breakpoint)
	{
		return null;
	}	
	
	public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(IBreakpoint breakpoint)
	{
		return null;
	}
	
	public IBreakpoint getCurrentBreakpoint(EngineStackWrapper stackWrapper)
	{
		return null;
	}
	
}
