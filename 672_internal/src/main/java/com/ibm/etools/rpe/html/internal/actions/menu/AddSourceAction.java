/*
 * Context menu action that adds a source element to a selected audio or video element. The
 * constructor takes a tag type that chooses the icon and is later passed to both the dialog and
 * the command. run gathers the shell, the node's DOM model and the project of the edited file,
 * then opens InsertSourceDialog. Only when the user confirms does run execute AddSourceCommand
 * with the dialog's src value.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertSourceDialog;
import com.ibm.etools.rpe.html.internal.commands.AddSourceCommand;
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
 * Inserts a audio/video/source Element in the context window
 * 
 * 
 */
public class AddSourceAction extends Action {
	public static final String ADDSOURCEACTION = "add_source";

	private IEditorContext editorContext;
	private Node selectedNode;

	/**
	 * Tag type code, 1 for audio and 2 for video, fixed at construction. It is forwarded unchanged
	 * to InsertSourceDialog and AddSourceCommand.
	 */
	private int tagType;
	private static final int HTML5_AUDIO = 1;
	private static final int HTML5_VIDEO = 2;

	public AddSourceAction(IEditorContext editorContext, int tagType) {
		this.editorContext = editorContext;
		this.tagType = tagType;
		setId(AddSourceAction.ADDSOURCEACTION);
		setText(Messages.AddSourceAction_Add_Source);
		setToolTipText(Messages.AddSourceAction_Add_Source);

		String iconPath = "";
		// Only the two known tag types set an icon path. Any other value leaves iconPath at its
		// initial value.
		switch (tagType) {
		case HTML5_AUDIO:
			iconPath = "icons/add-audio-source.gif";
			break;
		case HTML5_VIDEO:
			iconPath = "icons/add-video-source.gif";
			break;
		}

		URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry(
				iconPath);
		setImageDescriptor(ImageDescriptor.createFromURL(url));
	}

	public void run() {
		if (selectedNode != null) {
			// project stays null unless the editor input is backed by a workspace file, and in
			// that case the dialog receives null.
			IProject project = null;
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell();
			// The cast requires the selected node to be an IDOMNode. Any other Node implementation
			// makes run throw a ClassCastException.
			IDOMModel model = ((IDOMNode) selectedNode).getModel();
			IEditorInput editorInput = editorContext.getEditorInput();
			if (editorInput instanceof IFileEditorInput) {
				IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
				IFile file = fileEditorInput.getFile();
				project = file.getProject();
			}
			InsertSourceDialog dlg = new InsertSourceDialog(shell, model,
					project, tagType);

			// If the dialog is cancelled, the document is left unchanged, because the command is
			// only created on OK.
			if (dlg.open() == Dialog.OK) {
				editorContext.executeCommand(new AddSourceCommand(selectedNode,
						dlg.getAttribute("src"), tagType));
			}
		}
	}

	/**
	 * Must be called before run. The stored node is reused by later runs until it is replaced.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
