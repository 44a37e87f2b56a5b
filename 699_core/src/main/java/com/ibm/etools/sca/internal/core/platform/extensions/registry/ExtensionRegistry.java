package com.ibm.etools.sca.internal.core.platform.extensions.registry;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.platform.extensions.PlatformExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract Base class for Platform Extensions Registries. This manages the registries contents using a Map,
 * and is extended by the registries of the individual extension types.
 * 
 */
public abstract class ExtensionRegistry<T extends PlatformExtension> {

	// The extensionsMap maintains a map of the extensions identified by the ExtensionID
	private final Map<String, T> extensionsMap = new HashMap<String, T>();

	/**
	 * Registers every extension in the list that is valid and whose ID is not already present. A
	 * null list is rejected, but a null element fails at the trace or in canRegister, not here.
	 */
	public void register(List<T> extensions) {

		if (extensions == null)
			throw new IllegalArgumentException();

		for (T extension : extensions) {
			if (Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(null, extension.toString());
			}
			// Rejected extensions are only traced, never reported to the caller, so a bad or
			// duplicate contribution just goes missing from the registry.
			if (canRegister(extension)) {
				String extensionID = extension.getID();
				extensionsMap.put(extensionID, extension);
			}
		}
	}

	/**
	 * Decides whether an extension may enter the map. Invalid extensions are refused first, then
	 * any ID already present, so the first contribution of an ID wins and later ones are dropped.
	 */
	private boolean canRegister(T extension) {
		assert extension != null;

		String id = extension.getID();
		if (!extension.isValid()) {
			String message = ExtensionsRegistryMessages.bind(
					ExtensionsRegistryMessages.INVALID_PLATFORM_EXTENSION,
					getLabel(), id);
			if (Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(null, message);
			}
			return false;
		} else if (extensionsMap.containsKey(id)) {
			String message = ExtensionsRegistryMessages
					.bind(
							ExtensionsRegistryMessages.DUPLICATE_PLATFORM_EXTENSION,
							getLabel(), id);
			if (Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(null, message);
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Return label of the registry. Needed for error messages.
	 */
	protected abstract String getLabel();

	/**
	 * Returns a list of PlatformExtensions read from all the loaded extension points.
	 */
	public List<T> getExtensions() {
		// Copying the values keeps later registrations from showing through the returned list. The
		// order follows the HashMap and is not the contribution order.
		return Collections.unmodifiableList(new ArrayList<T>(extensionsMap.values())); // wrap
		// by copy
	}

	/**
	 * Get an extension with given id
	 */
	public T getExtension(String id) {
		// HashMap accepts a null key, so without this check null would look up the null-ID entry
		// instead of being refused.
		if (id == null)
			throw new IllegalArgumentException();

		return extensionsMap.get(id);
	}

}
