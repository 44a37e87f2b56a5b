package com.ibm.etools.sfm.obws.floweditor;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.sfm.custominvokes.ICustomInvokeEditorBehavior;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IAction;

/**
 * This contains the behavior method implementations which allow the flow editor
 * to display a terminal or node.
 * 
 */
public class OBWSEditorBehavior implements ICustomInvokeEditorBehavior {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Unique identifier of the custom invoke type for which this provides 
	 * behavior.
	 *  
	 */
	public String getCustomInvokeExtensionId() {
		// Must equal the id returned by OBWSGeneration.getCustomInvokeExtensionId so the editor
		// behavior and the generator refer to the same custom invoke.
		return "com.ibm.etools.sfm.obws"; //$NON-NLS-1$
	}

	/**
	 * @see ICustomInvokeEditorBehavior#getContextMenuActions()
	 */
	public IAction[] getContextMenuActions() {
		// Null means this invoke type adds no context menu actions; the other behavior methods
		// likewise return null, so no tooltip or double-click action is supplied.
		return null;
	}

	/**
	 * @see ICustomInvokeEditorBehavior#getTerminalTooltip(Terminal)
	 */
	public IFigure getTerminalTooltip(Terminal terminal) {
		return null;
	}

	/**
	 * @see ICustomInvokeEditorBehavior#getNodeTooltipText(FCMNode)
	 */
	public String getNodeTooltipText(FCMNode node) {
		return null;
	}

	/**
	 * @see ICustomInvokeEditorBehavior#getDoubleClickTerminalAction(Terminal)
	 */
	public IAction getDoubleClickTerminalAction(Terminal terminal) {
		return null;
	}
	
	/**
	 * @see ICustomInvokeEditorBehavior#getDoubleClickNodeAction(FCMNode)
	 */
	public IAction getDoubleClickNodeAction(FCMNode node) {
		return null;
	}
}
