package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.esql.DebuggerMappingTable;
import com.ibm.etools.mft.vfd.esql.launch.ESQLLauncher;
import com.ibm.etools.vfd.comm.ICommandAnalyzer;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.engine.markers.IFlowBreakpoint;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDSwitchPerspectiveUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Implementation of flow debugger delegate for ESQL.
 */
public class ESQLDebugHelperDelegate implements IDebugHelperDelegate {
    public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Constructor for ESQLDebugHelperDelegate.
	 */
	public ESQLDebugHelperDelegate() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#attachToFlowEngine(FlowEngine, String)
	 */
	public void attachToFlowEngine(FlowEngine flowEngine, String debugSessionTextToPublish) {

		if (!ESQLDirector.getDefault().contains(flowEngine)) {
			new ESQLLauncher(flowEngine, debugSessionTextToPublish);
		}

		VFDSwitchPerspectiveUtil.bringPerpectiveToTop(
				"com.ibm.etools.mft.vfd.plugin.BrokerFlowDebugPerspective");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#canStepInto(FlowInstance)
	 */
	public boolean canStepInto(FlowInstance flowInstance) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#canStepOut(FlowInstance)
	 */
	public boolean canStepOut(FlowInstance flowInstance) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#canStepOver(FlowInstance)
	 */
	public boolean canStepOver(FlowInstance flowInstance) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#contextMenuAction(Object, MenuManager, CommandStack)
	 */
	public void contextMenuAction(Object nodeSelected, MenuManager manager, CommandStack stack) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#detachToFlowEngine(FlowEngine)
	 */
	public void detachToFlowEngine(FlowEngine flowEngine) {
		ESQLDirector.getDefault().removeDebugTarget(flowEngine);
		DebuggerMappingTable.getInstance().cleanup();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#getCommandAnalyzer()
	 */
	public ICommandAnalyzer getCommandAnalyzer() {
		return ESQLDebugPlugin.getDefault().getESQLDebugEngine().getDebugCommandAnalyzer();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#getConnectionObject(ConnectionFlowPoint)
	 */
	public FCMConnection getConnectionObject(ConnectionFlowPoint flowPoint) {
		// ESQL does not have this functionality.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#getFlowFilterViewer(Composite, IFlowBreakpoint)
	 */
	public FieldEditor getFlowFilterViewer(Composite parent, IFlowBreakpoint breakpoint) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#getNestedFlowDisplayName(FlowType, String)
	 */
	public String getNestedFlowDisplayName(FlowType parentFlowType, String flowName) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#getNodeFlowPoint(FCMNode, FlowType)
	 */
	public NodeFlowPoint getNodeFlowPoint(FCMNode fcmNode, FlowType flowType) {
		// ESQL does not have this functionality.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#openFlowEditor(IFile)
	 */
	public IEditorPart openFlowEditor(IFile file) throws PartInitException {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#openFlowEditor(IFile, FlowType, IMarker)
	 */
	public void openFlowEditor(IFile flowAsFile, FlowType flowType, IMarker marker)
		throws PartInitException {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#preprocessFlow(IFile, FlowType, boolean)
	 */
	public void preprocessFlow(IFile flowAsFile, FlowType flowType, boolean generateOB) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#retrieveFlowName(IFile, boolean)
	 */
	public String retrieveFlowName(IFile flowAsFile, boolean debug) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#sendMessage(String, String, String)
	 */
	public void sendMessage(String messageID, String pluginID, String params) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#setStepIntoBreakpoints(FlowInstance)
	 */
	public void setStepIntoBreakpoints(FlowInstance flowInstance) {
		// ESQL does not need this method to set breakpoint for step into
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#setStepOutBreakpoints(FlowInstance)
	 */
	public void setStepOutBreakpoints(FlowInstance flowInstance) {
		// ESQL does not need this method to set breakpoint for step out
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#setStepOverBreakpoints(FlowInstance)
	 */
	public void setStepOverBreakpoints(FlowInstance flowInstance) {
		// ESQL does not need this method to set breakpoint for step over
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#updateDebuggerAnnotations(FlowType)
	 */
	public void updateDebuggerAnnotations(FlowType flowType) {
		// ESQL does not need this method to update debugger annotations
	}
}
