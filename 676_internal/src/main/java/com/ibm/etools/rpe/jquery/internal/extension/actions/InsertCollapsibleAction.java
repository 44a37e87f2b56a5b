/*
 * Inserts a jQuery Mobile collapsible widget before or after a node by running
 * InsertJQueryWidgetCommand with the widget that JQueryWidgetUtil resolves for that node. The
 * isBefore flag chooses the label, tool tip, action id, icon and insert position together.
 */
package com.ibm.etools.rpe.jquery.internal.extension.actions;

import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.webtools.jquery.ui.internal.commands.InsertJQueryWidgetCommand;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Action that inserts a jQuery Mobile Collapsible Widget before or after the
 * selected node.
 * 
 */
public class InsertCollapsibleAction extends Action {
	/**
	 * Node that serves both as the reference position and as the source for resolving the widget.
	 */
	private Node node;
	private boolean isBefore;

	public InsertCollapsibleAction(Node node, boolean isBefore) {
		this.node = node;
		this.isBefore = isBefore;
		// Text and tool tip share the same label, while the id differs per direction so the two
		// variants can be told apart.
		String label = isBefore ? Messages.ACTION_COLLAPSIBLE_BEFORE
				: Messages.ACTION_COLLAPSIBLE_AFTER;
		setText(label);
		setToolTipText(label);
		setId(isBefore ? "insert_collapsible_before" : "insert_collapsible_after"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void run() {
		// The widget is resolved from the node when the action runs, not when it is constructed.
		InsertJQueryWidgetCommand command = new InsertJQueryWidgetCommand(
				JQueryWidgetUtil.getJQueryWidget(node), node, isBefore ? InsertJQueryWidgetCommand.Position.BEFORE
						: InsertJQueryWidgetCommand.Position.AFTER);
		command.execute();
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		String imgName = isBefore ? "icons/etool16/insert_collapsible_before.gif" //$NON-NLS-1$
				: "icons/etool16/insert_collapsible_after.gif"; //$NON-NLS-1$
		return RPEjQueryPlugin.getImageDescriptor(imgName);
	}
}
