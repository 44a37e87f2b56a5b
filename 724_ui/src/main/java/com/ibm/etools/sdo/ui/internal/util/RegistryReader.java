package com.ibm.etools.sdo.ui.internal.util;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;

/**
 * Reads the contributions to one extension point: every top element of every extension is handed
 * to {@link #readElement}; an element it does not take is logged as unknown.
 */
public abstract class RegistryReader {

	/** Takes one contributed element; false when the element is not one this reader knows. */
	protected abstract boolean readElement(IConfigurationElement element);

	/** Reads the extensions of the point pluginId.extensionPoint; a point that does not exist gives nothing. */
	public void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
		IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);
		if (point == null) {
			return;
		}
		for (IExtension extension : point.getExtensions()) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				if (!readElement(element)) {
					logUnknownElement(element);
				}
			}
		}
	}

	/** Logs a problem with a contribution, naming the plug-in that made it. */
	protected void logError(IConfigurationElement element, String text) {
		String message = "Plugin " + element.getDeclaringExtension().getContributor().getName() //$NON-NLS-1$
				+ ", extension " + element.getDeclaringExtension().getExtensionPointUniqueIdentifier() + ": " + text; //$NON-NLS-1$ //$NON-NLS-2$
		if (SDOUiPlugin.getDefault() != null) {
			SDOUiPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, SDOUiPlugin.getPluginID(), message));
		} else {
			System.err.println(message);
		}
	}

	protected void logUnknownElement(IConfigurationElement element) {
		logError(element, "Unknown extension tag found: " + element.getName()); //$NON-NLS-1$
	}
}
