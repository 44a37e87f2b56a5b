package com.ibm.etools.webedit.internal.extension;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Reads the extensions of an extension point: each configuration element is handed to
 * readElement; a subclass reads nested elements with readElementChildren.
 */
public abstract class RegistryReader {

	protected RegistryReader() {
	}

	/** Reads one element; false when the element is not one the reader knows. */
	protected abstract boolean readElement(IConfigurationElement element);

	protected void readElementChildren(IConfigurationElement element) {
		readElements(element.getChildren());
	}

	protected void readElements(IConfigurationElement[] elements) {
		for (int i = 0; i < elements.length; i++) {
			if (!readElement(elements[i]))
				logError(elements[i], "Unknown extension tag found: " + elements[i].getName()); //$NON-NLS-1$
		}
	}

	protected void readExtension(IExtension extension) {
		readElements(extension.getConfigurationElements());
	}

	/** Reads every extension of the point; nothing when the point is not declared. */
	protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
		IExtensionPoint point = registry != null ? registry.getExtensionPoint(pluginId, extensionPoint) : null;
		if (point == null)
			return;
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++)
			readExtension(extensions[i]);
	}

	protected void logError(IConfigurationElement element, String text) {
		IExtension extension = element.getDeclaringExtension();
		String plugin = extension.getContributor().getName();
		ILog log = Platform.getLog(Platform.getBundle(plugin) != null ? Platform.getBundle(plugin) : Platform.getBundle("org.eclipse.core.runtime")); //$NON-NLS-1$
		log.log(new Status(IStatus.ERROR, plugin, "Plugin " + plugin + ", extension " + extension.getExtensionPointUniqueIdentifier() + "\n" + text)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected void logMissingAttribute(IConfigurationElement element, String attributeName) {
		logError(element, "Required attribute '" + attributeName + "' not defined"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
