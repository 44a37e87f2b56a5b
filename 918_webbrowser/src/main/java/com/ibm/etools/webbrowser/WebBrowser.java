package com.ibm.etools.webbrowser;

import java.net.URL;
import java.util.List;

import com.ibm.etools.webbrowser.internal.Trace;
import com.ibm.etools.webbrowser.internal.WebBrowserPreference;
import com.ibm.etools.webbrowser.internal.WebBrowserUtil;

/**
 * Opens pages for the other tools. The internal browser editor is an embedded Internet Explorer
 * (Windows only, and left out of this build), so pages open in the external browser of the
 * preferences, or the system's when none is set.
 */
public class WebBrowser {
	private WebBrowser() {
	}

	/** Opens the page of the input; an input without URL opens the home page. */
	public static void openURL(IWebBrowserEditorInput input) {
		try {
			URL url = input.getURL();
			if (url == null)
				url = new URL(WebBrowserPreference.getHomePageURL());
			WebBrowserUtil.launchExternalBrowser(url);
		}
		catch (Exception e) {
			Trace.trace("Error opening browser", e); //$NON-NLS-1$
		}
	}

	/** The file extensions (without dot) the browser opens, from the preferences. */
	public static List getSupportedFileTypes() {
		return WebBrowserPreference.getWebBrowserFileTypes();
	}
}
