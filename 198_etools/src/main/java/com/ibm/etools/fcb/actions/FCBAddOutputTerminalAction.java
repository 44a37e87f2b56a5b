/*
 * Adds a named output terminal to the one selected FCMBlock, but only when the block's class,
 * taken as an FCMComposite, allows dynamic output terminals. run takes the selected node and asks
 * createAddTerminalCommand for a command. That method prompts for a name in a SimpleValueDialog
 * shown near the node's top-right corner. It refuses a name whose derived out-terminal ID is
 * already in use. The command is executed through the editor's command stack, and the node's edit
 * part is then refreshed. All selection lookups go through getEditPart, which accepts only a
 * single EditPart selection.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.fcb.commands.FCBAddTerminalCommand;
import com.ibm.etools.fcb.dialogs.SimpleValueDialog;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.RetargetAction;

public class FCBAddOutputTerminalAction extends SelectionAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
private static final String ACTION_LABEL = FCBPlugin.getString("AddOutputTerminalAction.label"); //$NON-NLS-1$
private static final String ACTION_TOOLTIP = FCBPlugin.getString("AddOutputTerminalAction.tooltip"); //$NON-NLS-1$

public FCBAddOutputTerminalAction(FCBGraphicalEditorPart part) {
	super(part);
}
public static RetargetAction createRetargetAction() {

	return (RetargetAction) init(new RetargetAction(null, null));
}
protected void init() {

	setLazyEnablementCalculation(false);
	init(this);
}
/**
 * Shared by the editor action and its retarget form, so both carry the same id and text and begin
 * disabled.
 */
private static IAction init(IAction action) {

	action.setId("com.ibm.etools.mft.fcb.action.AddOutputTerminal"); //$NON-NLS-1$
	action.setText(ACTION_LABEL);
	action.setToolTipText(ACTION_TOOLTIP);
	action.setEnabled(false);
	return action;
}
public void run() {
	
	FCMNode selectedNode = getSelectedNode();
	if (selectedNode == null) { return; }
	if (selectedNode instanceof FCMBlock) {
		execute(createAddTerminalCommand((FCMBlock) selectedNode));
		// The refresh runs after execution whether or not the prompt gave a usable name.
		getEditPart().refresh();
	}
}
/**
 * Gives null if the dialog is not confirmed with OK, if its value is null, or if the derived
 * out-terminal ID already exists. That last case shows an error dialog first. Otherwise it returns
 * a FCBAddTerminalCommand with true, where the input action passes false.
 */
protected Command createAddTerminalCommand(FCMBlock node) {
	
	Point location = getScreenLocation();
	SimpleValueDialog d = new SimpleValueDialog(FCBPlugin.getString("AddOutputTerminalAction.promptLabel"),location.x, location.y);//$NON-NLS-1$
	d.open();
	if (d.getReturnCode() == Dialog.OK) {
		String terminalName = d.getValue();
		if (terminalName != null) {
			// The lookup uses the ID that FCBUtils.makeOutTerminalID builds from the typed name,
			// so duplicates are judged by ID.
			OutTerminal outTerminal = node.getOutTerminal(FCBUtils.makeOutTerminalID(terminalName)); 
			if (outTerminal == null) {
				return new FCBAddTerminalCommand(node, terminalName, true);
			}
			else {
				MessageDialog.openError(FCBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),FCBPlugin.getString("errm0000"), FCBPlugin.getString("errm0022")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	return null;
}
protected boolean calculateEnabled() {
	
	FCMNode node = getSelectedNode();
	if (node instanceof FCMBlock) {
		// Enablement comes from the node's eClass as an FCMComposite, so all blocks of one class
		// behave alike.
		return ((FCMComposite)node.eClass()).isDynamicOutputTerminals();
	}
	else {
		return false;
	}
}
protected FCMNode getSelectedNode() {

	EditPart part = getEditPart();
	if (part == null) {
		return null;
	}
	
	Object model = part.getModel();
	if (model instanceof FCMNode) {
		return (FCMNode) model;
	}
	return null;
}
/**
 * Gives null unless the single selection is an FCBNodeEditPart. Otherwise it gives the screen
 * point 10 pixels in from the figure's right edge, at its top.
 */
private Point getScreenLocation() {

	EditPart part = null;
	if ((getEditPart()) == null || !(getEditPart() instanceof FCBNodeEditPart)) { return null; }
	part = getEditPart();
	
	IFigure nodeFigure = ((FCBNodeEditPart)part).getFigure();
	// The copy matters because translateToAbsolute changes its argument in place, and the figure's
	// own bounds must stay unchanged.
	Rectangle r = ((FCBNodeFigure)nodeFigure).getBounds().getCopy();
	IFigure figure = nodeFigure;
	figure.translateToAbsolute(r);
	// The null target maps from the viewer control's coordinates to display coordinates. For
	// example, a mapped x of 120 and a width of 60 give 170.
	org.eclipse.swt.graphics.Point location = Display.getCurrent().map(((FCBNodeEditPart)part).getRoot().getViewer().getControl(),null,r.x,r.y);
	return new Point(location.x + r.width - 10,location.y);
}
/**
 * Only a selection of exactly one EditPart counts; empty, multiple or non-EditPart selections give
 * null.
 */
private EditPart getEditPart() {
	
	List objects = super.getSelectedObjects();
	if (objects.size() == 1 && objects.get(0) instanceof EditPart) {
		return (EditPart) objects.get(0);
	}
	return null;
}
}
