/*
 * Stand-in for the application server tools' browser launcher (com.ibm.ws.ast.st.ui.internal.util.WebBrowserLauncher):
 * opens the URL in the workbench's browser under the given browser id (style flags as IWorkbenchBrowserSupport's).
 */
package com.ibm.ws.ast.st.ui.internal.util;

import java.net.URL;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class WebBrowserLauncher {

	public static void open(int style, String browserId, String name, String tooltip, String url) {
		try {
			PlatformUI.getWorkbench().getBrowserSupport().createBrowser(style, browserId, name, tooltip).openURL(new URL(url));
		} catch (PartInitException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} catch (java.net.MalformedURLException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
