package com.ibm.etools.webbrowser.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorLauncher;

/**
 * Opens a resource in the external web browser.
 */
public class WebBrowserEditorLauncher implements IEditorLauncher {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";	//$NON-NLS-1$

	/**
	 * Create the WebBrowserEditorLauncher.
	 */
	public WebBrowserEditorLauncher() {
		super();
	}

	/**
	 * @see IEditorLauncher#open(IPath)
	 */
	public void open(IPath file) {
		try {
			// Opens the file's local file-system path as a file URL. Any failure, such as a
			// resource with no local location, is only traced and the user sees nothing.
			WebBrowserUtil.launchExternalBrowser(file.toFile().toURL());
		} catch (Exception e) {
			Trace.trace("Error in WebBrowserEditorLauncher", e); //$NON-NLS-1$
		}
	}
}
