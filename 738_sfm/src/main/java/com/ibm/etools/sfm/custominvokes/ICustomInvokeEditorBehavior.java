package com.ibm.etools.sfm.custominvokes;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IAction;

/**
 * What a custom invoke type gives the flow editor for its nodes: context menu actions, tooltips
 * and double-click actions of its nodes and terminals (null where it gives none). The flow node
 * figure asks it for the node tooltip text.
 */
public interface ICustomInvokeEditorBehavior {

	/** The id of the custom invoke type this behavior is for. */
	String getCustomInvokeExtensionId();

	IAction[] getContextMenuActions();

	IFigure getTerminalTooltip(Terminal terminal);

	String getNodeTooltipText(FCMNode node);

	IAction getDoubleClickTerminalAction(Terminal terminal);

	IAction getDoubleClickNodeAction(FCMNode node);
}
