package com.ibm.etools.qev.view;

import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;

/**
 * This action does not appear in the submenu.  It is simply used to open the event view.
 */
public class EventViewAction extends Action implements IExtendedEditorAction {
	
	/**
	 * Stays null until setActiveExtendedEditor is called; run needs it set first.
	 */
	IExtendedSimpleEditor editor = null;

	/**
	 * Method isVisible.
	 * @return boolean
	 */
	public boolean isVisible() {
		return true;
	}

	/**
	 * @see IExtendedEditorAction#setActiveExtendedEditor(IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		editor = targetEditor;
	}

	/**
	 * @see IExtendedEditorAction#update()
	 */
	public void update() {
	}

	/**
	 * Opens the event view.
	 */
	public void run() {
		try {			
			// Asks the active page to show the event view by its view ID.
			editor.getEditorPart().getSite().getWorkbenchWindow().getActivePage().showView("com.ibm.etools.qev.view.QEVView"); //$NON-NLS-1$
		}
		catch (PartInitException e) {
		}
	}
}
