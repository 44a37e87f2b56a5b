/*
 * Bridges the flow debugger to the generic VFD debug framework. It wraps engine frames as stack
 * frames, forwards breakpoint changes to the plugin's command sender, and swaps breakpoints
 * between the global and instance kinds. It also rebuilds the engine stack from a pause command
 * and matches the paused flow point to a workspace breakpoint. getCurrentBreakpoint reads frame 0
 * of the stack that filterEngineStackFrames fills, and both use the model identifier that
 * getModelIdentifier returns.
 */
package com.ibm.etools.mft.vfd.flow;

import com.ibm.etools.mft.vfd.flow.breakpoints.FlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.IFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.model.MFTStackFrame;
import com.ibm.etools.mft.vfd.flow.sourcelookup.FlowSourceLookupParticipant;
import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.comm.command.PauseCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.engine.VFDInstanceBreakpointManager;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.model.VFDDebugException;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;

/**
 * Corresponding debug helper delegate
 * 
 */
public class FlowDebugHelperDelegate implements IDebugHelperDelegate {
	
	/**
	 * Only EngineFlowStackFrameWrapper frames become MFTStackFrames, built around the wrapper's
	 * flow point; any other frame kind yields null.
	 */
	public IStackFrame newStackFrame(IThread thread, SuperStackFrame sFrame) throws VFDDebugException {
		IStackFrame nextFrame = null;
		if (!(sFrame instanceof EngineFlowStackFrameWrapper))
			return nextFrame;

		FlowPoint brwPt = ((EngineFlowStackFrameWrapper)sFrame).getFlowPoint();	
		nextFrame = new MFTStackFrame(thread, sFrame, brwPt);
		
		return nextFrame;
	}
	
	/**
	 * Only IFlowBreakpoint instances are forwarded here, while the changed and removed callbacks
	 * below forward every breakpoint without a type check.
	 */
	public void breakpointAdded(FlowEngine engine, FlowInstance instance, IBreakpoint bkpt) {
		
		if (bkpt instanceof IFlowBreakpoint)
			FlowDebugPlugin.getDefault().getCommandSender().breakpointAdded(engine, instance, bkpt);

	}
	
	public void breakpointChanged(FlowEngine engine, IBreakpoint bkpt, IMarkerDelta delta) {

		FlowDebugPlugin.getDefault().getCommandSender().breakpointChanged(engine, bkpt, delta);

	}

	public void breakpointRemoved(FlowEngine engine, FlowInstance instance, IBreakpoint bkpt) {

		FlowDebugPlugin.getDefault().getCommandSender().breakpointRemoved(engine, instance, bkpt);

	}

	public void changeInstanceBreakpoint(FlowEngine engine, String sInstId, IBreakpoint bkpt) {
		// not used for MFT
	
	}

	public void sendUpdateVariableCommand(FlowInstance flowInstance, Object variable, int valtype, IVFDStackFrame stackFrame) {
	//	not used for MFT
	}
	
	/**
	 * Always returns null; this delegate builds no Java stack frames.
	 */
	public IVFDStackFrame newJavaStackFrame(IThread thread, IStackFrame stackframe) throws VFDDebugException {
		return null;
	}

	public ISourceLookupParticipant createSourceLookupParticipant() {
		return new FlowSourceLookupParticipant();
	}	
	/**
	 * Always returns null, so this delegate supplies no debug target of its own.
	 */
	public IDebugTarget getDebugTarget(ILaunchConfiguration config, ILaunch launch) {
		return null;
	}
	
	/**
	 * getCurrentBreakpoint queries the breakpoint manager with this same literal, so the two must
	 * be kept equal.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation"; //$NON-NLS-1$
	}
	
	public void registerDebugEventFilterListener(IDebugTarget target) {

	}
		

	public void sendConfigurationDataToRuntime(FlowTypesCommand command) {
		

	}
	private VFDInstanceBreakpointManager getInstanceBreakpointManager() {
		return VFDPlugin.getDefault().getInstanceBreakpointManager();
	}
	/**
	 * Returns the new FlowBreakpoint, or null if the input is not a GlobalFlowBreakpoint or if a
	 * CoreException occurs.
	 */
	public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(IBreakpoint globalBp) {
		if (globalBp instanceof GlobalFlowBreakpoint) {
			FlowBreakpoint newBp;
			try {
				// The attributes and resource are read before delete() because deleting the
				// breakpoint removes its marker, after which they can no longer be fetched.
				Map properties = globalBp.getMarker().getAttributes();
				IResource resource = globalBp.getMarker().getResource();
				boolean oldIsEnabled = globalBp.isEnabled();
				//replace the global breakpoint with an instance breakpoint that has the old properties
				globalBp.delete();
						
				// The replacement is built from the saved attributes on the same resource and
				// registered with the platform breakpoint manager.
				newBp = new FlowBreakpoint(resource, properties);
				DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(newBp);
				return newBp;
			} catch (CoreException e) {
				MFTUtils.logError(0, "Unable to get or set a breakpoint's attributes", e); //$NON-NLS-1$
			}
		}
		return null;
		
	}
	/**
	 * Any breakpoint that is not already a GlobalFlowBreakpoint is converted, and the result goes
	 * through the same read, delete and re-create sequence as the method above.
	 */
	public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(IBreakpoint localBp) {
		if (localBp instanceof GlobalFlowBreakpoint)
			return null;
	
		GlobalFlowBreakpoint newBp;
		try {
			Map properties = localBp.getMarker().getAttributes();
			IResource resource = localBp.getMarker().getResource();
			boolean oldIsEnabled = localBp.isEnabled();
			//replace the instance breakpoint with a global breakpoint that has the old properties and no installs
			localBp.delete();

			// The install count is reset to 0 so the new global breakpoint starts with no
			// installs.
			properties.put("install_count",new Integer(0)); //$NON-NLS-1$
			newBp = new GlobalFlowBreakpoint(resource, properties);
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(newBp);
			return newBp;
		} catch (CoreException e) {
			// On failure the error is logged and null is returned, even if the original breakpoint
			// was already deleted.
			MFTUtils.logError(0, "Unable to get or set a breakpoint's attributes", e); //$NON-NLS-1$
		}
		return null;
		
	}

	/**
	 * The stack is returned unchanged unless the command is a PauseCommand whose stack has a flow
	 * instance; in that case one wrapper per engine frame is appended to it.
	 */
	public EngineStackWrapper filterEngineStackFrames(DebugCommand command, EngineStackWrapper stack) throws VFDCoreException{

		if (command instanceof PauseCommand){
			FlowInstance flowInstance = ((PauseCommand)command).getStack().getFlowInstance();
			if (flowInstance == null) return stack;
			FlowStackFrame[] frameList = ((PauseCommand)command).getStack().getStackframes();
			
			FlowPoint nodePoint = null;
			SourceDebugInfo sourceDebugInfo = null;
			// Frames are walked from last to first, so the frame with the highest index (the node
			// frame) is wrapped and added before the others.
			for (int i= frameList.length - 1 ; i >= 0 ; i--){
				if (i == (frameList.length - 1)){ // the node frame
					nodePoint = ((PauseCommand)command).getFlowPointHandle().getFlowPoint();
					sourceDebugInfo = ((PauseCommand)command).getSourceDebugInfo();
					// The node frame takes frame 0's data, and this works only because the
					// descending loop reaches it before frame 0 is cleared. With three frames,
					// index 2 receives frame 0's data, then indexes 1 and 0 are set to null. With
					// one frame, index 0 is the node frame and keeps its own data.
					frameList[i].setData(frameList[0].getData());
				}
				else{
					nodePoint = null;
					sourceDebugInfo = null;
					frameList[i].setData(null);
				}
				// Only the node frame's wrapper gets the pause command's flow point and source
				// debug info; the others get null for both.
				EngineFlowStackFrameWrapper stackframe = new EngineFlowStackFrameWrapper(flowInstance, nodePoint, frameList[i], i, sourceDebugInfo);
				stackframe.setStackFrameType("DataFlowEngine"); //$NON-NLS-1$
				stack.addEngineStackFrame(stackframe);
			}
		}
		
			return stack;
	}

	
	public IBreakpoint getCurrentBreakpoint(EngineStackWrapper stack) {
		//We have to look for the flow breakpoints from the workspace, figure out which one is hit. Find the breakpoint
		//that correspond to the current stackframe on the flow(the stackframe at index 0), then return that breakpoint
	
		IBreakpointManager bkptManager= DebugPlugin.getDefault().getBreakpointManager();
		//get the workspace breakpoints based on the flow model ID
		IBreakpoint breakpoints[] = bkptManager.getBreakpoints("com.ibm.etools.mft.vfd.flow.MFTModelPresentation"); //$NON-NLS-1$
		//look for the breakpoint that correspond to the flowpoint at the top of the stack (index 0), then return it.
		IFlowBreakpoint breakPoint = null;
		String xmiID = "";
		String flowTypeID = "";
		String pointID = "";
		FlowType flowType = null;
		FlowPoint flowPoint = null;
				
		// An empty stack has no top frame to match, so there is no current breakpoint.
		if (stack.getStackFrameList().size() == 0){
			return null;
		}
		if (stack.getStackFrameList().get(0) instanceof EngineFlowStackFrameWrapper){
			flowPoint = ((EngineFlowStackFrameWrapper)stack.getStackFrameList().get(0)).getFlowPoint();
			
			if (flowPoint == null) return null;
			 
			flowType = flowPoint.getFlow();
			pointID = flowPoint.getPointID();
			flowTypeID = flowType.getFlowTypeID();
			//Get the flowEngine in order to obtain the debug launch config
			FlowEngine eng = ((EngineFlowStackFrameWrapper)stack.getStackFrameList().get(0)).getFlowInstance().getFlowEngine();
			
			IProject prj = null;
			ISourceLocator sourceLocator = null;
			// If reading the launch fails, this empty list and a null source locator are what the
			// project checks below receive.
			List refPrjList =new ArrayList();
			try{
				refPrjList =  VFDDirector.getDefault().getLaunch(eng).getLaunchConfiguration().getAttribute("com.ibm.etools.mft.vfd.attr_projectname",new ArrayList()); //$NON-NLS-1$
				sourceLocator = VFDDirector.getDefault().getLaunch(eng).getSourceLocator();
			}
			catch(CoreException e){
				MFTUtils.logError(0, "Cannot get project reference from launch configuration.", e);
			}
					
			for(int i=0;i < breakpoints.length;i++){
				//only flow breakpoints can match the flow point
				if (!(breakpoints[i] instanceof IFlowBreakpoint)) continue; //next breakpoint from the for loop
				
				try{
					xmiID = ((IFlowBreakpoint)breakpoints[i]).getXmiID();
					
				}
				catch(CoreException e){
					MFTUtils.logError(0, " cannot get connection XMI ID from the flow breakpoint Marker.", e); //$NON-NLS-1$
					// A single unreadable marker stops the whole search and returns null instead
					// of skipping to the next breakpoint.
					return null;
				}
				
				String prjName = "";
				prj= ((IFlowBreakpoint)breakpoints[i]).getMarker().getResource().getProject();
				prjName = prj.getName();		
				// The XMI ID must equal flowTypeID, a colon, then pointID, ignoring case; for flow
				// type "A" and point "B" it must be "a:b" or "A:B". The breakpoint's project must
				// also pass both the source path and the launch's project-name list. The first
				// breakpoint that matches wins.
				if (xmiID.equalsIgnoreCase(flowTypeID+':'+pointID)&& (FlowUtils.existInSourcePath(sourceLocator, prjName))&&(FlowUtils.existInReferencePrj(refPrjList, prjName))){
					breakPoint = (IFlowBreakpoint)breakpoints[i];
					break;
				}
			}
				
		}
		
		// Null when the top frame is not an EngineFlowStackFrameWrapper, has no flow point, or no
		// breakpoint matched.
		return (IBreakpoint) breakPoint;
	}
		
	
}
