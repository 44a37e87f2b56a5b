package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.PartEventAction;

/**
 * Action that is enabled only while an editor part is tracked as active, driven by part activation
 * and close events.
 */
public class ActiveEditorAction extends PartEventAction {
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$

	private IEditorPart fActiveEditor;
	private IWorkbenchWindow fWorkbenchWindow;
	
	/**
	 * ActiveEditorAction constructor.
	 * @param text java.lang.String
	 */
	public ActiveEditorAction(java.lang.String text, IWorkbenchWindow window) {
		super(text);
		fWorkbenchWindow = window;
		// This runs during construction, before any part event, so the action starts disabled; an
		// overriding updateState runs before subclass fields are set.
		updateState();
	}
	/**
	 * @param editor org.eclipse.ui.IEditorPart
	 */
	protected void editorActivated(IEditorPart editor) {
	}
	/**
	 * @param editor org.eclipse.ui.IEditorPart
	 */
	protected void editorDeactivated(IEditorPart editor) {
	}
	/**
	 * Returns the fActiveEditor.
	 * @return org.eclipse.ui.IEditorPart
	 */
	public IEditorPart getActiveEditor() {
		return fActiveEditor;
	}
	/**
	 * @param part org.eclipse.ui.IWorkbenchPart
	 */
	public void partActivated(IWorkbenchPart part) {
		// Activating a view or other non-editor part keeps the current editor.
		if (part instanceof IEditorPart) {
			setActiveEditor((IEditorPart) part);
			updateState();
		}
	}
	/**
	 * @param part org.eclipse.ui.IWorkbenchPart
	 */
	public void partClosed(IWorkbenchPart part) {
		// Closing any part other than the tracked editor changes nothing.
		if (part == fActiveEditor) {
			setActiveEditor(null);
			updateState();
		}	
	}
	/**
	 * @param part org.eclipse.ui.IWorkbenchPart
	 */
	public void partOpened(IWorkbenchPart part) {
	}
	/**
	 * @param part org.eclipse.ui.IWorkbenchPart
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}
	/**
	 * @param editor org.eclipse.ui.IEditorPart
	 */
	private void setActiveEditor(IEditorPart editor) {
		// Reactivating the same editor fires no deactivate/activate pair. Otherwise the old editor
		// is deactivated while still current and the new one activated after assignment.
		if (fActiveEditor == editor)
			return;
		if (fActiveEditor != null)
			editorDeactivated(fActiveEditor);
		fActiveEditor= editor;
		if (fActiveEditor != null)
			editorActivated(fActiveEditor);
	}
	/**
	 * Updates the state of the action depending on the active editor.
	 */
	protected void updateState() {
			setEnabled(getActiveEditor() != null);
	}
}
