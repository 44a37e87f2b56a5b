package com.ibm.etools.portlet.dojo.ipc;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The portlet Dojo IPC plug-in: the shared instance (its log and trace options are Logger's).
 */
public class IPCPlugin extends AbstractUIPlugin {

	private static IPCPlugin plugin;

	public IPCPlugin() {
		plugin = this;
	}

	public static IPCPlugin getDefault() {
		return plugin;
	}
}
