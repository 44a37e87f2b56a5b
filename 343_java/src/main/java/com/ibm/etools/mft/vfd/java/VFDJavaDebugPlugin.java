// Written for the flow debugger's Java node plug-in (no part holds its plug-in class): the members its callers use.
package com.ibm.etools.mft.vfd.java;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VFDJavaDebugPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.mft.vfd.java";
	private static VFDJavaDebugPlugin instance;

	public VFDJavaDebugPlugin() {
		instance = this;
	}

	public static VFDJavaDebugPlugin getDefault() {
		return instance;
	}
}
