/*
 * Pastes the shared transfer buffer into the editor. The action is enabled only while
 * FCBTransferBuffer is not empty. run sends a "fcb.paste" group request to the contents edit part
 * of the primary viewer, executes the command it gets back, and then selects the cloned objects
 * held by the buffer.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBModelHelper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.ui.IEditorPart;

public class FCBPasteAction
	extends EditorPartAction {

	public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

	private CreateRequest createRequest;

	/**
	 * Creates a Paste action for copying and pasting nodes
	 * @param editorPart
	 */
	public FCBPasteAction(IEditorPart editorPart) {
		super(editorPart);
	}

	protected void init() {
		setId(IFCBActionConstants.PASTE);

		// Registration with the buffer comes before the first enablement check, and eager
		// calculation means the enabled state is refreshed on update rather than each time it is
		// queried.
		FCBTransferBuffer.registerPasteAction(this);
		setLazyEnablementCalculation(false);
		setEnabled(calculateEnabled());
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		Command pasteCommand = createBufferPasteCommand();
		// A null or non-executable command is skipped, so the selection is left alone when nothing
		// was pasted.
		if (pasteCommand != null && pasteCommand.canExecute()) {
			execute(pasteCommand);
			selectPastedBufferObjects();
		}
	}

	/**
	 * Creates a new paste command, which will be executed.
	 * 
	 * @return the paste command.
	 */
	protected Command createBufferPasteCommand() {
		EditPart part = ((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer()
			.getRootEditPart().getContents();
		return part.getCommand(new GroupRequest("fcb.paste"));
	}

	/**
	 * @see org.eclipse.gef.ui.actions.UpdateAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		return !FCBTransferBuffer.isEmpty();
	}
	
	/**
	 * Selects the newly pasted FCBObjects.
	 */
	private void selectPastedBufferObjects() {
		FCBGraphicalEditorPart editor =
			(FCBGraphicalEditorPart)getEditorPart();
		// Without extra model data or a model helper there is nothing to select, so the method
		// returns quietly.
		if (editor.getExtraModelData() == null)
			return;

		FCBModelHelper helper =
			editor.getExtraModelData().getModelHelper();
		if (helper == null)
			return;

		java.util.List objects =
			FCBTransferBuffer.getClonedObjects();
		helper.setSelection(objects);
		// The view scrolls to the last cloned object, and only when the list is non-empty.
		if (objects != null && !objects.isEmpty())
			helper.scrollTo((EObject)objects.get(objects.size() - 1));
	}
}
