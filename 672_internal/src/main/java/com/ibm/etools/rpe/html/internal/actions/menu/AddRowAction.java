/*
 * Context menu action that adds a row to an HTML table at the selected cell. setSelectedNode
 * stores the target. run executes an AddTableRowCommand for it through the editor context.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.AddTableRowCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Inserts a row after selected cell to a HTML table.
 * 
 * 
 */
public class AddRowAction extends Action {
	public static final String ADDROWACTION = "add_row";

	private IEditorContext editorContext;
	private Node selectedNode;

	public AddRowAction(IEditorContext editorContext) {
		this.editorContext = editorContext;
		setId(AddRowAction.ADDROWACTION);
		setText(Messages.AddRowAction_Add_Row);
		setToolTipText(Messages.AddRowAction_Add_Row);
		URL url = Platform.getBundle("com.ibm.etools.rpe.html")
				.getEntry("icons/add-row-after.gif");
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		// A null node makes run a no-op.
		if (selectedNode != null) {
			editorContext.executeCommand(new AddTableRowCommand(selectedNode));
		}
	}

	/**
	 * Must be called before run. The node is kept for every later run until it is set again, and
	 * null disables the action.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
