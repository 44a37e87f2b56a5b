package com.ibm.etools.jsf.pagecode.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of com.ibm.etools.jsf.pagecode (written for the build: the part's Debug names it, no part holds it).
 */
public class Activator extends AbstractUIPlugin {
	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Puts the exception on the error log of this plug-in; when the plug-in is not started it is printed.
	 */
	public static void log(Throwable exc) {
		Activator p = getDefault();
		if (p == null) {
			exc.printStackTrace();
			return;
		}
		p.getLog().log(new Status(IStatus.ERROR, p.getBundle().getSymbolicName(), IStatus.OK, String.valueOf(exc.getMessage()), exc));
	}
}
