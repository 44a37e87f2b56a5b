package com.ibm.etools.webservice.dadxtools.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The DADX tools plug-in (com.ibm.etools.webservice.dadxtools): holds the WORF runtime files the
 * group tasks copy into web projects, and writes the tools' log entries.
 */
public class DadxPlugin extends Plugin {
	public static final String ID = "com.ibm.etools.webservice.dadxtools"; //$NON-NLS-1$

	private static DadxPlugin instance;

	public DadxPlugin() {
		super();
		instance = this;
	}

	public static DadxPlugin getInstance() {
		return instance;
	}

	public static DadxPlugin getDefault() {
		return instance;
	}

	/** Writes an entry of the given severity (IStatus.ERROR, INFO, ...) to the plug-in's log. */
	public void writeLog(int severity, int code, String message, Throwable exception) {
		getLog().log(new Status(severity, ID, code, message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
