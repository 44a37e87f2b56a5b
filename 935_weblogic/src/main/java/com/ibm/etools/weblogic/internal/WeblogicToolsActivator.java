package com.ibm.etools.weblogic.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.ibm.etools.weblogic.ear.EarPlugin;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.web.WebPlugin;

/**
 * Activator of the WebLogic tools bundle. The EAR, EJB and web plug-ins of the WebLogic support are built as
 * one bundle, so each of their plug-in classes is started here with this bundle's context: their shared
 * instances, listeners and loggers then work as each did when it was a bundle of its own.
 */
public class WeblogicToolsActivator implements BundleActivator {

	private final List<Plugin> started = new ArrayList<Plugin>();

	public void start(BundleContext context) throws Exception {
		start(new EarPlugin(), context);
		start(new EjbPlugin(), context);
		start(new WebPlugin(), context);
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
