package com.ibm.etools.logging.util;

import org.eclipse.core.runtime.Status;

/**
 * A log record of a plug-in: the plug-in id, the object and method that write it, its type (an
 * IStatus severity) and its text. A message logger logs it as the status it is.
 */
public class DefaultRecord extends Status {

	public DefaultRecord(String pluginId, Object source, String method, int type, String text) {
		super(type, pluginId, 0, (source == null ? "" : source.getClass().getName() + "." + method + ": ") + text, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
