/*
 * Context menu action that adds a column to an HTML table at the selected cell and then restyles
 * the page. A caller first stores the target with setSelectedNode. run then executes the column
 * command through the editor context and afterwards runs the styler script. While no node is
 * stored, run does nothing.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.RPEHTMLPlugin;
import com.ibm.etools.rpe.html.internal.commands.AddTableColumnCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.rpe.util.JsLoader;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Inserts a column after selected cell to a HTML table.
 * 
 * 
 */
public class AddColumnAction extends Action {
	public static final String ADDCOLUMNACTION = "add_column";

	private IEditorContext editorContext;
	private Node selectedNode;

	public AddColumnAction(IEditorContext editorContext) {
		this.editorContext = editorContext;
		setId(AddColumnAction.ADDCOLUMNACTION);
		setText(Messages.AddColumnAction_Add_Column);
		setToolTipText(Messages.AddColumnAction_Add_Column);
		// The icon is looked up by path inside the html bundle, the same bundle id every menu
		// action here uses.
		URL url = Platform.getBundle("com.ibm.etools.rpe.html")
				.getEntry("icons/add-column-after.gif");
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		// A null node makes run a no-op, so neither the command nor the styler script runs without
		// a target.
		if (selectedNode != null) {
			editorContext.executeCommand(new AddTableColumnCommand(
					selectedNode));
			
			//Runs the styler script after the column has been added.
			editorContext.executeScript(JsLoader.getScript(
					RPEHTMLPlugin.getDefault().getBundle(), 
					"js/styler/styler.js",
					new String[] {"904022"}));
		}
	}

	/**
	 * Must be called before run. The stored node stays in use for every later run until it is
	 * replaced, and passing null disables the action.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
