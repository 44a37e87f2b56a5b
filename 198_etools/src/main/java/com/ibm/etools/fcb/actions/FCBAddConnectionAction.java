/*
 * Starts drawing a connection from the one selected flow node. It hands that node's edit part and
 * the editor's primary viewer to the editor's connection creation tool. The action is enabled only
 * when exactly one FCBNodeEditPart is selected and its Node model has at least one out terminal.
 * The action and its retarget form get the same id, label and tooltip through the shared static
 * init.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.tools.FCMControlConnectionCreationTool;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class FCBAddConnectionAction
  extends SelectionAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
private static final String ACTION_LABEL = FCBPlugin.getString("AddConnectionAction.label"); //$NON-NLS-1$
private static final String ACTION_TOOLTIP = FCBPlugin.getString("AddConnectionAction.tooltip"); //$NON-NLS-1$

public FCBAddConnectionAction(FCBGraphicalEditorPart part) {
	super(part);
}
public static RetargetAction createRetargetAction() {

	return (RetargetAction) init(new RetargetAction(null, null));
}
protected void init() {

	// Non-lazy enablement makes GEF recompute calculateEnabled when the selection changes, so the
	// state is current before the action is shown.
	setLazyEnablementCalculation(false);
	init(this);
}
/**
 * Both the editor action and the retarget action go through here, so they share an id and start
 * disabled until enablement is computed.
 */
private static IAction init(IAction action) {

	action.setId("com.ibm.etools.mft.fcb.action.AddConnection"); //$NON-NLS-1$
	action.setText(ACTION_LABEL);
	action.setToolTipText(ACTION_TOOLTIP);
	action.setEnabled(false);
	return action;
}
public void run() {

	// The casts rely on the part being an FCBGraphicalEditorPart, which the constructor requires.
	FCMControlConnectionCreationTool tool = ((FCBGraphicalEditorPart) getWorkbenchPart()).getConnectionCreationTool();

	GraphicalViewer viewer = ((FCBGraphicalEditorPart) getWorkbenchPart()).getPrimaryViewer();

	tool.startConnection(getSelectedNodeEditpart(), viewer);
}
protected boolean calculateEnabled() {
	
	FCBNodeEditPart editPart = getSelectedNodeEditpart();
	if (editPart == null) { return false; }
	// The model is cast to Node. A node with no out terminals has nothing to start a connection
	// from.
	if (((Node) editPart.getModel()).getOutTerminals().size() == 0) { return false; }
	return true;
}
private FCBNodeEditPart getSelectedNodeEditpart() {
	
	List objects = getSelectedObjects();
	// An empty or multiple selection gives null, and calculateEnabled turns that into disabled.
	if (objects.size() != 1) { return null; };
	Object obj = objects.get(0);
	if (!(obj instanceof FCBNodeEditPart)) { return null; }
	return (FCBNodeEditPart) obj;
}
}
