package com.ibm.etools.webbrowser.internal;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * This is the document actions bar contributor for the Web Browser.
 */
public class WebBrowserEditorActionBarContributor implements IEditorActionBarContributor {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";	//$NON-NLS-1$

	protected WebBrowserEditor editor;
	protected IActionBars actionBars;

	/**
	 * Remembers the action bars of this contributor.
	 */
	public void init(IActionBars bars, IWorkbenchPage page) {
		actionBars = bars;
	}

	/**
	 * @see IEditorActionBarContributor#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see IEditorActionBarContributor#setActiveEditor(IEditorPart)
	 */
	public void setActiveEditor(IEditorPart targetEditor) {
		// Assumes the active editor is a WebBrowserEditor; any other part throws
		// ClassCastException. This local hides the field, which is not set here.
		WebBrowserEditor editor = (WebBrowserEditor) targetEditor;

		// Needs init to have stored the action bars first. Each activation rebinds global copy,
		// cut and paste to this editor's actions.
		actionBars.setGlobalActionHandler("copy", editor.getCopyAction()); //$NON-NLS-1$
		actionBars.setGlobalActionHandler("cut", editor.getCutAction()); //$NON-NLS-1$
		actionBars.setGlobalActionHandler("paste", editor.getPasteAction()); //$NON-NLS-1$

		// Runs after binding so enablement matches the newly active editor.
		editor.updateActions();
	}
}
