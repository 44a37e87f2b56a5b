/*
 * Supplies the Java side of the flow debugger: a JDT source lookup participant, the JDT debug
 * model id, a Java model over the workspace, a debug-mode launch of a configuration, and an event
 * filter for each Java debug target. Nearly all breakpoint, stack-frame and runtime-command hooks
 * are empty or return null, and filterEngineStackFrames hands its input back unchanged. A failed
 * launch is handed to the VFDJavaUtils helpers rather than thrown.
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

public class JavaDebugHelperDelegate implements IDebugHelperDelegate {
	  
	public ISourceLookupParticipant createSourceLookupParticipant() {
		// Each call builds a new participant; none is cached or shared.
		return new JavaSourceLookupParticipant();
	}
	
	protected IJavaModel getJavaModel() {

		// The model is created over the workspace root from getWorkspaceRoot, so overriding that
		// method changes which root the model covers.
		return JavaCore.create(getWorkspaceRoot());
	}

	protected IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	
	/*
	 * Launches the configuration in debug mode into the given launch;
	 * no debug target is returned.
	 */
	public IDebugTarget getDebugTarget(ILaunchConfiguration config, ILaunch parent) {
		IDebugTarget debugTarget = null;
		try {
			// The launch goes into the given parent launch, so any targets it creates hang off
			// that launch rather than being returned here.
			LaunchUtils.launch(config, "debug", parent, null);
			
		} catch (CoreException e) {
			// The exception is passed to both helpers and then swallowed, so a caller gets the
			// same null as on success and cannot tell the two apart.
			VFDJavaUtils.logError(0,e.getMessage(), e);
			VFDJavaUtils.displayError(2,e);
		}

		return debugTarget;
	}

	public String getModelIdentifier() {
		// This is the JDT debug model id, which pairs this delegate with the debug elements of
		// Java targets.
		return "org.eclipse.jdt.debug"; //$NON-NLS-1$
	}

	public void sendConfigurationDataToRuntime(FlowTypesCommand typesCommand) {
		
	}

	public void sendUpdateVariableCommand(FlowInstance flowInstance, Object stackFrame, int frameIndex, IVFDStackFrame debugFrame) {
		
	}

	public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(IBreakpoint breakpoint) {
		return null;
	}

	public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(IBreakpoint breakpoint) {
		return null;
	}

	public void breakpointAdded(FlowEngine engine, FlowInstance flowInstance, IBreakpoint breakpoint) {
		
	}

	public void breakpointAddedToAttachedFlowEngines(IBreakpoint breakpoint) {
		
	}

	public void breakpointChanged(FlowEngine engine, IBreakpoint breakpoint, IMarkerDelta delta) {
		
	}

	public void breakpointRemoved(FlowEngine engine, FlowInstance flowInstance, IBreakpoint breakpoint) {
		
	}

	public void breakpointRemovedFromAttachedFlowEngines(IBreakpoint breakpoint) {
		
	}

	public IStackFrame newStackFrame(IThread thread, SuperStackFrame flowStackFrame) throws VFDDebugException {
		return null;
	}

	public IVFDStackFrame newJavaStackFrame(IThread thread, IStackFrame stackFrame) throws VFDDebugException {
		return null;
	}

	public void changeInstanceBreakpoint(FlowEngine targetEngine, String instanceKey, IBreakpoint breakPoint) {
		
	}

	public void cleanupTempBreakpoints() {
		
	}

	public EngineStackWrapper filterEngineStackFrames(DebugCommand command, EngineStackWrapper stackFrames) throws VFDCoreException {
		// No Java frames are removed; the engine frames pass through as given.
		return stackFrames;
	}

	public IBreakpoint getCurrentBreakpoint(EngineStackWrapper stackFrames) {
		return null;
	}

	public void registerDebugEventFilterListener(IDebugTarget debugTarget){
		
		// Targets that are not Java debug targets get no listener.
		if (debugTarget instanceof IJavaDebugTarget)
		{
			// The listener's constructor registers it with the plugin's filter manager, so no
			// reference is kept here; calling this twice for one target registers two listeners.
			new JavaDebugEventFilterListener((IJavaDebugTarget)debugTarget);
		}
	}
	

}
