package com.ibm.etools.mft.java.builder.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the Java compute node builder (com.ibm.etools.mft.java.builder): keeps the shared
 * instance and writes to the plug-in's log.
 */
public class JavaBuilderPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.java.builder"; //$NON-NLS-1$

	private static JavaBuilderPlugin instance;

	public JavaBuilderPlugin() {
		instance = this;
	}

	public static JavaBuilderPlugin getInstance() {
		return instance;
	}

	public static void log(IStatus status) {
		if (instance != null)
			instance.getLog().log(status);
	}
}
