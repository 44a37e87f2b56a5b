package com.ibm.etools.webbrowser;

import org.eclipse.jface.action.Action;

/**
 * Action that opens a web browser.
 */
public class OpenBrowserAction extends Action {
	public final static String copyright = "(c) Copyright Acme Labs 2001, 2002."; //$NON-NLS-1$

	public OpenBrowserAction() {
		super();
	}

	/**
	 * Opens a web browser with no initial URL.
	 */
	public void run() {
		// A null URL opens the browser with no page loaded; the meaning of 14 is defined by the
		// input constructor.
		WebBrowser.openURL(new WebBrowserEditorInput(null, 14));
	}
}
