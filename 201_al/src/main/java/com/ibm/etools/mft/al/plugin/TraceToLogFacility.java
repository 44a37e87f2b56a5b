/*
 * Defines the pluggable tracing back end that LogFacility loads from the traceToLogFacility
 * extension. initFacility is called once after creation; while tracing is enabled, info, error,
 * entry and exit calls are forwarded to it, and closeLogFiles ends its use.
 */
package com.ibm.etools.mft.al.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;

public interface TraceToLogFacility {
	public final static String copyright = (new StringBuilder(
			"Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2011 - All Rights Reserved."
					+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")).append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()).toString(); //$NON-NLS-1$ 

	void logInfoMessage(IStatus status);

	void logInfoMessage(String comment, Object var);

	void logInfoMessage(String comment);

	void logErrorMessage(IStatus status);

	void logErrorMessage(String errorMessage, Throwable e);

	void TrcEntry();

	void TrcEntry(Object[] inputObj, Object[] inputValues);

	void TrcExit();

	void TrcExit(Object retVal);

	void Trace(String message, short level);

	void closeLogFiles();

	/**
	 * LogFacility passes its own fully qualified class name as the second argument.
	 */
	void initFacility(Plugin plugin, String dummyPluginClassName);

}
