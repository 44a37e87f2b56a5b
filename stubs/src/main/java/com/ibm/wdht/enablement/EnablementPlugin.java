// Stand-in for the maker's runtime enablement (licence) framework, not served: the enablement handlers that products contribute (extension point
// com.ibm.wdht.enablement.enablementHandlers, attribute "class").
package com.ibm.wdht.enablement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class EnablementPlugin {

	public static final String HANDLERS_POINT = "com.ibm.wdht.enablement.enablementHandlers";

	private static final EnablementPlugin DEFAULT = new EnablementPlugin();

	public static EnablementPlugin getDefault() {
		return DEFAULT;
	}

	/** The contributed handlers; none when no registry runs or none is contributed. */
	public IEnablementHandler[] getEnablementHandlers() {
		List<IEnablementHandler> list = new ArrayList<IEnablementHandler>();
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry != null) {
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(HANDLERS_POINT);
			for (int i = 0; i < elements.length; i++) {
				try {
					list.add((IEnablementHandler) elements[i].createExecutableExtension("class"));
				} catch (Exception e) {
					// a handler that cannot be made is left out
				}
			}
		}
		return list.toArray(new IEnablementHandler[list.size()]);
	}
}
