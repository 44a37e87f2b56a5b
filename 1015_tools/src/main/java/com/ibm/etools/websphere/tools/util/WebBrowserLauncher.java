package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.webbrowser.IWebBrowserEditorInput;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.webbrowser.WebBrowserEditorInput;

import java.net.URL;

/**
 * Opens URLs in the workbench web browser; a null URL is ignored.
 */
public class WebBrowserLauncher {

	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Constructor of WebBrowserLauncher.
	 */
	private WebBrowserLauncher() {
		super();
	}	

	/**
	 * A fresh editor input is built for each call.
	 */
	private static IWebBrowserEditorInput getWebBrowserEditorInput(URL url) {
		return new WebBrowserEditorInput(url);
	}

	/**
	 * Opens the web browser with the URL (specified by URL object).
	 * @param url the URL to open.
	 */
	public static void open(URL url) {
		if (url != null) {
			WebBrowser.openURL(getWebBrowserEditorInput(url));
		}
	}
}
