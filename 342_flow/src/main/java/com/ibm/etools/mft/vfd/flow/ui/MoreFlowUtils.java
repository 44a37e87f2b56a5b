package com.ibm.etools.mft.vfd.flow.ui;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.vfd.flow.FlowDebugPlugin;
import com.ibm.etools.mft.vfd.flow.MFTUtils;
import com.ibm.etools.mft.vfd.flow.breakpoints.FlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.FlowBreakpointUtils;
import com.ibm.etools.mft.vfd.flow.breakpoints.FlowExceptionPoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.FlowStepIntoPoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.IFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.IFlowMarker;
import com.ibm.etools.mft.vfd.flow.editoractions.VFDAddGlobalBreakpointAction;
import com.ibm.etools.mft.vfd.flow.editoractions.VFDAddGlobalBreakpointsAfterAction;
import com.ibm.etools.mft.vfd.flow.editoractions.VFDAddGlobalBreakpointsBeforeAction;
import com.ibm.etools.mft.vfd.flow.editoractions.VFDRemoveGlobalBreakpointAction;
import com.ibm.etools.mft.vfd.flow.model.MFTStackFrame;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.integration.EngineFlowStackFrame;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.IEditorPart;

public class MoreFlowUtils
{
	
	public static IFCBExternalAction[] createEditorActions(FCBGraphicalEditorPart fcbeditor)
	{
		IFCBExternalAction[] actions = {
			new VFDAddGlobalBreakpointAction(fcbeditor), 
		    new VFDRemoveGlobalBreakpointAction(fcbeditor),
		    new VFDAddGlobalBreakpointsAfterAction(fcbeditor),
		    new VFDAddGlobalBreakpointsBeforeAction(fcbeditor)};

		//add dependent actions
		for (int index = 0, numberActions = actions.length; index < numberActions; ++index)
		    for (int index2 = 0; index2 < numberActions; ++index2)
		    	((IFCBObservableAction)actions[index]).registerDependentAction((UpdateAction)actions[index2]);
		
		return actions;
	}
	
	/**
	 * Method removeAllMarkers.
	 * 
	 * This method deactivates the breakpoints of the flow, removes its temporary breakpoints (added at runtime)
	 * and removes all flowpoints.
	 *  
	 * @param flowType
	 */
 	public static void removeAllMarkers(FlowType flowType)
	{
 		
		IBreakpointManager break_manager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = break_manager.getBreakpoints();
		for (int i = 0; i < breakpoints.length; i++)
		{
			try
			{
				// Matching is by prefix on the flow type ID, so flows whose IDs begin with this ID
				// are affected too.
				if (breakpoints[i] instanceof IFlowBreakpoint)
					if (((IFlowBreakpoint)breakpoints[i]).getXmiID().startsWith(flowType.getFlowTypeID()))
						((IFlowBreakpoint)breakpoints[i]).setActive(false);
			}
			catch (CoreException e)
			{
				MFTUtils.logError(0,"Unable to set the active property on the breakpoint", e);
			}
		}
 		
		//removing temporary breakpoints
 		try
 		{
			// Temporary breakpoints are removed, not just deactivated, because a new one is made
			// each time a stop is shown.
			IFlowBreakpoint[] tempBreakpoints = FlowDebugPlugin.getDefault().getFlowpointManager().getTempBreakpoints();
 			for (int i=0;i<tempBreakpoints.length;i++)
 			{
 				if (tempBreakpoints[i].getXmiID().startsWith(flowType.getFlowTypeID())) 
					FlowDebugPlugin.getDefault().getFlowpointManager().removeTempBreakpoint(tempBreakpoints[i]);
 			}
 		}
 		catch(CoreException e)
 		{
 			MFTUtils.logError(0, "Unable to remove temporary breakpoint", e);
 		}
 		
 		//removing all flowpoints
		IFlowMarker[] flowpoints = FlowDebugPlugin.getDefault().getFlowpointManager().getFlowpoints();
 		// All flowpoints are removed, regardless of flow type.
 		for (int i=0; i<flowpoints.length; i++)
 		{
			try
			{
				FlowDebugPlugin.getDefault().getFlowpointManager().removeFlowpoint(flowpoints[i]);
			}
			catch (CoreException e)
			{
 				MFTUtils.logError(0, "Unable to remove breakpoint", e);
			}
 		}

	}
	
	/**
	 * Method updateMarkers.
	 * 
	 * Finds the thread that runs the given flow instance and updates the markers
	 * for its top stack frame.
	 * 
	 * @param flowInstance -- the flow instance whose markers are updated
	 */
	public static void updateMarkers(FlowInstance flowInstance)
	{
		if (flowInstance == null) return;
		
		FlowEngine flowEngine = flowInstance.getFlowEngine();		
		String flowInstanceID = flowInstance.getFlowInstanceID();
		
		VFDDebugTarget debugTarget = null;
		VFDThread thread = null;
		IStackFrame stackFrame = null;
		IDebugTarget[] debugTargets = VFDDirector.getDefault().getDebugTargets();
		// When several threads match, the last one found wins.
		for (int i = 0; i < debugTargets.length; i++) {
			if (debugTargets[i] instanceof VFDDebugTarget) {
				debugTarget = (VFDDebugTarget)debugTargets[i];
				if (debugTarget.getFlowEngine().equals(flowEngine)) {
					IThread[] threads = debugTarget.getThreads();
					for (int index = 0; index < threads.length; index++) {
						if (threads[index] instanceof VFDThread
								&& ((VFDThread)threads[index]).getFlowInstance().getFlowInstanceID().equals(flowInstanceID)) {
							thread = (VFDThread)threads[index];
						}
					}
				}
			}
		}
		
		// If no debug target runs this engine, or no thread runs this instance, thread is still
		// null here.
		stackFrame = thread.getTopStackFrame();
		if (stackFrame != null && stackFrame instanceof MFTStackFrame) {
			MFTStackFrame mftStackFrame = (MFTStackFrame) stackFrame;
			// if breakpoints have been set then they have changed and need to be removed and re-added.
			 updateMarker(mftStackFrame);
		}
	}

	/**
	 * @param originalConnection -- original ConnectionFlow point
	 * @param mftStackFrame -- the stack frame that hits the breakpoint
	 * @return the actual added breakpoint.
	 */
	public static IFlowBreakpoint addTempBreakpoint(ConnectionFlowPoint originalConnection, MFTStackFrame mftStackFrame)
	{

		IEditorPart editor = mftStackFrame.getFlowEditor();
		if (editor == null )//editor isn't open
			return null;
		
		// Only the graphical flow editor exposes the composition model searched below; any other
		// editor yields null.
		if( editor instanceof FCBGraphicalEditorPart ) 
		{
			Iterator itr = ((FCBGraphicalEditorPart)editor).getCompositionModel().getConnections().iterator();
			while (itr.hasNext())
			{
				TerminalToTerminalLink ne = (TerminalToTerminalLink)itr.next();
				if( ne instanceof FCMConnection )
				{
					FCMConnection con = (FCMConnection)ne;
					String xmiid = FlowUtils.getXmiID(con);
	
					//getting xmiID of the flow point
					String xmiIdOfFlowPoint = FlowUtils.getXMIID(originalConnection);
					
					// The first connection whose xmiID matches is used; the breakpoint is returned
					// even when the flow file is null, in which case it is null.
					if (xmiid.equals(xmiIdOfFlowPoint)) { //found the connection that has the breakpoint
	
						Map map = new HashMap();
						map.put("refID", EcoreUtil.getURI(con).toString()); 
						map.put(IBreakpoint.ENABLED, new Boolean(true));
						map.put("isVisible", new Boolean(true));
						map.put("displayID", FlowUtils.getDisplayID(con));
						map.put("xmiid", xmiid); 
						map.put("active", new Boolean(true));
						map.put("temp", new Boolean(true));
						// These attributes describe a visible, enabled, active temporary
						// breakpoint drawn at the top centre of the connection.
						map.put("anchorPoint", "TOP_CENTRE");
						
						IFlowBreakpoint breakpoint = null;
						try
						{
							IFile flowFile = mftStackFrame.getFlowFile();
							if (flowFile != null) {
								breakpoint = new FlowBreakpoint(flowFile, map);
								breakpoint.setTemp(true);
								FlowDebugPlugin.getDefault().getFlowpointManager().addTempBreakpoint(breakpoint);
							}
						}
						catch (CoreException e)
						{
							MFTUtils.logError(0, "Unable to add a temporary breakpoint", e);
						}
						return breakpoint;
					}
				}
			}
		}
		return null;
	}
	
	public static void addStepIntopoint(NodeFlowPoint originalnode, MFTStackFrame mftStackFrame)
	{

		IEditorPart editor = mftStackFrame.getFlowEditor();
		if (editor == null )//editor isn't open
			return;
		
		if( editor instanceof FCBGraphicalEditorPart ) 
		{
			Iterator itr = ((FCBGraphicalEditorPart)editor).getCompositionModel().getNodes().iterator();
			while (itr.hasNext())
			{
				FCMNode nd = (FCMNode)itr.next();
				String xmiid = FlowUtils.getXmiID(nd);

				//getting xmiID of the flow point
				String xmiIdOfFlowPoint = FlowUtils.getXMIID(originalnode);
				
				// Only the first matching node gets a step-into point; no point is added when the
				// flow file is null.
				if (xmiid.equals(xmiIdOfFlowPoint)) { //found the node
					Map map = new HashMap();
					map.put("refID", EcoreUtil.getURI(nd).toString()); 
					map.put("isVisible", new Boolean(true));
					map.put("anchorPoint", "TOP_CENTRE");
					map.put("hint", "BOTTOM_CENTRE");
					map.put("xmiid", FlowUtils.getXmiID(nd)); 
					
					FlowStepIntoPoint stepInto = null;
					try
					{
						IFile flowFile = mftStackFrame.getFlowFile();
						if (flowFile != null) {
							stepInto = new FlowStepIntoPoint(flowFile, map);
							FlowDebugPlugin.getDefault().getFlowpointManager().addFlowpoint(stepInto);
						}						
					}
					catch (CoreException e)
					{
						MFTUtils.logError(0, "Unable to add a stepInto point", e);
					}
					return;
				}
			}
		}
		return;
	}
	
	public static IFlowMarker addExceptionpoint(NodeFlowPoint originalnode, MFTStackFrame mftStackFrame)
	{

		IEditorPart editor = mftStackFrame.getFlowEditor();
		if (editor == null )//editor isn't open
			return null;
		
		if( editor instanceof FCBGraphicalEditorPart ) 
		{
			Iterator itr = ((FCBGraphicalEditorPart)editor).getCompositionModel().getNodes().iterator();
			while (itr.hasNext())
			{
				FCMNode nd = (FCMNode)itr.next();
				String xmiid = FlowUtils.getXmiID(nd);

				//getting xmiID of the flow point
				String xmiIdOfFlowPoint = FlowUtils.getXMIID(originalnode);
				
				// Exception points use the same attributes as step-into points; null is returned
				// if the flow file is missing or creation fails.
				if (xmiid.equals(xmiIdOfFlowPoint)) { //found the node
					Map map = new HashMap();
					map.put("refID", EcoreUtil.getURI(nd).toString()); 
					map.put("isVisible", new Boolean(true));
					map.put("anchorPoint", "TOP_CENTRE");
					map.put("hint", "BOTTOM_CENTRE");
					map.put("xmiid", FlowUtils.getXmiID(nd)); 
					
					IFlowMarker exception = null;
					try
					{
						IFile flowFile = mftStackFrame.getFlowFile();
						if (flowFile != null) {
							exception = new FlowExceptionPoint(flowFile, map);
							FlowDebugPlugin.getDefault().getFlowpointManager().addFlowpoint(exception);
						}
					}
					catch (CoreException e)
					{
						MFTUtils.logError(0, "Unable to add exception point", e);
					}
					return exception;
				}
			}
		}
		return null;
	}
	/**
	 * @param flowPoint
	 * @return a breakpoint with the same xmiID as flowPoint
	 */
	public static IBreakpoint getBreakpoint(FlowPoint flowPoint)
	{
		// For anything other than a connection flow point the lookup runs with an empty xmiID.
		String xmiID = "";
		if (flowPoint instanceof ConnectionFlowPoint)
			xmiID = FlowUtils.getXMIID((ConnectionFlowPoint)flowPoint);
		
		IBreakpoint breakPoint = null;
		try
		{
			breakPoint = FlowBreakpointUtils.getBreakpoint(xmiID);
		}
		catch (CoreException e)
		{
			MFTUtils.logError(0, "Unable to get breakpoint", e);
		}
		
		return breakPoint;
	}
	
	/**
	 * @param breakpoint, the breakpoint that need to be converted to flowPoint
	 * @param flowEngine, the flowEngine that contains the flow for which we want to create the flowPoint
	 * @return the connection flow point, or null if it cannot be created
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(IFlowBreakpoint breakpoint, FlowEngine flowEngine)
	{
		String flowName = getFlowName(breakpoint);
		FlowType flowType = null;
		try
		{
			// The flow type is built from the single name taken from the breakpoint's xmiID; a
			// null name from getFlowName is passed through.
			flowType = new FlowType(flowEngine, new String[]{flowName});
		}
		catch (VFDCoreException e)
		{
			VFDUtils.logError(0, "Unable to create flowType", e);
			return null;
		}
		return getConnectionFlowPoint(breakpoint, flowType);
	}

	/**
	 * Method getConnectionFlowPoint.
	 * @param breakpoint -- breakpoint that needs to be converted into a connectionflowpoint
	 * @param flowType -- flowType that this flow is within.
	 * @return -- the actual flow point object
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(IFlowBreakpoint breakpoint, FlowType flowType)
	{
		try
		{
			// The xmiID's four connection parts fill the source node, source terminal, target node
			// and target terminal in that order.
			String[] values = parseConnectionXMIID(breakpoint.getXmiID());
			return new ConnectionFlowPoint(flowType, values[0], values[1],values[2],values[3]);
		}
		catch (CoreException e)
		{
			MFTUtils.logError(0, "Unable to get the xmiID for the breakpoint", e);
		}
		catch (VFDCoreException e)
		{
			MFTUtils.logError(0, "Unable to create a connection flow point", e);
		}		
		
		return null;
	}
	
	/**
	 * @param xmiID -- the xmiID of the connection flow point
	 * @return -- returns an array of strings, where:
	 * 			  String[0] = sourceNode name of the connection
	 *            String[1] = source terminal name of the connection
	 *            String[2] = target node name of the connection
	 *            String[3] = target terminal name of the connection
	 */
	public static String[] parseConnectionXMIID(String xmiID)
	{
		// Expects the form "flow:srcNode.srcTerminal+tgtNode.tgtTerminal"; "f:A.out+B.in" gives
		// {"A","out","B","in"}. A missing '.' or '+' makes indexOf return -1 and substring throw.
		String[] result = new String[4];
		String temp = xmiID.substring(xmiID.indexOf(":")+1);
		result[0] = temp.substring(0, temp.indexOf("."));
		temp = temp.substring(temp.indexOf(".")+1);
		result[1] = temp.substring(0, temp.indexOf("+"));
		temp = temp.substring(temp.indexOf("+")+1);
		result[2] = temp.substring(0, temp.indexOf("."));
		// Everything after the first '.' of the target part is kept, so a terminal name containing
		// '.' stays whole.
		result[3] = temp.substring(temp.indexOf(".")+1);
		
		return result;
	}
	
	public static String getFlowName(IFlowBreakpoint breakpoint)
	{
		String name = "";
		try
		{
			// The flow name is the text before the first ':'; with no ':' indexOf is -1 and
			// substring throws StringIndexOutOfBoundsException.
			name = breakpoint.getXmiID().substring(0,breakpoint.getXmiID().indexOf(":"));
		}
		catch (CoreException e)
		{
			MFTUtils.logError(0, "Unable to retrieve the xmiID of the flowPoint", e);
			return null;
		}
		
		return name;
	}
	
	/**
	 * @param mftStackFrame -- the stack frame that hit the breakpoint.
	 * @return the active breakpoint at the frame's flow point, or null if there is none
	 */
	public static IFlowBreakpoint updateMarker(MFTStackFrame mftStackFrame)
	{
		IFlowBreakpoint breakpoint = null; //the breakpoint of interest

		FlowPoint flowPoint = mftStackFrame.getFlowPoint();
		SuperStackFrame stackFrame = mftStackFrame.getCallStackFrame();
		FlowType flowType = null;
		if (stackFrame != null) {
			if (stackFrame instanceof EngineFlowStackFrame) 
				flowType =  stackFrame.getFlowInstance().getFlowType();
			else if (stackFrame instanceof EngineFlowStackFrameWrapper)
				flowType =((EngineFlowStackFrameWrapper)stackFrame).getEngineStackFrame().getContainedFlow();
		}
		// Without a flow type no markers can be matched, so the user is told and nothing is
		// changed.
		if (flowType == null) {
			MFTUtils.logError(0, "MoreFlowUtils::UpdateMarker; There is no flowtype object.", null);
			MFTUtils.displayError(21, null);
			return null;
		}
		
		// All markers of this flow are cleared first so only those for the current stop remain
		// active.
		removeAllMarkers(flowType);
		
		String flowName = flowType.getFlowTypeID();
		
		if (flowPoint instanceof ConnectionFlowPoint) 
		{
			//getting xmiID of the flow point
			String xmiIdOfFlowPoint = "";
			// flowPoint is non-null inside this branch, since instanceof succeeded.
			if ( flowPoint != null)
				xmiIdOfFlowPoint = flowName + ":" + flowPoint.getPointID();
			else
				xmiIdOfFlowPoint = flowName;
			// Global breakpoints are searched first, then instance breakpoints, then a temporary
			// one is added, so at most one breakpoint is activated.
			boolean findActiveBreakpoints = false;
			
			//look for global breakpoint
			IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
			IBreakpoint[] globalBreakpoints = breakpointManager.getBreakpoints(mftStackFrame.getModelIdentifier());
			for (int i=0; i<globalBreakpoints.length; i++) {
				if (globalBreakpoints[i] instanceof GlobalFlowBreakpoint) {
					try
					{
						// The comparison ignores case.
						if (((GlobalFlowBreakpoint)globalBreakpoints[i]).getXmiID().equalsIgnoreCase(xmiIdOfFlowPoint) )
						{
							((IFlowBreakpoint)globalBreakpoints[i]).setActive(true);
							breakpoint = (IFlowBreakpoint)globalBreakpoints[i];
							findActiveBreakpoints = true;
							break;
						}
					}
					catch (CoreException e)
					{
						MFTUtils.logError(0, "can not get and set flow breakpoint attruibte", e);
						MFTUtils.displayError(13,e);
						return null;
					}
				} 
			}

			if (!findActiveBreakpoints) {
				//look for instance breakpoint
				VFDBreakpoint[] instanceBreakpoints = VFDPlugin.getDefault().getInstanceBreakpointManager().getInstanceBreakpoints();
				for (int i = 0; i < instanceBreakpoints.length; ++i ) 
				{
					if (instanceBreakpoints[i] instanceof FlowBreakpoint) {
					try
					{
						if (((FlowBreakpoint)instanceBreakpoints[i]).getXmiID().equalsIgnoreCase(xmiIdOfFlowPoint))
						{
							VFDThread thread = (VFDThread)mftStackFrame.getThread();
							// An instance breakpoint counts only if it is registered for this
							// frame's thread.
							if (VFDPlugin.getDefault().getInstanceBreakpointManager().contains(instanceBreakpoints[i], thread)) {
								((IFlowBreakpoint)instanceBreakpoints[i]).setActive(true);
								breakpoint = (IFlowBreakpoint)instanceBreakpoints[i];
								findActiveBreakpoints = true;
								break;
							}
						}
					}
					catch (CoreException e)
					{
						MFTUtils.logError(0, "can not get and set flow breakpoint attruibte", e);
						MFTUtils.displayError(13,e);
						return null;
					}
					}
				}
			}

			if (!findActiveBreakpoints) 
			{
				//	add temp breakpoint
				addTempBreakpoint((ConnectionFlowPoint)flowPoint, mftStackFrame);
			}			
		}
		else  
		{
			if ( flowPoint != null && (flowPoint instanceof NodeFlowPoint))
				 addExceptionpoint((NodeFlowPoint)flowPoint, mftStackFrame);
		}
		
		// add stepinto breakpoint
  		SourceDebugInfo sourceInfo = mftStackFrame.getCallStackFrame().getSourceDebugInfo();
  		if (sourceInfo != null) {
			// A step-into point is shown only when the frame can step into source and that source
			// is attached to a node.
			if (mftStackFrame.canStepIntoSource() && sourceInfo.getFlowPointHandle().getFlowPoint() instanceof NodeFlowPoint)  {
				addStepIntopoint((NodeFlowPoint)sourceInfo.getFlowPointHandle().getFlowPoint(), mftStackFrame);
			}
		}
 
  		return breakpoint;
	}
	
	
	/**
	 * Converts a name whose parts are separated by '/' characters into a name whose parts are separated by '.'.
	 * @param cobolName
	 * @return the display name, or an empty string for null
	 */
	public static String getDisplayName(String cobolName)
	{
		if (cobolName == null)
			return "";
		
		return cobolName.replace('/','.');
	}
	
	/**
	 * @param resource -- needs to be the resource on which the breakpoint was added. The resource should have 
	 * 				   the same name as the name of the flow file that the resource exist in and it needs to
	 * 				   be the resource being deleted that contains the breakpoint.
	 * @param refId -- the refID.
	 */
	public static void  removeBreakpointWhenConnectionRemoved(IResource resource, String refId)
	{
		String targetFlowName = resource.getName();
		IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = breakpointManager.getBreakpoints("com.ibm.etools.mft.vfd.flow.MFTModelPresentation");
		for (int i=0; i<breakpoints.length; i++) {
			try
			{
				// A breakpoint without a refID attribute gives null here and equals throws
				// NullPointerException, which is not caught.
				String breakPointRefId = (String)breakpoints[i].getMarker().getAttribute("refID");
				String breakFlowName = breakpoints[i].getMarker().getResource().getName();
				// Both the refID and the resource name must match, since refIDs alone may repeat
				// across flow files.
				if (breakPointRefId.equals(refId) && breakFlowName.equals(targetFlowName))
					DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(breakpoints[i], true);
			}
			catch (CoreException e)
			{
				MFTUtils.logError(0, "can not remove the breakpoint on the connection when the connection is deleted.", e);
			}
		}
	}

}
