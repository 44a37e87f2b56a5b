/*
 * Plugin activator that stores the platform-created instance in a static field, so getDefault()
 * and the static log() helpers can reach the plugin's log from anywhere.
 */
package com.ibm.etools.portal.examples.postop;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class PortalExamplesPlugin extends AbstractUIPlugin {

	private static PortalExamplesPlugin plugin;
	private static String pluginID = "com.ibm.etools.portal.examples.postop";
	
	public PortalExamplesPlugin() {
		super();
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	public static PortalExamplesPlugin getDefault(){
		return plugin;
	}
	
	public static void log(Throwable e, String error){
		// Builds an ERROR status tagged with pluginID that carries both the message and the cause.
		log(new Status(IStatus.ERROR, pluginID, error, e));
	}
	
	private static void log(IStatus status){
		getDefault().getLog().log(status);
	}
}
