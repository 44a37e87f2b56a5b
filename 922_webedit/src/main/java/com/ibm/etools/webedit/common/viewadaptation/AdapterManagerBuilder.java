/*
 * Registers adapter factories listed in the registry with the platform adapter manager the first
 * time it is requested, then returns that manager. Each mapping names a factory ID and an
 * adaptable ID, which are looked up in the factory and adaptable maps. Only mappings where both
 * IDs are found get registered. A static flag makes later calls skip the work.
 */
package com.ibm.etools.webedit.common.viewadaptation;

import com.ibm.etools.webedit.common.internal.viewadaptation.RegistryReaderFacade;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;

public class AdapterManagerBuilder {

	/**
	 * Set only after the whole loop finishes, so an exception during registration leaves it false
	 * and the next call runs registration again.
	 */
	private static boolean initialized = false;
	public static synchronized IAdapterManager getAdapterManager() {
		if (initialized)
			return Platform.getAdapterManager();
			
		Map factories = RegistryReaderFacade.getAdapterFactories();
		Map classes = RegistryReaderFacade.getAdaptables();
		Map mappings = RegistryReaderFacade.getMappings();
		// register the adapters
		for (Iterator m = mappings.entrySet().iterator(); m.hasNext();) {
			Map.Entry mapping = (Map.Entry)m.next();
			// Index 0 holds the factory ID and index 1 the adaptable ID; an ID with no matching
			// entry leaves its variable null, and the mapping is skipped.
			Object[] values = (Object[])mapping.getValue();
			String factoryID = (String)values[0];
			String adaptableID = (String)values[1];
			
			Class adaptType = null;
			IAdapterFactory fact = null;

			// locate the class and factory for this mapping
			// and add to adapter manager
			for (Iterator i = classes.entrySet().iterator(); i
					.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();
				Class value = (Class) entry.getValue();
				if (key.equals(adaptableID)) {
					adaptType = value;
					break;
				}
			}

			// Find the AdapterFactory from list
			for (Iterator i = factories.entrySet().iterator(); i
					.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();
				IAdapterFactory value = (IAdapterFactory) entry.getValue();
				if (key.equals(factoryID)) {
					fact = value;
					break;
				}
			}

			if (adaptType != null && fact != null) {
				Platform.getAdapterManager().registerAdapters(fact,
						adaptType);
			}
		}
		
		initialized = true;
		return Platform.getAdapterManager();
	}
}
