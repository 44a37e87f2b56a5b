package com.ibm.etools.sca.internal.java.creation.core.util;

/** Settings for running the web service tools (wsimport) inside the workbench. */
public class ToolsSettings {

	/**
	 * The security manager the tools run under: the one already installed (none by default), so
	 * that a tool's System.exit is governed as the workbench's is.
	 */
	public static SecurityManager getSecurityManager() {
		return System.getSecurityManager();
	}
}
