package com.ibm.etools.portal.internal.attrview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.portal.editor.PortalEditorPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the elements contributed to an extension point of this plug-in that the subclass expects.
 */
public abstract class PortalAttributesViewRegistryReader {

	/** Simple id of the extension point (declared by this plug-in). */
	protected abstract String getExtensionPoint();

	protected abstract boolean isExpectedElement(IConfigurationElement element);

	/** The expected elements in registry order, or null when the extension point is not there. */
	public Iterator getCollection() {
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(PortalEditorPlugin.PLUGIN_ID, getExtensionPoint());
		if (point == null)
			return null;
		List list = new ArrayList();
		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			if (isExpectedElement(elements[i]))
				list.add(elements[i]);
		}
		return list.iterator();
	}
}
