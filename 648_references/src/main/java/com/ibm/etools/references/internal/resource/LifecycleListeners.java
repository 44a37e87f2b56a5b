package com.ibm.etools.references.internal.resource;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.references.events.IReferenceLifecycleListener;
import com.ibm.etools.references.events.LifecycleEvent;
import com.ibm.etools.references.internal.friend.Logger;

/**
 * The listeners contributed to the extension point <code>lifecycleListener</code> (attribute
 * "class", an {@link IReferenceLifecycleListener}), told when the indexer has started.
 */
public final class LifecycleListeners {
	static final String EXTENSION_POINT = "lifecycleListener"; //$NON-NLS-1$

	private LifecycleListeners() {
	}

	/** Tells every contributed listener that the indexer has started; one that fails is logged and skipped. */
	public static void fireStartup() {
		if (!Platform.isRunning()) {
			return;
		}
		List<LifecycleEvent> events = Collections.singletonList(
				new LifecycleEvent(ResourcesPlugin.getWorkspace().getRoot(), LifecycleEvent.Kind.STARTUP));
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.ibm.etools.references", EXTENSION_POINT); //$NON-NLS-1$
		for (IConfigurationElement element : elements) {
			try {
				Object listener = element.createExecutableExtension("class"); //$NON-NLS-1$
				if (listener instanceof IReferenceLifecycleListener) {
					((IReferenceLifecycleListener) listener).handleLifecycleEvent(events);
				}
			}
			catch (Exception e) {
				Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS, Logger.Severity.WARNING, Logger.Mode.USER,
						new Status(IStatus.WARNING, "com.ibm.etools.references", "Lifecycle listener failed: " + element.getAttribute("class"), e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
}
