package com.ibm.etools.portlet.designtime;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;

/** Base of the design-time extension readers: reads each element of an extension through readElement. */
public abstract class RegistryReader {

	/** Reads one element; answers whether this reader knows it. */
	protected abstract boolean readElement(IConfigurationElement element);

	/** Reads the extension's top-level elements in plugin.xml order; an unknown element is logged. */
	protected void readExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			if (!readElement(elements[i])) {
				logError(elements[i], "Unknown element " + elements[i].getName()); //$NON-NLS-1$
			}
		}
	}

	/** The extensions sorted by contributing plug-in id; a plug-in's own order is kept. */
	protected IExtension[] orderExtensions(IExtension[] extensions) {
		IExtension[] sorted = extensions.clone();
		Arrays.sort(sorted, new Comparator<IExtension>() {
			public int compare(IExtension e1, IExtension e2) {
				return e1.getNamespaceIdentifier().compareToIgnoreCase(e2.getNamespaceIdentifier());
			}
		});
		return sorted;
	}

	/** Logs an error in an element, naming its contributor. */
	protected void logError(IConfigurationElement element, String text) {
		String message = "Plugin " + element.getContributor().getName() + ", extension " //$NON-NLS-1$ //$NON-NLS-2$
				+ element.getDeclaringExtension().getExtensionPointUniqueIdentifier() + ": " + text; //$NON-NLS-1$
		if (PortletDesignTimePlugin.getDefault() != null) {
			PortletDesignTimePlugin.getDefault().getLog().log(new Status(IStatus.ERROR, PortletDesignTimePlugin.PLUGIN_ID, message));
		} else {
			System.err.println(message);
		}
	}
}
