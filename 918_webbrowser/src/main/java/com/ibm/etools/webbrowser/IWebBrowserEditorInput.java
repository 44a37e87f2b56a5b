package com.ibm.etools.webbrowser;

import java.net.URL;

import org.eclipse.ui.IEditorInput;

/**
 * This interface describes the input to a WebBrowser editor.
 */
public interface IWebBrowserEditorInput extends IEditorInput {
	/**
	 * Every implementing input inherits this constant along with the Eclipse editor input
	 * contract.
	 */
	public final static String copyright = "(c) Copyright Acme Labs 2001."; //$NON-NLS-1$

	/**
	 * @return true if the current web browser should be reused.
	 */
	public boolean canReplaceInput(IWebBrowserEditorInput movingInput);

	/**
	 * @return the URL to open.
	 */
	public URL getURL();

	/**
	 * @return true if the statusbar should be visible in the editor.
	 */
	public boolean isStatusbarVisible();

	/**
	 * @return true if the toolbar should be visible in the editor.
	 */
	public boolean isToolbarVisible();
}
