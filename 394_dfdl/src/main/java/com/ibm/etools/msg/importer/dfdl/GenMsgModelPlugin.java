package com.ibm.etools.msg.importer.dfdl;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.core.runtime.Status;

/**
 * Core runtime plug-in class of the DFDL message model importer (written: no part holds it; modelled on
 * its sibling com.ibm.etools.msg.importer.dfdl.ext.GenMsgModelExtPlugin). The id is the bundle's
 * symbolic name from META-INF/MANIFEST.MF.
 */
public class GenMsgModelPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.dfdl"; //$NON-NLS-1$

	private static GenMsgModelPlugin fPlugin;

	public GenMsgModelPlugin() {
		super();
		fPlugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static GenMsgModelPlugin getPlugin() {
		return fPlugin;
	}

	/**
	 * Writes an error message to the plug-in's log.
	 */
	public static void logError(Throwable throwable, String message) {
		if (message == null)
			message = ""; //$NON-NLS-1$
		getPlugin().getLog().log(new Status(Status.ERROR, _PLUGIN_ID, Status.OK, message, throwable));
	}
}
