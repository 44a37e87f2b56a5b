/*
 * Eclipse plug-in class that keeps a static reference to its instance and offers static helpers
 * for a "java" state directory, a named logger and null-to-empty string conversion.
 */
package com.ibm.etools.mft.bar.compiler;

import java.io.File;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class BARCompilerPlugin extends Plugin {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	  
	private static BARCompilerPlugin instance = null;
  
	public static final BARCompilerPlugin getInstance() {
		return instance;
	}
	
	public BARCompilerPlugin() {
		super();
		// Static helpers reach the plug-in through this field, so getInstance returns null until
		// the platform has constructed the plug-in.
		instance = this; // singleton
	}
	
	public static IPath getJarDestinationDirectoryPath() {
		// The path lies under this plug-in's state location, and mkdirs runs on every call,
		// leaving an existing directory unchanged.
		IPath path = getInstance().getStateLocation().append("java"); //$NON-NLS-1$
		File dir = path.toFile();
		if(dir != null) {
			try
			{
				dir.mkdirs();
			} catch(Exception ex) {}
		}
		return path;
	}
    
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.compiler";

	private static Logger fLogger = null;

	public static Logger getLogger() {
		// Created on first use and reused afterwards, named by PLUGIN_ID.
		if (fLogger == null)
			fLogger = Logger.getLogger(PLUGIN_ID);
		return fLogger;
	}
	
	/**
	 * Utility to return a non-null string if s is actually null
	 * 
	 * @param s java.lang.String
	 * @return java.lang.String
	 */
	public static String getNonNullString(String s) {
		// Null becomes a new empty string; any other value is returned unchanged.
		if (s == null)
			return new String();
		else
			return s;
	}
	
}
