/*
 * Context menu action that adds a track element to the selected media element. run collects the
 * active shell, the node's DOM model and, when the editor edits a workspace file, its project. It
 * uses them to open InsertTrackDialog. An AddTrackCommand carrying the dialog's src value runs
 * through the editor context only when the user confirms.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertTrackDialog;
import com.ibm.etools.rpe.html.internal.commands.AddTrackCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Inserts a track Element in the context window
 * 
 * 
 */
public class AddTrackAction extends Action {
	public static final String ADDTRACKACTION = "add_track";

	private IEditorContext editorContext;
	private Node selectedNode;

	public AddTrackAction(IEditorContext editorContext) {
		this.editorContext = editorContext;
		setId(AddTrackAction.ADDTRACKACTION);
		setText(Messages.AddTrackAction_Add_Track);
		setToolTipText(Messages.AddTrackAction_Add_Track);

		URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry(
				"icons/add-subtitle.gif");
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		// A null node skips the dialog entirely.
		if (selectedNode != null) {
			// project stays null unless the editor input is an IFileEditorInput, and the dialog
			// then gets null.
			IProject project = null;
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell();
			// Requires the selected node to be an IDOMNode. Otherwise the cast throws a
			// ClassCastException.
			IDOMModel model = ((IDOMNode) selectedNode).getModel();
			IEditorInput editorInput = editorContext.getEditorInput();
			if (editorInput instanceof IFileEditorInput) {
				IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
				IFile file = fileEditorInput.getFile();
				project = file.getProject();
			}
			InsertTrackDialog dlg = new InsertTrackDialog(shell, model,
					project);

			// Cancelling the dialog leaves the document untouched, because the command is built
			// only on OK.
			if (dlg.open() == Dialog.OK) {
				editorContext.executeCommand(new AddTrackCommand(selectedNode,
						dlg.getAttribute("src")));
			}
		}
	}

	/**
	 * Must be called before run. The node is reused by later runs until it is replaced.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
