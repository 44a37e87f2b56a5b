/*
 * Routes plugin diagnostics to the console, the plugin log or an error dialog. Console tracing
 * needs the plugin's debugging flag and reads the tracefilter debug option stored under the
 * bundle's symbolic name. Severity codes 0 to 3 act only while debugging and codes 4 to 7 act
 * always. log and alert map both groups onto IStatus severities through switches of the same
 * shape.
 */
package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.JsfPlugin;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class Debug {

	/**
	 * Each *_ALWAYS code is its *_DEBUG code plus 4, and both map to the same IStatus severity.
	 */
	static final public int OK_DEBUG = 0;
	static final public int INFO_DEBUG = 1;
	static final public int WARNING_DEBUG = 2;
	static final public int ERROR_DEBUG = 3;
	static final public int OK_ALWAYS = 4;
	static final public int INFO_ALWAYS = 5;
	static final public int WARNING_ALWAYS = 6;
	static final public int ERROR_ALWAYS = 7;
	/**
	 * These equal the *_DEBUG codes, so passing them makes log and alert debug-only.
	 */
	static final public int OK = 0;
	static final public int INFO = 1;
	static final public int WARNING = 2;
	static final public int ERROR = 3;

	public static void trace(String message) {
		if (!((Plugin) JsfPlugin.getDefault()).isDebugging())
			return;
		if (message == null)
			return;
		String id = ((Plugin) JsfPlugin.getDefault()).getBundle().getSymbolicName();
		String filterOption = Platform.getDebugOption(id + "/debug/tracefilter"); //$NON-NLS-1$
		// Any non-empty filter option silences this unfiltered overload.
		if (filterOption == null || filterOption.length() == 0)
			System.out.println(message);
	}

	public static void trace(String message, String filter) {
		if (!((Plugin) JsfPlugin.getDefault()).isDebugging())
			return;
		if (message == null)
			return;
		String id = ((Plugin) JsfPlugin.getDefault()).getBundle().getSymbolicName();
		String filterOption = Platform.getDebugOption(id + "/debug/tracefilter"); //$NON-NLS-1$
		if (filterOption == null)
			return;
		// The option is split on commas and spaces, so with the option "jsf, el" a filter of "el"
		// prints and a filter of "js" does not.
		StringTokenizer tokenizer = new StringTokenizer(filterOption, ", "); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens()) {
			if (filter.equals(tokenizer.nextToken())) {
				System.out.println(message);
				return;
			}
		}
	}

	public static void log(int icomp, String s) {
		int istat = 0;
		if (s == null)
			return;
		if (icomp == OK_DEBUG || icomp == INFO_DEBUG || icomp == WARNING_DEBUG || icomp == ERROR_DEBUG) {
			if (!((Plugin) JsfPlugin.getDefault()).isDebugging())
				return;
		}
		// An icomp outside 0 to 7 keeps istat at 0, the value of IStatus.OK, and is still logged.
		switch (icomp) {
			case OK_DEBUG :
			case OK_ALWAYS :
				istat = IStatus.OK;
				break;
			case WARNING_DEBUG :
			case WARNING_ALWAYS :
				istat = IStatus.WARNING;
				break;
			case INFO_DEBUG :
			case INFO_ALWAYS :
				istat = IStatus.INFO;
				break;
			case ERROR_DEBUG :
			case ERROR_ALWAYS :
				istat = IStatus.ERROR;
				break;
		}
		String id = ((Plugin) JsfPlugin.getDefault()).getBundle().getSymbolicName();
		// The severity also serves as the status code, and no exception is attached.
		Status status = new Status(istat, id, istat, s, null);
		((Plugin) JsfPlugin.getDefault()).getLog().log(status);
	}

	public static void alert(int icomp, String message, String title, String detail) {
		int istat = 0;
		if (message == null)
			return;
		if (icomp == OK_DEBUG || icomp == INFO_DEBUG || icomp == WARNING_DEBUG || icomp == ERROR_DEBUG) {
			if (!((Plugin) JsfPlugin.getDefault()).isDebugging())
				return;
		}
		switch (icomp) {
			case OK_DEBUG :
			case OK_ALWAYS :
				istat = IStatus.OK;
				break;
			case INFO_DEBUG :
			case INFO_ALWAYS :
				istat = IStatus.INFO;
				break;
			case WARNING_DEBUG :
			case WARNING_ALWAYS :
				istat = IStatus.WARNING;
				break;
			case ERROR_DEBUG :
			case ERROR_ALWAYS :
				istat = IStatus.ERROR;
				break;
		}
		String id = ((Plugin) JsfPlugin.getDefault()).getBundle().getSymbolicName();
		// The title becomes the status message, and detail, if non-null, is added as a child
		// status of the same severity.
		MultiStatus status = new MultiStatus(id, istat, title, null);
		if (detail != null)
			status.add(new Status(istat, id, istat, detail, null));
		// Opens with no parent shell, using the bundle's Bundle-Name header as the dialog title
		// and message as its text.
		ErrorDialog.openError((Shell) null, ((Plugin) JsfPlugin.getDefault()).getBundle().getHeaders().get("Bundle-Name"), message, status);
	}
}
