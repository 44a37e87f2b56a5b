package com.ibm.etools.msg.importer.dfdl.ext;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.core.runtime.Status;

/**
 *  core runtime plugin class for this plugin  
 *
 */
public class GenMsgModelExtPlugin extends MSGAbstractPlugin {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Set by the constructor, so it stays null until the platform has created this plugin; each
	 * new instance replaces it.
	 */
	private static GenMsgModelExtPlugin fPlugin;	
	
	/**
	 * Returns the shared instance.
	 * @return the shared instance.
	 */
	public static GenMsgModelExtPlugin getPlugin() {
		return fPlugin;
	}
	
	public GenMsgModelExtPlugin() {
		super();
		fPlugin = this;
	}
	
	/**
	 *  Writes an error message to the logger.
	 */
	public static void logError(Throwable throwable, String message){
		// A null message is logged as an empty string, so a null message does not reach the
		// status.
		if (message == null) message = ""; //$NON-NLS-1$
		// Fails with a NullPointerException if called before the plugin instance exists.
		getPlugin().getLog().log(new Status(Status.ERROR, IGenMsgModelExtConstants.PLUGIN_ID, Status.OK, message, throwable));		
	}

	public static final String _PLUGIN_ID = IGenMsgModelExtConstants.PLUGIN_ID;
}
