/*
 * Reads this plugin's ternModuleActivator extension point once. It caches one
 * ModuleApproverWrapper per configuration element in a static list, which later calls return as
 * is.
 */
package com.ibm.etools.tern.internal.core.modules;

import com.ibm.etools.tern.internal.core.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TernModulesActivatorReader {

	private static final String MODULE_ACTIVATOR_EP = "ternModuleActivator";

	private static List<ModuleApproverWrapper> wrappers;

	public static List<ModuleApproverWrapper> getModuleApprovers() {

		// The registry is read only on the first call, so contributions that appear later are not
		// picked up. With no contributions the list is empty, not null.
		if (wrappers != null) {
			return wrappers;
		}

		readRegistry();
		return wrappers;
	}

	private static void readRegistry() {

		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IConfigurationElement[] configurationElements = pluginRegistry
				.getConfigurationElementsFor(Activator.PLUGIN_ID,
						MODULE_ACTIVATOR_EP);

		wrappers = new ArrayList<ModuleApproverWrapper>(
				configurationElements.length);

		for (int i = 0; i < configurationElements.length; i++) {

			ModuleApproverWrapper wrapper = new ModuleApproverWrapper(
					configurationElements[i]);
			wrappers.add(wrapper);

		}

	}

}
