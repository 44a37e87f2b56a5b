package com.ibm.etools.jsf.client.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.ODCToolsPlugin;

/**
 * Activator of the JSF client components bundle. The client plug-in, the client components tools
 * plug-in and its extended (browser framework) tools plug-in are built as one bundle, so each of their
 * plug-in classes is started here with this bundle's context: their shared instances, images and
 * message loggers then work as each did when it was a bundle of its own.
 */
public class JsfClientActivator implements BundleActivator {

	private final List<Plugin> started = new ArrayList<Plugin>();

	public void start(BundleContext context) throws Exception {
		start(new ClientPlugin(), context);
		start(new ODCToolsPlugin(), context);
		start(new ODCBFToolsPlugin(), context);
	}

	private void start(Plugin plugin, BundleContext context) throws Exception {
		plugin.start(context);
		started.add(0, plugin);
	}

	public void stop(BundleContext context) throws Exception {
		Exception first = null;
		for (Plugin plugin : started) {
			try {
				plugin.stop(context);
			} catch (Exception e) {
				if (first == null)
					first = e;
			}
		}
		started.clear();
		if (first != null)
			throw first;
	}
}
