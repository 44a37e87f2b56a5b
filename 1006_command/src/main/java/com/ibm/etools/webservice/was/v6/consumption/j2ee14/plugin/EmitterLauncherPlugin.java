package com.ibm.etools.webservice.was.v6.consumption.j2ee14.plugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the WebSphere v6 J2EE 1.4 emitter launcher: its lib folder and the waslibs
 * extensions (jars of the WebSphere install) make the class path of the emitters.
 */
public class EmitterLauncherPlugin extends Plugin {

	public static final String ID = "com.ibm.etools.webservice.was.v6.consumption.j2ee14"; //$NON-NLS-1$

	private static EmitterLauncherPlugin plugin;

	public EmitterLauncherPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static EmitterLauncherPlugin getDefault() {
		return plugin;
	}
}
