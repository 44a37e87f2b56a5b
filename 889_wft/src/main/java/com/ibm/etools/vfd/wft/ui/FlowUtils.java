/*
 * Static helpers that tie the flow editor model to the flow debugger. They build string ids for
 * nodes and connections from the model resource path and object ids, and parse connection ids back
 * into their parts. Flow points are matched to model objects by scanning the connections or nodes
 * of the open graphical editor for a flow and comparing these ids. The two updateMarkers methods
 * drive the plugin's breakpoint and flowpoint managers: one clears or deactivates the markers of a
 * flow type, the other places markers at the current position of a flow instance. Other helpers
 * fill a context menu with breakpoint actions and decide whether stepping into or out is possible.
 */
package com.ibm.etools.vfd.wft.ui;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.FlowStateMachine;
import com.ibm.etools.vfd.engine.markers.FlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.FlowExceptionPoint;
import com.ibm.etools.vfd.engine.markers.FlowStepIntoPoint;
import com.ibm.etools.vfd.engine.markers.IFlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.IFlowMarker;
import com.ibm.etools.vfd.engine.markers.MoreFlowUtils;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.wft.WFTUtils;
import com.ibm.etools.vfd.wft.editoractions.VFDAddGlobalBreakpointAction;
import com.ibm.etools.vfd.wft.editoractions.VFDAddGlobalBreakpointsAfterAction;
import com.ibm.etools.vfd.wft.editoractions.VFDAddGlobalBreakpointsBeforeAction;
import com.ibm.etools.vfd.wft.editoractions.VFDRemoveGlobalBreakpointAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public class FlowUtils {

	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 (c)Copyright Acme Widgets 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	/**
	 * Adds only the breakpoint actions whose isAllowed accepts the selection, each enabled and
	 * sharing the command stack; the separators before and after are added even when no action
	 * qualifies.
	 */
	public static void contextMenuAction(List selected, MenuManager menuMgr, CommandStack commandStack) {
		((ContributionManager) menuMgr).add(new Separator());
		Action action;

		if (VFDAddGlobalBreakpointAction.isAllowed(selected)) {
			action = new VFDAddGlobalBreakpointAction(selected, commandStack);
			action.setEnabled(true);
			((ContributionManager) menuMgr).add(action);
		}
		if (VFDRemoveGlobalBreakpointAction.isAllowed(selected)) {
			action = new VFDRemoveGlobalBreakpointAction(selected, commandStack);
			action.setEnabled(true);
			((ContributionManager) menuMgr).add(action);
		}
		if (VFDAddGlobalBreakpointsBeforeAction.isAllowed(selected)) {
			action = new VFDAddGlobalBreakpointsBeforeAction(selected, commandStack);
			action.setEnabled(true);
			((ContributionManager) menuMgr).add(action);
		}
		if (VFDAddGlobalBreakpointsAfterAction.isAllowed(selected)) {
			action = new VFDAddGlobalBreakpointsAfterAction(selected, commandStack);
			action.setEnabled(true);
			((ContributionManager) menuMgr).add(action);
		}
		((ContributionManager) menuMgr).add(new Separator());
	}
	
	/**
	 * Opens the file in its default editor on the active page of the plugin's active window;
	 * PartInitException is passed to the caller.
	 */
	public static IEditorPart openFlowEditor(IFile resource)
			throws PartInitException {
		return VFDPlugin.getDefault().getActiveWorkbenchWindow().getActivePage().openEditor(resource);
	}

	/**
	 * Turns the resource URI path into a dotted flow name by dropping the extension and replacing
	 * slashes with dots. Example: "a/b/Flow.msgflow" gives "a.b.Flow", and "Flow.msgflow" is
	 * returned early as "Flow". The path must contain a dot, since lastIndexOf returning -1 would
	 * make substring throw.
	 */
	public static final String getFlowDisplayName(Node sourceNode) {
		String s = ((RefBaseObject) sourceNode).refResource().getURI()
				.getFile();
		s = s.substring(0, s.lastIndexOf("."));//$NON-NLS-1$
		String displayName = new String();
		if (s.indexOf("/") == -1) { //$NON-NLS-1$
			return s;
		}
		// StringTokenizer skips empty tokens, so a leading or doubled slash adds no empty segment:
		// "/a/b/Flow" gives "a.b.Flow".
		StringTokenizer st = new StringTokenizer(s, "/"); //$NON-NLS-1$
		while (st.hasMoreElements()) {
			displayName = displayName + st.nextToken();
			if (st.hasMoreElements()) {
				displayName = displayName + "."; //$NON-NLS-1$
			}
		}
		return displayName;
	}

	/**
	 * A null node yields "" so callers building ids concatenate an empty part instead of failing.
	 */
	public static String getNodeDisplayString(Node node) {
		if (node == null) {
			return ""; //$NON-NLS-1$
		}
		return ((FCMNode) node).getDisplayName();
	}

	/**
	 * Builds a readable connection id,
	 * flowName:sourceNode.sourceTerminalNode+targetNode.targetTerminalNode, following the layout
	 * of getXmiID but with display names. The connection is cast to both TerminalToNodeLink and
	 * TerminalToTerminalLink, so it must implement both.
	 */
	public static String getDisplayID(FCMConnection connection) {
		if (connection == null)
			return null;
		String sourceNodeDisplayName = ""; //$NON-NLS-1$
		String targetNodeDisplayName = ""; //$NON-NLS-1$
		String sourceNodeName = getNodeDisplayString(((Connection) connection).getSourceNode());
		sourceNodeDisplayName = ((FCMNode) ((Terminal) ((TerminalToNodeLink) connection)
				.getSourceTerminal()).getTerminalNode()).getDisplayName();
		String targetNodeName = getNodeDisplayString(((Connection) connection).getTargetNode());
		targetNodeDisplayName = ((FCMNode) ((Terminal) ((TerminalToTerminalLink) connection)
				.getTargetTerminal()).getTerminalNode()).getDisplayName();
		String displayID = getFlowDisplayName(((Connection) connection).getSourceNode())
				+ ":" //$NON-NLS-1$
				+ sourceNodeName + "." + sourceNodeDisplayName + "+"//$NON-NLS-1$ //$NON-NLS-2$
				+ targetNodeName + "." + targetNodeDisplayName; //$NON-NLS-1$
		return displayID;
	}

	/**
	 * refID is the node's id within its own resource.
	 */
	public static String getXmiString(Node node) {
		if (node == null) {
			return ""; //$NON-NLS-1$
		}
		return ((RefBaseObject) node).refID();
	}

	/**
	 * Like getFlowDisplayName but keeps the slashes and cuts only the extension:
	 * "a/b/Flow.msgflow" gives "a/b/Flow". Both getXmiID overloads put this path before the colon.
	 */
	public static String getFlowXmiString(Node node) {
		if (node == null) {
			return ""; //$NON-NLS-1$
		}
		String xmiID = ((RefBaseObject) node).refResource().getURI().getFile();
		xmiID = xmiID.substring(0, xmiID.lastIndexOf("."));//$NON-NLS-1$
		return xmiID;
	}

	/**
	 * Builds flowPath:sourceId.sourceTerminal+targetId.targetTerminal. Each terminal name is cut
	 * after its first dot, so "X.out" contributes "out"; a name with no dot is kept whole because
	 * indexOf gives -1 and substring starts at 0.
	 */
	public static String getXmiID(FCMConnection connection) {
		if (connection == null)
			return null;
		String sourceNodeXmiID = ""; //$NON-NLS-1$
		String targetNodeXmiID = ""; //$NON-NLS-1$
		sourceNodeXmiID = getXmiString(((Connection) connection).getSourceNode());
		String sourceTerminalName = ((TerminalToNodeLink) connection).getSourceTerminalName();
		String sourceTerminndlOnly = sourceTerminalName.substring(sourceTerminalName.indexOf(".") + 1, sourceTerminalName.length()); //$NON-NLS-1$
		targetNodeXmiID = getXmiString(((Connection) connection).getTargetNode());
		String targetTerminalName = ((TerminalToTerminalLink) connection).getTargetTerminalName();
		String targetTerminalOnly = targetTerminalName.substring(targetTerminalName.indexOf(".") + 1, targetTerminalName.length()); //$NON-NLS-1$
		String xmiID = getFlowXmiString(((Connection) connection).getSourceNode())
				+ ":" + sourceNodeXmiID + "." + sourceTerminndlOnly + "+" + targetNodeXmiID + "." + targetTerminalOnly; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		return xmiID;
	}
	
	/**
	 * Node form, flowPath:nodeId, with no terminal part; addStepIntopoint and addExceptionpoint
	 * compare this string with the flow point's id.
	 */
	public static String getXmiID(FCMNode node) {
		if (node == null)
			return null;
		String sourceNodeXmiID = ""; //$NON-NLS-1$
		sourceNodeXmiID = getXmiString(node);
		String xmiID = getFlowXmiString(node)+ ":" + sourceNodeXmiID;
		return xmiID;
	}

	/**
	 * Reverses the connection form of getXmiID: everything up to the first colon is dropped, then
	 * the rest is split at the first dot, the next plus and the next dot. Example:
	 * "a/F:n1.out+n2.in" gives {"n1", "out", "n2", "in"}. The last part takes whatever remains.
	 * With no colon the whole string is kept; a missing dot or plus makes substring throw.
	 */
	public static String[] parseConnectionXMIID(String xmiID) {
		String[] stringX = new String[4];
		xmiID = xmiID.substring(xmiID.indexOf(":") + 1); //$NON-NLS-1$
		stringX[0] = xmiID.substring(0, xmiID.indexOf("."));xmiID = xmiID.substring(xmiID.indexOf(".") + 1); //$NON-NLS-1$ //$NON-NLS-2$
		stringX[1] = xmiID.substring(0, xmiID.indexOf("+"));xmiID = xmiID.substring(xmiID.indexOf("+") + 1); //$NON-NLS-1$ //$NON-NLS-2$
		stringX[2] = xmiID.substring(0, xmiID.indexOf("."));xmiID = xmiID.substring(xmiID.indexOf(".") + 1); //$NON-NLS-1$//$NON-NLS-2$
		stringX[3] = xmiID;
		return stringX;
	}
	
	/**
	 * Resets one flow type's markers by id prefix: matching breakpoints are kept but made
	 * inactive, while matching temporary breakpoints and flowpoints are removed. A CoreException
	 * on one marker is logged and the loop moves on to the next.
	 */
	public static void updateMarkers(FlowType flowType){
		//deactivate breakpoints
		IFlowBreakpoint[] breakpointsArray = VFDPlugin.getDefault().getBreakpointManager().getBreakpoints();
		for (int i = 0; i < breakpointsArray.length; i++){
			try{
				if (((IFlowMarker)breakpointsArray[i]).getXmiID().startsWith(flowType.getFlowTypeID()))
					breakpointsArray[i].setActive(false);
			} catch (CoreException ce){
				WFTUtils.logError(0, "Unable to set the active property on the breakpoint", ce); //$NON-NLS-1$
			}
		}
		//remove tempBreakpoints
		IFlowBreakpoint[] tempBpArray = VFDPlugin.getDefault().getBreakpointManager().getTempBreakpoints();
		for (int i = 0; i < tempBpArray.length; i++){
			try{
				if (((IFlowMarker)tempBpArray[i]).getXmiID().startsWith(flowType.getFlowTypeID()))
					VFDPlugin.getDefault().getBreakpointManager().removeTempBreakpoint(tempBpArray[i]);
			} catch (CoreException ce){
				WFTUtils.logError(0, "Unable to remove temporary breakpoint", ce); //$NON-NLS-1$
			}
		}
		//remove flowpoints
		IFlowMarker[] displayBpArray = VFDPlugin.getDefault().getFlowpointManager().getFlowpoints();
		for (int i = 0; i < displayBpArray.length; i++){
			try{
				if (displayBpArray[i].getXmiID().startsWith(flowType.getFlowTypeID()))
					VFDPlugin.getDefault().getFlowpointManager().removeFlowpoint(displayBpArray[i]);
			} catch (CoreException ce){
				WFTUtils.logError(0, "Unable to remove breakpoint", ce); //$NON-NLS-1$
			}
		}
	}
	
	
	/**
	 * Places markers for a flow instance's current position, and only when its state machine
	 * reports state 2; without a state machine, or in any other state, nothing is added.
	 */
	public static void updateMarkers(FlowInstance flowInstance){
		FlowDirector director = FlowDirector.getDefault();
		FlowStateMachine stateMachine = director.getFlowStateMachine(flowInstance);
		if (stateMachine == null) return;
		if (stateMachine.getCurrentState() == 2){
			FlowPoint fp = stateMachine.getActiveControlFlowPoint();
			if (fp != null){
				if (fp instanceof ConnectionFlowPoint){
					// see if there exist a breakpoint
					IFlowBreakpoint bp = getBreakpoint(fp);
					// An existing but disabled breakpoint falls to the else branch, so a temporary
					// breakpoint is added on the same connection.
					if (bp != null && bp.isEnabled()){
						try {
							bp.setActive(true);
						} catch (CoreException e) {
							WFTUtils.logError(0, "Unable to set the active property on the breakpoint", e); //$NON-NLS-1$
						}						
					}
					else{
						//add temp breakpoint
						addTempBreakpoint((ConnectionFlowPoint)fp);
					}
				}
				else if (fp instanceof NodeFlowPoint){
					//add exception point
					addExceptionpoint((NodeFlowPoint)fp);
				}
			}
			// The step-into point is handled separately from the control point above, so both
			// kinds of marker can be added in one call.
			SourceDebugInfo sdi = stateMachine.getSourceDebugInfo();
			if (sdi != null){
				fp = sdi.getFlowPointHandle().getFlowPoint();
				if (fp instanceof NodeFlowPoint){
					//add stepInto point
					addStepIntopoint((NodeFlowPoint)fp);
				}
			}
		}
	}
	
	/**
	 * Finds the connection in the open graphical editor whose getXmiID equals the flow point's id
	 * and registers a temporary, enabled, active breakpoint on it. Returns null when there is no
	 * editor, the editor is not graphical or nothing matches. If the constructor throws, null is
	 * returned; if only registration throws, the unregistered breakpoint is still returned.
	 */
	public static IFlowBreakpoint addTempBreakpoint(ConnectionFlowPoint flowPoint){
		IEditorPart editor = null;
		editor = MoreFlowUtils.getFlowEditor(flowPoint.getFlow());
		if (editor == null)
			return null;
		if (editor instanceof FCBGraphicalEditorPart){
			FCBGraphicalEditorPart fEditor = (FCBGraphicalEditorPart) editor;
            // Each element is cast to TerminalToTerminalLink before the FCMConnection test, so the
            // list must hold only such links.
            Iterator iter = fEditor.getCompositionModel().getConnections().iterator();
            FCMConnection connection = null;
            while (iter.hasNext()) {
                TerminalToTerminalLink con = (TerminalToTerminalLink) iter.next();
                if (con instanceof FCMConnection){
                	connection = (FCMConnection) con;
                	String conXmiID = FlowUtils.getXmiID(connection);
                	if (conXmiID.equals(MoreFlowUtils.getXMIID(flowPoint))){
                		// The xmiid attribute holds the same string just compared, so it starts
                		// with the flow path that prefix checks test.
                		Map map = new HashMap();
                		map.put("refID",((InternalProxy)(connection)).refHref().toString()); //$NON-NLS-1$
                		map.put("isVisible", new Boolean(true)); //$NON-NLS-1$
                		map.put("enabled",new Boolean(true)); //$NON-NLS-1$
                		map.put("displayID", FlowUtils.getDisplayID(connection)); //$NON-NLS-1$
                		map.put("xmiid", conXmiID); //$NON-NLS-1$
                		map.put("active", new Boolean(true)); //$NON-NLS-1$
                		map.put("temp", new Boolean(true)); //$NON-NLS-1$
                		map.put("anchorPoint", "TOP_CENTRE"); //$NON-NLS-1$ //$NON-NLS-2$
                		FlowBreakpoint breakpoint = null;
                		try{
							breakpoint = new FlowBreakpoint(MoreFlowUtils.locateResource(flowPoint.getFlow()), map);
							VFDPlugin.getDefault().getBreakpointManager().addTempBreakpoint(breakpoint);
                    	} catch (CoreException ce){
                    		WFTUtils.logError(0, "Unable to add a temporary breakpoint", ce); //$NON-NLS-1$
                    	}
                		return breakpoint;
                	}	
                }
            }
        	return null;
		}
		else
			return null;
	}

	/**
	 * Same node lookup as addExceptionpoint, but adds a step-into marker and returns nothing; the
	 * first node whose flowPath:nodeId matches ends the search, even if adding the marker failed.
	 */
	public static void addStepIntopoint(NodeFlowPoint flowPoint){
		IEditorPart editor = null;
		editor = MoreFlowUtils.getFlowEditor(flowPoint.getFlow());
		if (editor == null)
			return;
		if (editor instanceof FCBGraphicalEditorPart){
			FCBGraphicalEditorPart fEditor = (FCBGraphicalEditorPart) editor;
            List nodes = (List) fEditor.getCompositionModel().getNodes();
            Iterator iter = nodes.iterator();
            while (iter.hasNext()) {
                FCMNode node = (FCMNode) iter.next();
               	String nodeXmiID = getXmiID(node);
            	if (nodeXmiID.equals(MoreFlowUtils.getXMIID(flowPoint))){
            		Map map = new HashMap();
					map.put("refID", //$NON-NLS-1$
							((InternalProxy) (node)).refHref().toString());
					map.put("isVisible", new Boolean(true)); //$NON-NLS-1$
					map.put("anchorPoint", "TOP_CENTRE"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("hint", "BOTTOM_CENTRE"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("xmiid", FlowUtils.getXmiID(node)); //$NON-NLS-1$
					FlowStepIntoPoint displayBreakpoint = null;
					try {
						displayBreakpoint = new FlowStepIntoPoint(MoreFlowUtils.locateResource(flowPoint.getFlow()), map);
						VFDPlugin.getDefault().getFlowpointManager().addFlowpoint(displayBreakpoint);
					} catch (CoreException ce) {
						WFTUtils
								.logError(
										0, "Unable to add a stepInto point", ce); //$NON-NLS-1$
					}       		
                	return;
            	}	
            }
		}
	}
	
	/**
	 * Marks the node that matches the flow point with an exception point in the flowpoint manager.
	 * Returns null when there is no graphical editor or no matching node, or when the marker
	 * constructor throws.
	 */
	public static IFlowMarker addExceptionpoint(NodeFlowPoint flowPoint){
		IEditorPart editor = null;
		editor = MoreFlowUtils.getFlowEditor(flowPoint.getFlow());
		if (editor == null)
			return null;
		if (editor instanceof FCBGraphicalEditorPart){
			FCBGraphicalEditorPart fEditor = (FCBGraphicalEditorPart) editor;
            List nodes = (List) fEditor.getCompositionModel().getNodes();
            Iterator iter = nodes.iterator();
            while (iter.hasNext()) {
                FCMNode node = (FCMNode) iter.next();
               	String nodeXmiID = getXmiID(node);
            	if (nodeXmiID.equals(MoreFlowUtils.getXMIID(flowPoint))){
            		Map map = new HashMap();
					map.put("refID", //$NON-NLS-1$
							((InternalProxy) (node)).refHref().toString());
					map.put("isVisible", new Boolean(true)); //$NON-NLS-1$
					map.put("anchorPoint", "TOP_CENTRE"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("hint", "BOTTOM_CENTRE"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("xmiid", FlowUtils.getXmiID(node)); //$NON-NLS-1$
					FlowExceptionPoint displayBreakpoint = null;
					try {
						displayBreakpoint = new FlowExceptionPoint(MoreFlowUtils.locateResource(flowPoint.getFlow()), map);
						VFDPlugin.getDefault().getFlowpointManager().addFlowpoint(displayBreakpoint);
					} catch (CoreException ce) {
						WFTUtils
								.logError(
										0, "Unable to add exception point", ce); //$NON-NLS-1$
					}       		
                	return displayBreakpoint;
            	}	
            }
			return null;
		}
		else
			return null;
	}
	
	/**
	 * True only when the active control point is a connection that matches one in the open editor
	 * and whose target node is an FCMBlock that FCBUtils does not report as opaque. Any other flow
	 * point, a missing editor or an unmatched connection gives false.
	 */
	public static boolean canStepInto(FlowInstance flowInstance){
    	FlowDirector director = FlowDirector.getDefault();
		FlowStateMachine stateMachine = director.getFlowStateMachine(flowInstance);
		if (stateMachine == null) return false;
		FlowPoint flowPoint = stateMachine.getActiveControlFlowPoint();
		Connection connection = null;
		if (flowPoint instanceof ConnectionFlowPoint)
			connection = getFCMConnection((ConnectionFlowPoint)flowPoint);
		if (connection != null){
			Node node = connection.getTargetNode();
			if (node instanceof FCMBlock) {
				if (FCBUtils.isOpaque((FCMBlock) node))
					return false;
				else
					return true;
			}
		}
		return false;
	}
	/**
	 * True only with more than one stack frame: two frames give true, one gives false.
	 */
	public static boolean canStepOut(FlowInstance flowInstance){
    	FlowDirector director = FlowDirector.getDefault();
    	FlowStateMachine stateMachine = director.getFlowStateMachine(flowInstance);
		if (stateMachine == null) return false;
		if (stateMachine.getStack().getStackframes().length > 1)
			return true;
		return false;
    }
	
	/**
	 * Uses the same editor scan as addTempBreakpoint but returns the first matching connection
	 * instead of marking it; null when no graphical editor is open for the flow or nothing
	 * matches.
	 */
	public static FCMConnection getFCMConnection(ConnectionFlowPoint fp){
		IEditorPart editor = null;
		editor = MoreFlowUtils.getFlowEditor(fp.getFlow());
		if (editor == null)
			return null;
		if (editor instanceof FCBGraphicalEditorPart){
			FCBGraphicalEditorPart fEditor = (FCBGraphicalEditorPart) editor;
            Iterator iter = fEditor.getCompositionModel().getConnections().iterator();
            FCMConnection connection = null;
            while (iter.hasNext()) {
                TerminalToTerminalLink con = (TerminalToTerminalLink) iter.next();
                if (con instanceof FCMConnection){
                   	connection = (FCMConnection) con;
               		String conXmiID = FlowUtils.getXmiID(connection);
               		if (conXmiID.equals(MoreFlowUtils.getXMIID(fp))){
               			return connection;
              		}
               	}
            }
            return null;
		}
		else
			return null;
	}
	
	/**
	 * Unlike the other lookups, this compares the bare refID, not flowPath:nodeId, so xmiID must
	 * be the node's id within the flow. A missing or non-graphical editor fails the instanceof
	 * test and gives null, as does no match.
	 */
	public static String getNestedFlowDisplayName(FlowType flow, String xmiID){
		IEditorPart editor = null;
		editor = MoreFlowUtils.getFlowEditor(flow);
		if (editor instanceof FCBGraphicalEditorPart){
			FCBGraphicalEditorPart fEditor = (FCBGraphicalEditorPart) editor;
            List nodes = (List) fEditor.getCompositionModel().getNodes();
            Iterator iter = nodes.iterator();
            while (iter.hasNext()) {
                FCMNode node = (FCMNode) iter.next();
               	if (((RefBaseObject)node).refID().equals(xmiID)){
               		return getNodeDisplayString(node);
                }
            }
		}
		return null;
	}
	
	/**
	 * Only connection flow points get their id looked up; any other flow point queries the manager
	 * with an empty id. A CoreException is logged and gives null.
	 */
	public static IFlowBreakpoint getBreakpoint(FlowPoint fp){
		String sXMIID = ""; //$NON-NLS-1$
		if (fp instanceof ConnectionFlowPoint){
			sXMIID = MoreFlowUtils.getXMIID((ConnectionFlowPoint)fp);
		}
		try {
			return VFDPlugin.getDefault().getBreakpointManager().getBreakpoint(sXMIID);
		} catch (CoreException e) {
			WFTUtils.logError(0, "Unable to get breakpoint", e); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Wraps the breakpoint's flow name in a one-element FlowType for the engine and then
	 * delegates; if the FlowType can't be created, the error is logged and null is returned.
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(IFlowBreakpoint breakpoint, FlowEngine flowEngine){
		String sFlowName = MoreFlowUtils.getFlowName(breakpoint);
		FlowType type = null;
		try{
			type = new FlowType(flowEngine, new String[]{sFlowName}); 
		}  catch (VFDCoreException vce){
			WFTUtils.logError(0, "Unable to create flowType", vce); //$NON-NLS-1$
			return null;
		}
		return getConnectionFlowPoint(breakpoint, type);
	}
	
	/**
	 * Splits the breakpoint's id with parseConnectionXMIID and passes the four parts to
	 * ConnectionFlowPoint in order: source node id, source terminal, target node id, target
	 * terminal. The flow path before the colon is not passed. Either exception is logged and gives
	 * null.
	 */
	public static ConnectionFlowPoint getConnectionFlowPoint(IFlowBreakpoint breakpoint, FlowType type){
		try{
			String[] xmiID = FlowUtils.parseConnectionXMIID(((IFlowMarker)breakpoint).getXmiID());
			ConnectionFlowPoint conFP = new ConnectionFlowPoint(type, xmiID[0], xmiID[1], xmiID[2], xmiID[3]);
			return conFP;
		} catch (CoreException e) {
			WFTUtils.logError(0, "Unable to get the xmiID for the breakpoint", e); //$NON-NLS-1$
		}catch (VFDCoreException vce){
			WFTUtils.logError(0, "Unable to create a connection flow point", vce); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Currently does nothing.
	 */
	public static void sendMessage(String flowName, String nodeLabel, String xml) {
	}
}
