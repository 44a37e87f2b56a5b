/*
 * Eclipse plug-in class that stores the instance the platform creates in a static field. The
 * static getString uses that instance to look up localized texts in the plug-in's resource bundle.
 */
package com.ibm.etools.rdbexport;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class RDBExportPlugin extends Plugin {

	public static final String copyright = "(c) Copyright Acme Works 2002."; //$NON-NLS-1$
	
	private static RDBExportPlugin instance;

	/**
	 * Constructor for RDBExportPlugin
	 */
	public RDBExportPlugin() {
		super();
		instance = this;
	}

	static public RDBExportPlugin instance() {
		return instance;
	}

	/**
	 * Throws a NullPointerException before the plug-in has been constructed; a missing key throws
	 * MissingResourceException.
	 */
	static public String getString(String constant) {
		return instance().getResourceBundle().getString(constant);
	}

	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	public void startup() throws CoreException {
		super.startup();
	}

}
