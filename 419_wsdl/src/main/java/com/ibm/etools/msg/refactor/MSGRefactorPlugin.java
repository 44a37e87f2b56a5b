package com.ibm.etools.msg.refactor;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The message refactoring plug-in; callers use its bundle's symbolic name for status reports.
 */
public class MSGRefactorPlugin extends Plugin {

	private static MSGRefactorPlugin plugin;

	public MSGRefactorPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static MSGRefactorPlugin getDefault() {
		return plugin;
	}
}
