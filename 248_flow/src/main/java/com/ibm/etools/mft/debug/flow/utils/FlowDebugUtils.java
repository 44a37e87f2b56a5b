package com.ibm.etools.mft.debug.flow.utils;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.ConnectionFlowPoint;
import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowStackFrame;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.command.core.NodeFlowPoint;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.command.esql.core.CallStackFrame;
import com.ibm.etools.mft.debug.common.WBIDebugUtils;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.FlowErrorMessages;
import com.ibm.etools.mft.debug.flow.breakpoints.AbstractFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.breakpoints.FlowExceptionPoint;
import com.ibm.etools.mft.debug.flow.breakpoints.FlowStepIntoPoint;
import com.ibm.etools.mft.debug.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.breakpoints.InstanceBreakPoint;
import com.ibm.etools.mft.debug.flow.editoractions.AddGlobalFlowBreakpointAction;
import com.ibm.etools.mft.debug.flow.editoractions.AddGlobalFlowBreakpointsAfterAction;
import com.ibm.etools.mft.debug.flow.editoractions.AddGlobalFlowBreakpointsBeforeAction;
import com.ibm.etools.mft.debug.flow.editoractions.RemoveGlobalFlowBreakpointAction;
import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.integration.EngineFlowStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;
import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIDebugMessageDialog;
import com.ibm.etools.mft.debug.utils.MBEditorUtils;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.IEditorPart;

/**
 * This class holds utility methods to be used by many classes in the plugin
 */
public class FlowDebugUtils {
	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-I66>> (C) Copyright Example Corp 2004, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

    static Logger logger = Logger.getLogger(WBIDebugUtils.class);

	/**
	 * Add an exception breakpoint to the specified NodeFlowPoint
	 * 
	 * @param n the node flow point
	 * @param flow the stack frame showing the flow
	 * @return the exception point, or null if none was created
	 */
	public static FlowExceptionPoint addExceptionpoint(NodeFlowPoint n, FlowUIStackFrame flow) {
		FlowExceptionPoint fep = null;
		String invisibleXmiId = "";
		IEditorPart ep = flow.getFlowEditor();
		if (ep == null){
			return null;
		}
		IFile flowFile;
		boolean visible = true;
		String anchorPoint = "TOP_CENTRE";
		String hint = "BOTTOM_CENTRE";
		String xmiID = MBEditorUtils.getXMIID(n);
		
		// Breakpoints can only be placed through a graphical flow editor. For any other editor, or
		// when no node matches the xmiID, null is returned.
		if (ep instanceof FCBGraphicalEditorPart) {
			FCBGraphicalEditorPart gfEditor = (FCBGraphicalEditorPart) ep;
			Composition model = gfEditor.getCompositionModel();
			// Get the list of nodes
			EList nodes = model.getNodes();
			// Iterate over these to find the matching FCMNode
			for (int i = 0; i < nodes.size(); i++) {
				FCMNode node = (FCMNode) nodes.get(i);
				// See if this is the correct node
				if (MBEditorUtils.getXmiID(node).equals(xmiID)) {
					invisibleXmiId = EcoreUtil.getURI(node).toString();
					try {
						flowFile = flow.getFlowFile();

						if (flowFile != null) {
							// Save the flow point to the workspace
							fep = createExceptionBreakpoint(flowFile, invisibleXmiId,visible, anchorPoint, hint, xmiID);
							// Register the breakpoint with the flow manager
							FlowDebugPlugin.getDefault().getFlowpointManager().addFlowpoint(fep);
						}
					} catch (CoreException e) {
						logError(0, "Unable to add exception point", e);
					}

					// The match is returned even when flowFile is null or creation failed; in both
					// cases fep is still null.
					return fep;
				}
			}
		}

		return null;

	}

	/**
	 * Add a step into breakpoint to the specified NodeFlowPoint
	 * 
	 * @param n the node flow point
	 * @param flow the stack frame showing the flow
	 */
	public static void addStepIntopoint(NodeFlowPoint n, FlowUIStackFrame flow) {
		FlowStepIntoPoint sip = null;
		String invisibleXmiId = "";

		IEditorPart ep = flow.getFlowEditor();
		if (ep == null){
			return;
		}
		IFile flowFile;
		boolean visible = true;
		String anchorPoint = "TOP_CENTRE";
		String hint = "BOTTOM_CENTRE";
		String xmiID = MBEditorUtils.getXMIID(n);
		
		if (ep instanceof FCBGraphicalEditorPart) {
			FCBGraphicalEditorPart gfEditor = (FCBGraphicalEditorPart) ep;
			Composition model = gfEditor.getCompositionModel();
			// Get the list of nodes
			EList connections = model.getNodes();
			// Iterate over these to find the matching FCMNode
			for (int i = 0; i < connections.size(); i++) {
				FCMNode node = (FCMNode) connections.get(i);
				// See if this is the correct node
				if (MBEditorUtils.getXmiID(node).equals(xmiID)) {
					invisibleXmiId = EcoreUtil.getURI(node).toString();
					try {
						flowFile = flow.getFlowFile();
						if (flowFile != null) {
							// Save the flow point to the workspace
							sip = createStepIntoBreakpoint(flowFile, invisibleXmiId,visible, anchorPoint, hint, xmiID);
							// Register the breakpoint with the flow manager
							FlowDebugPlugin.getDefault().getFlowpointManager().addFlowpoint(sip);
						}
					} catch (CoreException e) {
						logError(0, "Unable to add a stepInto point", e);
					}
					
					return;
				}
			}
		}

	}

	/**
	 * Add a temporary breakpoint to the specified ConnectionFlowPoint
	 * 
	 * @param n the connection flow point
	 * @param flow the stack frame showing the flow
	 * @return the temporary breakpoint, or null if none was created
	 */
	public static AbstractFlowBreakpoint addTempBreakpoint(ConnectionFlowPoint n, FlowUIStackFrame flow) {
		InstanceBreakPoint bp = null;
		String invisibleXmiId = "";
		
		IEditorPart ep = flow.getFlowEditor();
		if (ep == null){
			return null;
		}
		
		if (ep instanceof FCBGraphicalEditorPart) {
			FCBGraphicalEditorPart gfEditor = (FCBGraphicalEditorPart) ep;
			Composition model = gfEditor.getCompositionModel();
			// Get the list of connections
			EList connections = model.getConnections();
			// Iterate over these to find the matching FCMConnection
			for (int i = 0; i < connections.size(); i++) {
				TerminalToTerminalLink connection = (TerminalToTerminalLink) connections.get(i);
				
				// See if this is an FCMConnection
				if (!(connection instanceof FCMConnection)) {
					continue;
				}
				FCMConnection conn = (FCMConnection) connection;
				String xmiID = MBEditorUtils.getXmiID(conn);
				// See if this is the correct connection
				if (xmiID.equals(MBEditorUtils.getXMIID(n))) {
					invisibleXmiId = EcoreUtil.getURI(conn).toString();
					
					IFile flowFile;
					boolean visible = true;
					boolean enabled = true;
					String refID = MBEditorUtils.getDisplayID(conn);
					boolean active = true; // The bp should be active
					boolean temp = true; // This is a temporary breakpoint
					String anchorPoint = "TOP_CENTRE";
					String hint = null;
					try {
						flowFile = flow.getFlowFile();
						if (flowFile != null) {
							// Save the flow point to the workspace
							bp = createInstanceBreakpoint(flowFile, invisibleXmiId,visible, enabled, refID, xmiID, active,temp, anchorPoint, hint);
							// Register the breakpoint with the flow manager
							FlowDebugPlugin.getDefault().getFlowpointManager().addTempBreakpoint(bp);
						}
					} catch (CoreException e) {
						logError(0, "Unable to add a temporary breakpoint", e);
					}
					
					return bp;
				}
			}
		}
		return null;
	}

	/**
	 * Creates the flow breakpoint actions for the given editor.
	 * 
	 * @param graphEditor
	 * @return IFCBExternalAction[]
	 */
	public static IFCBExternalAction[] createEditorActions(FCBGraphicalEditorPart graphEditor) {
		IFCBExternalAction[] actions = new IFCBExternalAction[] { 
				new AddGlobalFlowBreakpointAction(graphEditor),
				new RemoveGlobalFlowBreakpointAction(graphEditor),
				new AddGlobalFlowBreakpointsAfterAction(graphEditor), 
				new AddGlobalFlowBreakpointsBeforeAction(graphEditor) };
		int len = actions.length;
		// Register every action as a dependent of every action
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len; j++) {
				((IFCBObservableAction) actions[i]).registerDependentAction((UpdateAction) actions[j]);
			}
		}

		return actions;
	}

	/**
	 * Log an error to the log file and display a dialog to the user
	 * 
	 * @param errorNumber
	 * @param e the exception causing the error
	 */
	public static void displayError(int errorNumber, Exception e) {
		Status errorStatus = logError(errorNumber, FlowErrorMessages
				.getReasonAndResolution(errorNumber), e);
		WBIDebugMessageDialog.showErrorDialog(errorStatus, FlowErrorMessages.getDialogTitle(errorNumber), FlowErrorMessages.getMessage(errorNumber));
	}

	/**
	 * Gets the IBreakpoint corresponding to the given FlowPoint 
	 */
	public static IBreakpoint getBreakpoint(FlowPoint point, IFile flowFile) {
		IBreakpoint bp = null;
		String xmiid = "";
		// Calculate the xmiid for the flow point
		if (point instanceof ConnectionFlowPoint) {
			ConnectionFlowPoint fcp = (ConnectionFlowPoint) point;
			xmiid = MBEditorUtils.getXMIID(fcp);
		}
		// Call the method to find an equivalent breakpoint
		try {		
			bp = getBreakpoint(xmiid, flowFile);
		} catch (CoreException e) {
			logError(0, "Unable to get breakpoint", e);
		}
		return bp;
	}

	/**
	 * This method finds and returns a flow breakpoint with the given xmiid
	 * 
	 * @param xmiid the xml id for the breakpoint
	 * @param flowFile the flow file
	 * @return the breakpoint, or null if no matching breakpoint was found
	 * @throws CoreException
	 */
	public static IBreakpoint getBreakpoint(String xmiid, IFile flowFile) throws CoreException {
		IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = manager.getBreakpoints();
		
		//Check if any of the breakpoints match the xmiid
		for (int i = 0; flowFile != null && i < breakpoints.length; i++) {
			
			// If this is not a flow breakpoint then discard
			if (!(breakpoints[i] instanceof AbstractFlowBreakpoint))
				continue;
			AbstractFlowBreakpoint fBp = (AbstractFlowBreakpoint) breakpoints[i];
			IFile breakpointFile = fBp.getFile();

			// Test if this is the same xmiid and for the same flow
			if (fBp.getXmiID().equals(xmiid)) {
				if (breakpointFile != null && breakpointFile.getFullPath().equals(flowFile.getFullPath())) {
					return (IBreakpoint)fBp;
				}
			}
		}
		return null;
	}

	/**
	 * This method returns a ConnectionFlowPoint
	 * 
	 * @param absBreakpoint	 The flow breakpoint
	 * @param engineID
	 * @return the connection flow point, or null if it could not be created
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(AbstractFlowBreakpoint absBreakpoint, EngineID engineID) {
		//Generate a flow type id from the flow name
		String k = FlowDebugUtils.getFlowName(absBreakpoint);
		// The flow name becomes the single ID of the FlowType. If getFlowName returned null, the
		// FlowType is built from a null ID.
		String[] flowTypeIDS = {k};
		FlowType flowType;
		try {
			flowType = new FlowType(flowTypeIDS);
		} catch (DebugCoreException e) {
			logError(0, "Unable to create flowType", e);
			return null;
		}
		return getConnectionFlowPoint(absBreakpoint, flowType);
	}
	
	/**
	 * This method returns a ConnectionFlowPoint
	 * 
	 * @param absBreakpoint	 The flow breakpoint
	 * @param flowType
	 * @return the connection flow point, or null if it could not be created
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(AbstractFlowBreakpoint absBreakpoint, FlowType flowType) {
		ConnectionFlowPoint fcp = null;
		try {
			String xmiID = absBreakpoint.getXmiID();
			// Breakpoint xmiIDs have the form flowName:srcNode.srcTerminal+tgtNode.tgtTerminal.
			// Text after the first colon is the connection part; for "f1:A.out+B.in" this yields
			// cp "A.out+B.in".
			String cp = xmiID.substring(xmiID.indexOf(":") + 1);
	
			// Each later split keys on the first '.' or '+', so node labels must not contain '.'.
			// From "A.out+B.in" this gives A, then "out+B.in", out, "B.in", B and in. If a
			// separator is missing, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException, which neither catch block handles.
			String sourceNodeLabel = cp.substring(0, cp.indexOf("."));
			String terminalPart = cp.substring(cp.indexOf(".") + 1);
			String sourceTerminalLabel = terminalPart.substring(0, terminalPart.indexOf("+"));
			String targetPart = terminalPart.substring(terminalPart.indexOf("+") + 1);
			String targetNodeLabel = targetPart.substring(0, targetPart.indexOf("."));
			String targetTerminalLabel = targetPart.substring(targetPart.indexOf(".") + 1);
			
			fcp = new ConnectionFlowPoint(
				flowType,
				sourceNodeLabel,
				sourceTerminalLabel,
				targetNodeLabel,
				targetTerminalLabel);
		} catch (CoreException e) {
			logError(0, "Unable to get the xmiID for the breakpoint", e);
		} catch (DebugCoreException e) {
			logError(0, "Unable to create a connection flow point", e);
		}
		return fcp;
	}
	
	/**
	 * Convert a path to a human friendly name
	 * 
	 * @param inStr the name to convert
	 * @return returns the new name
	 */
	public static String getDisplayName(String inStr) {
		
		// A null path yields an empty string. Otherwise every '/' is turned into '.', so "a/b/c"
		// gives "a.b.c".
		if (inStr == null){
			return "";
		}
		
		return inStr.replace('/', '.');
	}

	/**
	 * Get the flow name this breakpoint is associated with
	 * 
	 * @param absBreakpoint
	 * @return flow name
	 */
	public static String getFlowName(AbstractFlowBreakpoint absBreakpoint) {
		String k;
		try {
			k = absBreakpoint.getXmiID();
			// Only the text before the first colon is kept, so "f1:A.out+B.in" gives "f1". If
			// there is no colon, indexOf returns -1 and substring throws an unchecked exception
			// instead of returning null.
			k = k.substring(0, absBreakpoint.getXmiID().indexOf(":"));
			return k;
		} catch (CoreException e) {
			logError(0, "Unable to retrieve the xmiID of the flowPoint", e);
		}
		return null;
	}

	/**
	 * @return all temporary flow breakpoints known to the breakpoint manager
	 */
	public static AbstractFlowBreakpoint[] getTempBreakpoints() throws CoreException {
		Vector tempBreakpoints = new Vector();
		IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = manager.getBreakpoints();

		// Test for each breakpoint
		for (int i = 0; i < breakpoints.length; i++) {
			if (!(breakpoints[i] instanceof AbstractFlowBreakpoint)) {
				continue;
			}
			AbstractFlowBreakpoint absBreakpoint = (AbstractFlowBreakpoint) breakpoints[i];

			// See if it is a temp breakpoint
			if (absBreakpoint.isTemp()) {
				tempBreakpoints.addElement(absBreakpoint);
			}
		}
		// The array is presized to the exact count, so toArray fills it in place. If there are no
		// temporary breakpoints the result is empty, never null.
		AbstractFlowBreakpoint[] temp = new AbstractFlowBreakpoint[tempBreakpoints.size()];
		temp = (AbstractFlowBreakpoint[]) tempBreakpoints.toArray(temp);
		return temp;
	}

	/**
	 * Log an error to the UtilityPlugin log
	 * 
	 * @param errorCode the error code being logged
	 * @param msg the message to log
	 * @param e the exception causing the error
	 */
	public static Status logError(int errorCode, String msg, Exception e) {
		// Get the plugin id for the error
		String pluginId = FlowDebugPlugin.getDefault().getPluginId();
		// Generate a status object for the error
		Status errorStatus = new Status(
			IStatus.ERROR,
			pluginId,
			errorCode,
			msg,
			e);
		// Log the status
		UtilityPlugin.getInstance().getLog().log(errorStatus);
		return errorStatus;
	}

	/**
	 * Remove all markers for the given flow type
	 * 
	 * @param type the flow type to remove markers for
	 */
	public static void removeAllMarkers(FlowType type) {
		String flowTypeID = type.getFlowTypeID();

		// Get the breakpoint manager from the debug plug-in
		IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = manager.getBreakpoints();

		// deactivate all markers of this flow type
		for (int i = 0; i < breakpoints.length; i++) {
			try {
				if (breakpoints[i] instanceof AbstractFlowBreakpoint) {
					AbstractFlowBreakpoint aBp = (AbstractFlowBreakpoint) breakpoints[i];
					// Matching is by prefix on the flow type ID. Any breakpoint whose xmiID starts
					// with that text is deactivated, which includes flows whose names begin with
					// the same characters.
					if (((AbstractFlowBreakpoint) breakpoints[i]).getXmiID().startsWith(flowTypeID)) {
						// deactivate the breakpoint
						aBp.setActive(false);
					}
				}
			} catch (CoreException e) {
				logError(0, "Unable to set the active property on the breakpoint", e);
			}
		}

		// Remove all temporary breakpoints of this flow type
		try {
			// The temporary breakpoints are taken from the flowpoint manager, not from the
			// platform breakpoint manager, and only those with the flow type prefix are removed.
			AbstractFlowBreakpoint[] tempBreakpoints =
				FlowDebugPlugin.getDefault().getFlowpointManager().getTempBreakpoints();
			for (int i = 0; i < tempBreakpoints.length; i++) {
				// Remove the breakpoint
				if (tempBreakpoints[i].getXmiID().startsWith(flowTypeID)) {
					FlowDebugPlugin.getDefault().getFlowpointManager().removeTempBreakpoint(tempBreakpoints[i]);
				}
			}
		} catch (CoreException e) {
			logError(0, "Unable to remove temporary breakpoint", e);
		}

		// Remove all flowpoints
		AbstractFlowBreakpoint[] tempBreakpoints = FlowDebugPlugin.getDefault().getFlowpointManager().getFlowpoints();
		for (int i = 0; i < tempBreakpoints.length; i++) {
			try {
				// Remove the breakpoint
				FlowDebugPlugin.getDefault().getFlowpointManager().removeFlowpoint(tempBreakpoints[i]);
			} catch (CoreException e) {
				logError(0, "Unable to remove breakpoint", e);
			}
		}
	}

	public static void createEngineFlowStackFrames(EngineStackWrapper stack, CallStackFrame frame, SourceDebugInfo info, int frameLevel) {
		// getFlowNameList keeps the outermost flow first. The loop below walks it backwards so the
		// innermost frame is added first, and frameLevel rises by one for each frame that is
		// actually added.
		String[] flowNameList = getFlowNameList(frame.getNodeName());
		//Flow name list is sorted from outermost to innermost so start with the innermost and move to outermost
		for (int i = flowNameList.length - 1; i >= 0; i--) {
             
			// Add the engine flow stack frame only if the flow is not opaque
			if (!isOpaqueNode(flowNameList[i])) {
                   
				String[] flowTypeID = new String[1];
				flowTypeID[0] = flowNameList[i];
				try {
					FlowType type = new FlowType(flowTypeID);

					//Dont pass the current flow point as it could refer to a point in an opaque subflow
					FlowStackFrame frameToAdd = new FlowStackFrame(info.getFlowInstance(), type, flowNameList[i], null, 1);

					// Now create an engine frame to add to the wrapper
					EngineFlowStackFrameWrapper engineFrame = new EngineFlowStackFrameWrapper(info.getFlowInstance(), null, frameToAdd, frameLevel++, info);
					engineFrame.setStackFrameType("DataFlowEngine");
					stack.addEngineStackFrame(engineFrame);                  
				} catch (DebugCoreException e) {
					logError(0, "Unenable to create the flow stack frame", e);
				} catch (Exception e) {
					logError(0, "Unenable to create the flow stack frame", e);
				}
			}
		}
	}

	/**
	 * Check if the given child flow is opaque.
	 * 
	 * @param flowName --
	 *             child flow name
	 * @return TRUE if a .msgflow or .msgnode file for the flow is found in the plug-in space
	 */
	public static final boolean isOpaqueNode(String flowName) {
		//  build the message flow file name from the child flow name
		String childFlowURI = flowName.replace('.', '/') + ".msgflow"; //$NON-NLS-1$
		String dbgTxtfileURI = flowName.replace('.', '/') + ".msgnode"; //$NON-NLS-1$		
		IPath childFlowPathURI = new Path(childFlowURI);
		IPath dbgTxtfilePathURI = new Path(dbgTxtfileURI);		

		// search the plug-in space roots
		ISearchRoot[] pathArray = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		for (int index = 0; index < pathArray.length; index++) {
        	
			ISearchRoot root = pathArray[index];

			PluginspaceSearchMatch searchMatchInfo = (PluginspaceSearchMatch) root.match(childFlowPathURI);
			if (searchMatchInfo != null) {
				// this is an opaque node
				return true;
			}
			PluginspaceSearchMatch searchDbgTxtFileInfo = (PluginspaceSearchMatch) root.match(dbgTxtfilePathURI);
			if (searchDbgTxtFileInfo != null) {
				// this is an opaque node
				return true;
			}
		}
		return false; // not an opaque node
	}

	/**
	 * This method removes breakpoint when there is a connection deletion.
	 * @param resource the resource of the flow
	 * @param Refid the reference id of the removed connection
	 */
	public static void removeBreakpointWhenConnectionRemoved (IResource resource, String Refid){
		String resourceName = resource.getName();
		// Only breakpoints under the flow model identifier are scanned. A breakpoint is removed
		// only when both its refID and its file name match, and the marker is deleted along with
		// it.
		IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints("com.ibm.etools.mft.debug.flow.model.FlowModelPresentation");
		for (int i = 0; i < breakpoints.length; i++) {				
						try {
							if (breakpoints[i] instanceof AbstractFlowBreakpoint){
								String refid = ((AbstractFlowBreakpoint)breakpoints[i]).getRefID();
								String flowName = ((AbstractFlowBreakpoint)breakpoints[i]).getMarker().getResource().getName();
								if (refid.equals(Refid) && flowName.equals(resourceName)) {
								DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(breakpoints[i], true);
									}//end of if
								}//end of if
						} catch (CoreException e) {
							logError(0, "can not remove the breakpoint on the connection when the connection is deleted.", e);
						} //end of try
						} //end of for			
							
	}

	/**
	 * This method Refreshes the markers for a selected stack frame.
	 * 
	 * @param uiFrame the selected stack frame
	 * @return the breakpoint that was activated, or null
	 */
	public static AbstractFlowBreakpoint updateMarker(FlowUIStackFrame uiFrame) {
		AbstractFlowBreakpoint activeMarker = null;
		FlowPoint flowPoint = uiFrame.getFlowPoint();
		
		FlowType flowType = null;
		
		// The flow type comes from the engine frame. For any other frame type it stays null, and
		// the method reports error 21 and returns.
		SuperStackFrame sFrame = uiFrame.getCallStackFrame();
		if (sFrame != null) {
			if (sFrame instanceof EngineFlowStackFrame){
				flowType = sFrame.getFlowInstance().getFlowType();
			} else if (sFrame instanceof EngineFlowStackFrameWrapper) {
				flowType = ((EngineFlowStackFrameWrapper)sFrame).getEngineStackFrame().getContainedFlow();
			} 
		}
		if (flowType == null) {
			logError(
				0,
				"MoreFlowUtils::UpdateMarker; There is no flowtype object.",
				null);
			displayError(21, null);
			return null;
		}
		// remove all markers
		FlowDebugUtils.removeAllMarkers(flowType);

		// Cater for all possible flow types
		String flowTypeID =flowType.getFlowTypeID();
		if (flowPoint instanceof ConnectionFlowPoint) {
			String cpID = "";
			// Inside this branch flowPoint is already a ConnectionFlowPoint and so cannot be null;
			// the else branch cannot run. cpID takes the form flowTypeID:pointID, the same shape
			// as stored breakpoint xmiIDs.
			if (flowPoint != null) {				
				cpID = flowTypeID + ":" + flowPoint.getPointID();				
			} else {				
				cpID = flowTypeID;
			}
			boolean isSet = false;
			
			IBreakpoint breakpoints[] = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(uiFrame.getModelIdentifier());
			IFile flowFile = uiFrame.getFlowFile();
			// First choice is an enabled global breakpoint with the same ID, compared without
			// regard to case, in the same flow file. The first match wins.
			for (int i = 0; i < breakpoints.length; i++) {				
				try {
					if (breakpoints[i] instanceof GlobalFlowBreakpoint) {
						if (breakpoints[i].isEnabled()) {
							GlobalFlowBreakpoint gBp = (GlobalFlowBreakpoint) breakpoints[i];
							if (((GlobalFlowBreakpoint) breakpoints[i]).getXmiID().equalsIgnoreCase(cpID) && flowFile != null && flowFile.getFullPath().equals(gBp.getFile().getFullPath())) {
								// mark the breakpoint as active
								((AbstractFlowBreakpoint) breakpoints[i]).setActive(true);
								activeMarker = (AbstractFlowBreakpoint) breakpoints[i];
								isSet = true;
								break;
							}// end if
						} // end if
					}// end if
				} catch (CoreException e) {
					logError(0, "can not get and set flow breakpoint attruibte", e);
					displayError(13, e);
					return null;
				}// end try
			}// end for
			// If the corresponding breakpoint has not been set,
			// set the breakpoint
			if (!isSet) {				
				// Second choice is an instance breakpoint with the same ID that is registered for
				// this frame's thread.
				IMBBreakpoint bps[] = MBDebugPlugin.getDefault().getBreakpointManager().getInstanceBreakpoints();				
				for (int j = 0; j < bps.length; j++) {					
					if (bps[j] instanceof AbstractFlowBreakpoint) {
						try {							
							if (((AbstractFlowBreakpoint) bps[j]).getXmiID().equalsIgnoreCase(cpID)) {
							MBThread thread = (MBThread) uiFrame.getThread();
							boolean isChecked = MBDebugPlugin.getDefault().getBreakpointManager().containsInstanceBreakpoint(bps[j], thread);
							if (isChecked) {								
								// mark the breakpoint as active
								((AbstractFlowBreakpoint) bps[j]).setActive(true);
								activeMarker = (AbstractFlowBreakpoint) bps[j];
								isSet = true;
								break;
							}
							}							
						} catch (CoreException e) {
							logError(0, "can not get and set flow breakpoint attruibte", e);
							displayError(13, e);
							return null;
						}// end try
					} // end if
				}// end for

				// If no existing breakpoint matches, a temporary one is created to mark the
				// position. activeMarker stays null in that case.
				if (!isSet) {
					addTempBreakpoint((ConnectionFlowPoint)flowPoint, uiFrame);
				}// end if
			}// end if
		} // end if
          else if (flowPoint != null 	&& flowPoint instanceof NodeFlowPoint) {
			addExceptionpoint((NodeFlowPoint) flowPoint, uiFrame);
        }
        // add a step into point at the start of a node.
        
		SourceDebugInfo sInfo = uiFrame.getCallStackFrame().getSourceDebugInfo();
		if (sInfo != null ) {
			if ( uiFrame.canStepIntoSource() && ((sInfo.getFlowPoint() instanceof NodeFlowPoint)) ) {
				addStepIntopoint((NodeFlowPoint) sInfo.getFlowPoint(), uiFrame);
			}
		}     
        return activeMarker;
	}

	/**
	 * Method createGlobalFlowBreakpoint. This method returns a new
	 * GlobalFlowBreakpoint instance.
	 * 
	 * @param file
	 * @param invisibleXmiId
	 * @param visible
	 * @param enabled
	 * @param refID
	 * @param xmiID
	 * @return GlobalFlowBreakpoint
	 * @throws CoreException
	 */
	public static GlobalFlowBreakpoint createGlobalFlowBreakpoint(IFile file, 
																	String invisibleXmiId, 
																	boolean visible, 
																	boolean enabled, 
																	String refID, 
																	String xmiID) throws CoreException 
	{
		return new GlobalFlowBreakpoint(file,invisibleXmiId,visible,enabled,refID,xmiID);
	}
	
	/**
	 * Method createInstanceBreakpoint.
	 * This method returns a new InstanceBreakPoint instance.
	 * 
	 * @param file
	 * @param invisibleXmiId
	 * @param visible
	 * @param enabled
	 * @param refID
	 * @param xmiID
	 * @param active
	 * @param temp
	 * @param anchorPoint
	 * @param hint
	 * @return InstanceBreakPoint
	 * @throws CoreException
	 */
	public static InstanceBreakPoint createInstanceBreakpoint(IFile file,
																String invisibleXmiId, 
																boolean visible,
																boolean enabled,
																String refID, 
																String xmiID,
																boolean active, 
																boolean temp,
																String anchorPoint, 
																String hint) 
											throws CoreException 
	{
		return new InstanceBreakPoint( file,invisibleXmiId,visible, enabled,refID, xmiID, active, temp, anchorPoint,hint);
	}

	/**
	 * Method createExceptionBreakpoint.
	 * This method returns a new FlowExceptionPoint instance.
	 * 
	 * @param file
	 * @param invisibleXmiId
	 * @param visible
	 * @param anchorPoint
	 * @param hint
	 * @param xmiID
	 * @return FlowExceptionPoint
	 * @throws CoreException
	 */
	public static FlowExceptionPoint createExceptionBreakpoint( IFile file,
																String invisibleXmiId,
																boolean visible,
																String anchorPoint,
																String hint,
																String xmiID) 
										throws CoreException 
	{
		return new FlowExceptionPoint(file, invisibleXmiId, visible, xmiID, anchorPoint, hint);
	}

	/**
	 * Method createStepIntoBreakpoint.
	 * This method returns a new FlowStepIntoPoint instance.
	 * 
	 * @param file
	 * @param invisibleXmiId
	 * @param visible
	 * @param anchorPoint
	 * @param hint
	 * @param xmiID
	 * @return FlowStepIntoPoint
	 * @throws CoreException
	 */
	public static FlowStepIntoPoint createStepIntoBreakpoint(
																IFile file,
																String invisibleXmiId,
																boolean visible,
																String anchorPoint,
																String hint,
																String xmiID)
											throws CoreException 
	{
		return new 	FlowStepIntoPoint(file, invisibleXmiId, visible, xmiID, anchorPoint, hint);
	}

	/**
	 * This method creates a marker with the required attributes to support the
	 * plugin breakpoint extension which is required to implement breakpoints in
	 * the workbench
	 * 
	 * @param resource
	 * @param markerType
	 * @param invisibleXmiId
	 * @param visible
	 * @param enabled
	 * @param refID
	 * @param xmiID
	 * @param active
	 * @param temp
	 * @param anchorPoint
	 * @param hint
	 * @return IMarker
	 * @throws CoreException
	 */
	private static IMarker createFlowMarker(
												IResource resource, 
												String markerType, 
												String invisibleXmiId, 
												boolean visible, 
												boolean enabled,
												String refID, 
												String xmiID, 
												boolean active,
												boolean temp,
												String anchorPoint,
												String hint) 
								throws CoreException 
	{
		IMarker marker = resource.createMarker(markerType);
		Map attributes = new HashMap();
		
		//Ensure the marker is saved with the flow model identifier.
		attributes.put(IBreakpoint.ID,"com.ibm.etools.mft.debug.flow.model.FlowModelPresentation");
		
		attributes.put(IBreakpoint.ENABLED, enabled?Boolean.TRUE:Boolean.FALSE);
		
		// Temporary markers are not persisted, so they do not survive a workbench restart. The
		// "persistent" attribute below mirrors this value.
		attributes.put(IBreakpoint.PERSISTED, temp?Boolean.FALSE:Boolean.TRUE);

		attributes.put("anchorPoint", anchorPoint);
		attributes.put("hint", hint);
		attributes.put("isVisible", visible?Boolean.TRUE:Boolean.FALSE);
		// The "refID" attribute holds the EMF URI, and the display ID goes to "displayID". This is
		// the reverse of what the parameter names suggest.
		attributes.put("refID", invisibleXmiId);
		attributes.put("xmiid", xmiID);
		
		attributes.put("active", active?Boolean.TRUE:Boolean.FALSE);
		attributes.put("displayID", refID);
		attributes.put("temp", temp?Boolean.TRUE:Boolean.FALSE);

		// Service marker attributes

		attributes.put("com.ibm.etools.mft.debug.common.generalBreakpointMarker.objectId", xmiID);
		attributes.put("com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId", FlowDebugPlugin.getDefault().getPluginId());
		attributes.put("com.ibm.etools.mft.debug.common.generalBreakpointMarker.version", "6.0.0.2");	
		attributes.put("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel", refID);			
		
		attributes.put("persistent", temp?Boolean.FALSE:Boolean.TRUE);	
		attributes.put("com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", resource.getName());

		marker.setAttributes(attributes);
		return marker;
	}

	/**
	 * Splits a dotted node path into flow names, ordered from outermost to innermost.
	 */
	public static final String[] getFlowNameList(String inStr) {
		List flowNameList = new ArrayList();
		String name;
		StringTokenizer st = new StringTokenizer(inStr, ".");
		String next;
		while (st.hasMoreTokens()) {
			next = st.nextToken();
			// Each dot-separated token must contain '#'. Only the text before it is kept, so
			// "Sub1#x.Sub2#y" gives ["Sub1", "Sub2"]. A token without '#' makes indexOf return -1
			// and substring throw. An empty input gives an empty array.
			name = next.substring(0, next.indexOf("#"));

			// Skip these node types
			if (!name.equalsIgnoreCase("ComIbmMapping")&& //$NON-NLS-1$
					!name.equals("ComIbmDataDelete") && //$NON-NLS-1$
					!name.equals("ComIbmDataInsert") && //$NON-NLS-1$
					!name.equals("ComIbmDataUpdate") && //$NON-NLS-1$
					!name.equals("ComIbmWarehouse")&& //$NON-NLS-1$
					!name.equals("ComIbmStoredProcedure")&& //$NON-NLS-1$
					!name.equals("ComIbmExtract")) { //$NON-NLS-1$
			flowNameList.add(name);
		}
		}
		return (String[]) flowNameList.toArray(new String[flowNameList.size()]);
	}
}
