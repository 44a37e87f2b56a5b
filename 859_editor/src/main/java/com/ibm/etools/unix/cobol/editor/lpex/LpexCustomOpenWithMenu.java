package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.unix.cobol.editor.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * Custom open with menu that offers to save a dirty editor prior to switching to a new one.
 */
public class LpexCustomOpenWithMenu extends OpenWithMenu {

	/**
	 * LPEX editors relevant to Open With Custom menu support.
	 */
	public static final String[] LPEX_EDITORS = {
		"com.ibm.lpex.BasicLpexEditor",
		"com.ibm.etools.systems.editor",
		"com.ibm.ftt.lpex.systemz.SystemzLpex"
	};
	
	/**
	 * The editor being replaced; it is closed before the newly chosen editor is opened.
	 */
	private ITextEditor editor;
	IWorkbenchPage page;

	/**
	 * @param page the page that will be updated with the selected editor
	 * @param file the file to open with a new editor
	 * @param editor current editor for file
	 */
	public LpexCustomOpenWithMenu(IWorkbenchPage page, IAdaptable file, ITextEditor editor) {
		super(page, file);
		this.editor = editor;
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.OpenWithMenu#openEditor(org.eclipse.ui.IEditorDescriptor, boolean)
	 */
	@Override
	protected void openEditor(IEditorDescriptor editorDescriptor, boolean openUsingDescriptor) {
		
		// Set when either the chosen editor or the current one is an LPEX editor; only then is the
		// user asked about unsaved changes.
		String lpexEditorId = null;
		for (String id : LPEX_EDITORS) {
			if (editorDescriptor.getId().equals(id) || editor.getSite().getId().equals(id)) {
				lpexEditorId = id;
				break;
			}
		}
		// A clean editor, or one unrelated to LPEX, is closed without prompting.
		if (lpexEditorId != null && editor.isDirty()) {
			IEditorRegistry registry = page.getWorkbenchWindow().getWorkbench().getEditorRegistry();
			// Its label names the LPEX editor in the prompt.
			IEditorDescriptor descriptor = registry.findEditor(lpexEditorId);
			MessageDialog dlg = new MessageDialog(
					page.getActivePart().getSite().getShell(), //parent
					Messages.LpexCustomOpenWithMenu_switchEditorTitle, //title
					null, //image
					NLS.bind(Messages.LpexCustomOpenWithMenu_editorMustBeClosed, new String[] {descriptor.getLabel(), editor.getEditorInput().getName()}), //message
					MessageDialog.QUESTION_WITH_CANCEL, //type of dialog to show
					new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL}, //button labels
					0 //default button index
			);
			// Yes saves first, No goes on and drops the changes, Cancel leaves the current editor
			// open; closing the dialog some other way is treated like No.
			switch (dlg.open()) {
				case 0: //yes
					IAction action = editor.getAction(ITextEditorActionConstants.SAVE);
					action.run();
					break;
				case 2: //cancel
					return;
			}
		}
		
		//in order to maintain the selection we must retrieve before
		//closing the prior editor instance

		ISelection selection = editor.getSelectionProvider().getSelection();
		// Closed without saving, because any save the user wanted has already happened above.
		page.closeEditor(editor, false);
		super.openEditor(editorDescriptor, openUsingDescriptor);
		if (selection instanceof ITextSelection) {
			// The newly opened editor is taken to be the active one, so the old selection is
			// restored only when it is a text editor.
			IEditorPart newPart = page.getActiveEditor();
			if (newPart instanceof ITextEditor) {
				ITextEditor newEditor = (ITextEditor)newPart;
				newEditor.selectAndReveal(
					((ITextSelection)selection).getOffset(),
					((ITextSelection)selection).getLength()
				);
			}
		}
	}

}
