/*
 * Workbench window action delegate whose run opens a new web browser editor with no URL through
 * WebBrowser; dispose, init and selectionChanged do nothing, so it keeps no state.
 */
package com.ibm.etools.webbrowser;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Workbench action that opens a web browser with no initial URL.
 */
public class OpenBrowserWorkbenchAction implements IWorkbenchWindowActionDelegate {
	public final static String copyright = "(c) Copyright Acme Labs 2001, 2002."; //$NON-NLS-1$

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	public void run(IAction action) {
		// Passes a null URL and the same value 14 as OpenBrowserAction.run, so both actions open
		// the browser alike.
		WebBrowser.openURL(new WebBrowserEditorInput(null, 14));
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
