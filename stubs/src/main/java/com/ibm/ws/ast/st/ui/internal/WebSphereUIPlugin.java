/*
 * Stand-in for the application server tools' UI plug-in class (com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin), as the
 * portal server dialogs call it: the shared instance (for its workbench) and its messages. The tools' message file is
 * not available, so a message is its key.
 */
package com.ibm.ws.ast.st.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebSphereUIPlugin extends AbstractUIPlugin {
	private static WebSphereUIPlugin instance;

	public static synchronized WebSphereUIPlugin getInstance() {
		if (instance == null)
			instance = new WebSphereUIPlugin();
		return instance;
	}

	public static String getResourceStr(String key) {
		return key;
	}

	/** The message of the key with its one argument: the key followed by the argument. */
	public static String getResourceStr(String key, String arg) {
		return getResourceStr(key) + " " + arg;
	}

	/** A browser of the workbench's browser support (id null: a new one). */
	public static org.eclipse.ui.browser.IWebBrowser getWebBrowser(String id) throws org.eclipse.ui.PartInitException {
		return org.eclipse.ui.PlatformUI.getWorkbench().getBrowserSupport().createBrowser(id);
	}

	/** The active workbench window's shell (null when no window is active). */
	public static org.eclipse.swt.widgets.Shell getActiveWorkbenchShell() {
		org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getShell();
	}
}
