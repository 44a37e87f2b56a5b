/*
 * A lazily created singleton that collects, from the core plugin's visualizerFactoryInfoProvider
 * extension point, every configuration element with that name, in extension order. The constructor
 * only gathers the elements. The first call to loadVisualizerFactoryInfoProviders instantiates the
 * class each element names through its contributing bundle and caches the resulting array. Later
 * calls return that same array, and elements that fail to load are left out.
 * VisualizerFactoryLoader queries the providers in this array order.
 */
package com.ibm.etools.webedit.taglib.vct.plugin;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.vct.factory.VisualizerFactoryInfoProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class VisualizerFactoryInfoProviderRegistry {
	private static String PLUGIN_ID = WebEditCorePlugin.getDefault().getBundle().getSymbolicName();
	private static String EXTENSION_POINT_ID = PLUGIN_ID + '.' + "visualizerFactoryInfoProvider";
	private static String ELEMENT_NAME = "visualizerFactoryInfoProvider";
	private static String CLASS = "class";

	private IConfigurationElement[] extensionElements;
	private VisualizerFactoryInfoProvider[] providers;
	private static VisualizerFactoryInfoProviderRegistry theInstance;

	/**
	 * The second null check inside the class lock keeps two racing first callers from both running
	 * the constructor.
	 */
	public static VisualizerFactoryInfoProviderRegistry getInstance() {
		if (theInstance == null) {
			synchronized (VisualizerFactoryInfoProviderRegistry.class) {
				if (theInstance == null) {
					theInstance = new VisualizerFactoryInfoProviderRegistry();
				}
			}
		}
		return theInstance;
	}

	/**
	 * If the extension point is absent, extensionElements stays null, and loading later yields an
	 * empty array.
	 */
	private VisualizerFactoryInfoProviderRegistry() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_ID);
		if (extensionPoint == null)
			return;
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i ++) {
			loadExtension(extensions[i],  ELEMENT_NAME);
		}
	}
	
	/**
	 * Each matching element is appended by copying into an array one longer, which keeps
	 * declaration order; elements with other names are skipped.
	 */
	private void loadExtension(final IExtension extension, final String elementName) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i ++) {
			if (elements[i].getName().equals(elementName)) {
				if (extensionElements != null) {
					IConfigurationElement[] e = new IConfigurationElement[extensionElements.length + 1];
					System.arraycopy(extensionElements, 0, e, 0, extensionElements.length);
					e[extensionElements.length] = elements[i];
					extensionElements = e;
				} else {
					extensionElements = new IConfigurationElement[] {elements[i]};
				}
			}
		}
	}

	public VisualizerFactoryInfoProvider[] loadVisualizerFactoryInfoProviders() {
		if (providers != null)
			return providers;

		IConfigurationElement[] elements = extensionElements;
		if (elements != null) {
			List list = new ArrayList();
			for (int i = 0; i < elements.length; i ++) {
				// Any Throwable, such as a missing class, a failed cast or a constructor error,
				// drops that element without a log entry.
				try {
					String className = elements[i].getAttribute(CLASS);
					Bundle bundle = Platform.getBundle(elements[i].getDeclaringExtension().getContributor().getName());
					Object obj = (VisualizerFactoryInfoProvider) bundle.loadClass(className).newInstance();
					list.add(obj);
				} catch (Throwable e) {
				}
			}
			if (list.size() > 0)
				providers = (VisualizerFactoryInfoProvider[]) list.toArray(new VisualizerFactoryInfoProvider[list.size()]);
		}

		// An empty array is cached as well, so a failed or empty load is not retried and callers
		// never receive null.
		if (providers == null)
			providers = new VisualizerFactoryInfoProvider[0];
		return providers;
	}
}
