/*
 * Context menu action that adds a legend to the selected fieldset. setSelectedNode stores the
 * target. run hands it to an AddLegendCommand executed by the editor context.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.AddLegendCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Context menu action to add a Legend to a fieldset
 * 
 */
public class AddLegendAction extends Action {
	public static final String ADDLEGENDACTION = "add_legend";

	private IEditorContext editorContext;
	private Node selectedNode;

	public AddLegendAction(IEditorContext editorContext) {
		this.editorContext = editorContext;
		setId(AddLegendAction.ADDLEGENDACTION);
		setText(Messages.AddLegendAction_Add_Legend);
		setToolTipText(Messages.AddLegendAction_Add_Legend);
		URL url = Platform.getBundle("com.ibm.etools.rpe.html")
				.getEntry("icons/full/ctools16/form_groupbox.gif");
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		// With no stored node, run returns without creating a command.
		if (selectedNode != null) {
			editorContext.executeCommand(new AddLegendCommand(selectedNode));
		}
	}

	/**
	 * Must be called before run. The same node is reused by each later run until it is set again,
	 * and null disables the action.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
