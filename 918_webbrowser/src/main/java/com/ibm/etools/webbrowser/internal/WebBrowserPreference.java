package com.ibm.etools.webbrowser.internal;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Utility class for accessing the web browser preferences.
 *
 * The web browser preferences are:
 *
 * webBrowser                    - Use the internal web browser                (BROWSER)
 * webBrowserNewPage             - Open a new web browser page                 (NEWPAGE)
 * webBrowserFileTypes           - The file extensions to launch in a browser  (FILETYPES)
 * webBrowserLocation            - The location of the web browser             (LOCATION)
 * webBrowserParameters          - The parameters for the web browser          (PARAMETERS)
 * webBrowserHistory             - The web browser history                     (HISTORY)
 */
public class WebBrowserPreference {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";	//$NON-NLS-1$

	/**
	 * Constructor for WebBrowserPreference.
	 */
	private WebBrowserPreference() {
		super();
	}

	/**
	 * Returns the default "use internal web browser" preference.
	 */
	public static boolean getDefaultUseInternalWebBrowser() {
		return getPreferenceStore().getDefaultBoolean(PREF_USE_INTERNAL_WEB_BROWSER);
	}

	/**
	 * Returns the default "use new web browser page" preference.
	 */
	public static boolean getDefaultUseNewWebBrowserPage() {
		// No default is ever set for this key, so the store's boolean default of false applies.
		return getPreferenceStore().getDefaultBoolean(PREF_WEB_BROWSER_NEW_PAGE);
	}

	/**
	 * Returns the default "web browser file types" preference.
	 */
	public static List getDefaultWebBrowserFileTypes() {
		String types = getPreferenceStore().getDefaultString(PREF_BROWSER_FILE_TYPES);
		// Values are "$"-separated and empty tokens are skipped, so "txt$html$" gives [txt, html].
		StringTokenizer st = new StringTokenizer(types, "$"); //$NON-NLS-1$
		List fileTypes = new ArrayList();
		while (st.hasMoreTokens()) {
			fileTypes.add(st.nextToken());
		}
		return fileTypes;
	}

	/**
	 * Returns the default home page url.
	 */
	public static String getHomePageURL() {
		try {
			// The install URL is resolved to a real location so the relative home page path is
			// taken against the install directory.
			URL url = ((AbstractUIPlugin) WebBrowserPlugin.getInstance()).getBundle().getEntry("/");
			url = Platform.resolve(url);
			url = new URL(url, "home/home.html");	//$NON-NLS-1$
			return url.toExternalForm();
		} catch (Exception e) {
			// Fallback when the install location cannot be resolved.
			return "http://www.vendor.example";	//$NON-NLS-1$
		}
	}

	/**
	 * Returns the preference store for the web browser.
	 */
	protected static IPreferenceStore getPreferenceStore() {
		// Throws NullPointerException if the plug-in instance does not exist yet.
		return WebBrowserPlugin.getInstance().getPreferenceStore();
	}

	/**
	 * Returns the "use internal web browser" preference.
	 */
	public static boolean getUseInternalWebBrowser() {
		// The internal browser is used only on Windows; elsewhere this is false whatever is
		// stored.
		return WebBrowserUtil.isWindows() && getPreferenceStore().getBoolean(PREF_USE_INTERNAL_WEB_BROWSER);
	}

	/**
	 * Returns the "use new web browser page" preference.
	 */
	public static boolean getUseNewWebBrowserPage() {
		return getPreferenceStore().getBoolean(PREF_WEB_BROWSER_NEW_PAGE);
	}

	/**
	 * Returns the "web browser file types" preference.
	 */
	public static List getWebBrowserFileTypes() {
		String types = getPreferenceStore().getString(PREF_BROWSER_FILE_TYPES);
		StringTokenizer st = new StringTokenizer(types, "$"); //$NON-NLS-1$
		List fileTypes = new ArrayList();
		while (st.hasMoreTokens()) {
			fileTypes.add(st.nextToken());
		}
		return fileTypes;
	}

	/**
	 * Returns the "web browser history" preference.
	 */
	public static List getWebBrowserHistory() {
		String types = getPreferenceStore().getString(PREF_BROWSER_HISTORY);
		// StringTokenizer treats "|*|" as the separate delimiter characters '|' and '*', so
		// "a|*|b|*|" gives [a, b] and an entry containing either character comes back split.
		StringTokenizer st = new StringTokenizer(types, "|*|"); //$NON-NLS-1$
		List fileTypes = new ArrayList();
		while (st.hasMoreTokens()) {
			fileTypes.add(st.nextToken());
		}
		return fileTypes;
	}

	/**
	 * Returns the "web browser location" preference.
	 */
	public static String getWebBrowserLocation() {
		return getPreferenceStore().getString(PREF_BROWSER_LOCATION);
	}

	/**
	 * Returns the "web browser parameters" preference.
	 */
	public static String getWebBrowserParameters() {
		return getPreferenceStore().getString(PREF_BROWSER_PARAMETERS);
	}

	/**
	 * Initialize the default values of the preferences.
	 */
	public static void initializeDefaultPreferences(IPreferenceStore store) {
		// Set the "use internal web browser" default preference value
		store.setDefault(PREF_USE_INTERNAL_WEB_BROWSER, true);
		// Stored in the same "$" format the readers split on.
		store.setDefault(PREF_BROWSER_FILE_TYPES, "txt$html$htm$xhtml$gif$jpg$jpeg$jpe$jsp$mpg$mpeg$mpe$rtf"); //$NON-NLS-1$

		// On Linux, check if may be possible for us to figure out where Mozilla or Netscape
		// are installed...
		if (WebBrowserUtil.isLinux()) {
			// Checked in order; the first existing path becomes the default location. If none
			// exists, or the system is not Linux, no location default is set.
			String[] paths = new String[] {"/usr/bin/mozilla", "/usr/bin/netscape", "/usr/X11R6/bin/netscape"}; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

			for (int i = 0; i < paths.length; i++) {
				if (new File(paths[i]).exists()) {
					store.setDefault(PREF_BROWSER_LOCATION, paths[i]);
					break;
				}
			}
		}
	}

	/**
	 * Set the "use internal web browser" preference.
	 */
	public static void setUseInternalWebBrowser(boolean b) {
		getPreferenceStore().setValue(PREF_USE_INTERNAL_WEB_BROWSER, b);
	}

	/**
	 * Set the "use new web browser page" preference.
	 */
	public static void setUseNewWebBrowserPage(boolean b) {
		getPreferenceStore().setValue(PREF_WEB_BROWSER_NEW_PAGE, b);
	}

	/**
	 * Set the "web browser file extensions" preference.
	 */
	public static void setWebBrowserFileTypes(List fileTypes) {
		StringBuffer sb = new StringBuffer();
		// A null list stores an empty string. Each entry gets a trailing "$", which the reader
		// drops as an empty token; an entry containing "$" reads back as two.
		if (fileTypes != null) {
			Iterator v = fileTypes.iterator();
			while (v.hasNext()) {
				sb.append((String) v.next());
				sb.append("$"); //$NON-NLS-1$
			}
		}
		getPreferenceStore().setValue(PREF_BROWSER_FILE_TYPES, sb.toString());
	}

	/**
	 * Set the "web browser history" preference.
	 */
	public static void setWebBrowserHistory(List history) {
		StringBuffer sb = new StringBuffer();
		// Same scheme with "|*|". Since the reader splits on '|' and '*', entries must not contain
		// either character to round-trip intact.
		if (history != null) {
			Iterator v = history.iterator();
			while (v.hasNext()) {
				sb.append((String) v.next());
				sb.append("|*|"); //$NON-NLS-1$
			}
		}
		getPreferenceStore().setValue(PREF_BROWSER_HISTORY, sb.toString());
	}

	/**
	 * Set the "web browser location" preference.
	 * Do not verify that it refers to a valid web browser.
	 */
	public static void setWebBrowserLocation(String location) {
		getPreferenceStore().setValue(PREF_BROWSER_LOCATION, location);
	}

	/**
	 * Set the "web browser parameters" preference.
	 */
	public static void setWebBrowserParameters(String parameters) {
		getPreferenceStore().setValue(PREF_BROWSER_PARAMETERS, parameters);
	}

	// Preference names	
	protected static final String PREF_USE_INTERNAL_WEB_BROWSER = "webBrowser"; //$NON-NLS-1$
	protected static final String PREF_WEB_BROWSER_NEW_PAGE = "webBrowserNewPage"; //$NON-NLS-1$
	protected static final String PREF_BROWSER_FILE_TYPES = "webBrowserFileTypes"; //$NON-NLS-1$
	protected static final String PREF_BROWSER_LOCATION = "webBrowserLocation"; //$NON-NLS-1$
	protected static final String PREF_BROWSER_PARAMETERS = "webBrowserParameters"; //$NON-NLS-1$
	protected static final String PREF_BROWSER_HISTORY = "webBrowserHistory"; //$NON-NLS-1$
	public static final String URL_PARAMETER = "%URL%"; //$NON-NLS-1$

}
