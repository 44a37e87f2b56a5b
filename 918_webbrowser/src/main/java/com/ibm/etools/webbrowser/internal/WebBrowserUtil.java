package com.ibm.etools.webbrowser.internal;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.program.Program;

/**
 * Platform checks and the launch of the external web browser.
 */
public class WebBrowserUtil {
	private WebBrowserUtil() {
	}

	public static boolean isWindows() {
		return Platform.OS_WIN32.equals(Platform.getOS());
	}

	public static boolean isLinux() {
		return Platform.OS_LINUX.equals(Platform.getOS());
	}

	/** Opens the URL in the browser of the preferences, or the system's when none is set. */
	public static void launchExternalBrowser(URL url) throws IOException {
		launchExternalBrowser(WebBrowserPreference.getWebBrowserLocation(), WebBrowserPreference.getWebBrowserParameters(), url);
	}

	static Process launchExternalBrowser(String location, String parameters, URL url) throws IOException {
		if (location == null || location.trim().length() == 0) {
			Program.launch(url.toExternalForm());
			return null;
		}
		List command = createCommand(location, parameters, url.toExternalForm());
		Trace.trace(Trace.FINEST, "Launching " + command); //$NON-NLS-1$
		return Runtime.getRuntime().exec((String[]) command.toArray(new String[command.size()]));
	}

	/**
	 * The browser program followed by its parameters, where %URL% stands for the page; parameters
	 * that do not name the page get it appended at the end.
	 */
	static List createCommand(String location, String parameters, String url) {
		List command = new ArrayList();
		command.add(location);
		boolean placed = false;
		if (parameters != null) {
			StringTokenizer st = new StringTokenizer(parameters);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				int i = token.indexOf(WebBrowserPreference.URL_PARAMETER);
				if (i >= 0) {
					token = token.substring(0, i) + url + token.substring(i + WebBrowserPreference.URL_PARAMETER.length());
					placed = true;
				}
				command.add(token);
			}
		}
		if (!placed)
			command.add(url);
		return command;
	}
}
