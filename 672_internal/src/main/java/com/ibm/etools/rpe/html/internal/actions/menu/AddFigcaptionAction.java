/*
 * Context menu action that adds a figcaption to the selected figure. setSelectedNode records the
 * target, and run wraps it in an AddFigcaptionCommand executed through the editor context. The
 * editor context then performs the change.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.AddFigcaptionCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Context menu action to add a figcaption to a figure
 * 
 * 
 */
public class AddFigcaptionAction extends Action {
	public static final String ADDFIGCAPTIONACTION = "add_figcaption";

	private IEditorContext editorContext;
	private Node selectedNode;

	public AddFigcaptionAction(IEditorContext editorContext) {
		this.editorContext = editorContext;
		setId(AddFigcaptionAction.ADDFIGCAPTIONACTION);
		setText(Messages.AddFigcaptionAction_Add_Figcaption);
		setToolTipText(Messages.AddFigcaptionAction_Add_Figcaption);
		URL url = Platform.getBundle("com.ibm.etools.rpe.html")
				.getEntry("icons/add-figcaption.gif");
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		// A null node makes run a no-op, so the command is only built once a caller has stored a
		// target.
		if (selectedNode != null) {
			editorContext.executeCommand(new AddFigcaptionCommand(selectedNode));
		}
	}

	/**
	 * Must be called before run. The node is kept and reused on every later run until it is
	 * replaced.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
