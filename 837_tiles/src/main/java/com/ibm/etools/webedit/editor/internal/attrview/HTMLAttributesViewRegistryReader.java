package com.ibm.etools.webedit.editor.internal.attrview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** Reads the elements contributed to one of the attributes view's extension points. */
abstract class HTMLAttributesViewRegistryReader {
	static final String PLUGIN_ID = "com.ibm.etools.webedit.editor"; //$NON-NLS-1$

	/** The simple id of the extension point, under the editor's plug-in id. */
	protected abstract String getExtensionPoint();

	protected abstract boolean isExpectedElement(IConfigurationElement element);

	/** The expected elements of all contributions, in registry order (empty without a registry). */
	public Iterator getCollection() {
		List list = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry != null) {
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(PLUGIN_ID, getExtensionPoint());
			for (int i = 0; i < elements.length; i++) {
				if (isExpectedElement(elements[i])) {
					list.add(elements[i]);
				}
			}
		}
		return list.iterator();
	}
}
