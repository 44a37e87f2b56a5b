package com.ibm.etools.sfm.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

/**
 * Activator of the service flow bundle. The service flow plug-in and the CICS integration common plug-in
 * (its generators' templates and messages) are built as one bundle, so each of their plug-in classes is
 * started here with this bundle's context: their shared instances then work as each did when it was a
 * bundle of its own.
 */
public class ServiceFlowActivator implements BundleActivator {

	private final List<Plugin> started = new ArrayList<Plugin>();

	public void start(BundleContext context) throws Exception {
		start(new neoPlugin(), context);
		start(new CiaCommonPlugin(), context);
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
