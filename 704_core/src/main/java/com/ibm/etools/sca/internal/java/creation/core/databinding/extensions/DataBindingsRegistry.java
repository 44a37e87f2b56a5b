package com.ibm.etools.sca.internal.java.creation.core.databinding.extensions;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The data bindings (Java generators from WSDL) contributed to the extension point
 * com.ibm.etools.sca.java.creation.core.dataBindings, read once from the extension registry.
 */
public class DataBindingsRegistry {

	public static final String EXTENSION_POINT_ID = "com.ibm.etools.sca.java.creation.core.dataBindings"; //$NON-NLS-1$

	static final String ELEMENT_DATA_BINDING = "dataBinding"; //$NON-NLS-1$
	static final String ATT_ID = "id"; //$NON-NLS-1$
	static final String ATT_NAME = "name"; //$NON-NLS-1$
	static final String ATT_CLASS = "class"; //$NON-NLS-1$

	private static DataBindingsRegistry instance;

	private final Set<DataBindingDescriptor> descriptors = new LinkedHashSet<DataBindingDescriptor>();

	public static synchronized DataBindingsRegistry getInstance() {
		if (instance == null) {
			instance = new DataBindingsRegistry();
		}
		return instance;
	}

	private DataBindingsRegistry() {
		// Contributions without an id or a class are skipped; the order is the registry's.
		if (Platform.getExtensionRegistry() == null)
			return;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			if (ELEMENT_DATA_BINDING.equals(element.getName()) && element.getAttribute(ATT_ID) != null
					&& element.getAttribute(ATT_CLASS) != null) {
				descriptors.add(new DataBindingDescriptor(element));
			}
		}
	}

	/** The registered data bindings, in the order they were contributed. */
	public Set<DataBindingDescriptor> getRegisteredDescriptors() {
		return Collections.unmodifiableSet(descriptors);
	}
}
