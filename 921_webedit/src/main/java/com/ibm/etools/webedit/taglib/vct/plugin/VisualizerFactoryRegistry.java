/*
 * A singleton that, at construction, groups the core plugin's visualizerFactory extension elements
 * by their kind attribute. On the first request for a kind, it instantiates the classes named by
 * that kind's elements through their contributing bundles. The result for each kind, including an
 * empty array, is cached in kindToFactories, and later requests for the same kind return the
 * cached array. VisualizerFactoryLoader asks this registry for factories using the kind an info
 * provider reports.
 */
package com.ibm.etools.webedit.taglib.vct.plugin;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.vct.factory.VisualizerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class VisualizerFactoryRegistry {
	private static String PLUGIN_ID = WebEditCorePlugin.getDefault().getBundle().getSymbolicName();
	private static String EXTENSION_POINT_ID = PLUGIN_ID + '.' + "visualizerFactory";
	private static String ELEMENT_NAME = "visualizerFactory";
	private static String KIND = "kind";
	private static String CLASS = "class";

	/**
	 * Maps kind to its elements in declaration order; elements without a kind attribute are
	 * grouped under the null key, which HashMap allows.
	 */
	private Map kindToExtensionElement = new HashMap();
	/**
	 * Filled lazily by loadVisualizerFactories; an entry exists only for kinds that have been
	 * requested.
	 */
	private Map kindToFactories = new HashMap();
	private static VisualizerFactoryRegistry theInstance;

	public static VisualizerFactoryRegistry getInstance() {
		if (theInstance == null) {
			synchronized (VisualizerFactoryRegistry.class) {
				if (theInstance == null) {
					theInstance = new VisualizerFactoryRegistry();
				}
			}
		}
		return theInstance;
	}

	private VisualizerFactoryRegistry() {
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
	 * Example: two visualizerFactory elements of kind "k" produce an array of length 2 under "k",
	 * in the order they appear, because each match is appended by copying.
	 */
	private void loadExtension(final IExtension extension, final String elementName) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i ++) {
			if (elements[i].getName().equals(elementName)) {
				String kind = elements[i].getAttribute(KIND);
				IConfigurationElement[] existingElemenets = (IConfigurationElement[]) kindToExtensionElement.get(kind);
				if (existingElemenets != null) {
					IConfigurationElement[] e = new IConfigurationElement[existingElemenets.length + 1];
					System.arraycopy(existingElemenets, 0, e, 0, existingElemenets.length);
					e[existingElemenets.length] = elements[i];
					kindToExtensionElement.put(kind, e);
				} else {
					kindToExtensionElement.put(kind, new IConfigurationElement[] {elements[i]});
				}
			}
		}
	}

	public VisualizerFactory[] loadVisualizerFactories(final String kind) {
		VisualizerFactory[] factories = (VisualizerFactory[]) kindToFactories.get(kind);
		if (factories != null)
			return factories;

		IConfigurationElement[] elements = (IConfigurationElement[]) kindToExtensionElement.get(kind);
		if (elements != null) {
			List list = new ArrayList();
			for (int i = 0; i < elements.length; i ++) {
				// Any Throwable while loading or instantiating the class skips that element
				// silently, so the array can be shorter than the element list.
				try {
					String className = elements[i].getAttribute(CLASS);
					Bundle bundle = Platform.getBundle(elements[i].getDeclaringExtension().getContributor().getName());
					VisualizerFactory obj = (VisualizerFactory) bundle.loadClass(className).newInstance();
					list.add(obj);
				} catch (Throwable e) {
				}
			}
			if (list.size() > 0)
				factories = (VisualizerFactory[]) list.toArray(new VisualizerFactory[list.size()]);
		}
		
		// An unknown kind, or one whose classes all failed, caches an empty array, so the load is
		// not attempted again for that kind.
		if (factories == null)
			factories = new VisualizerFactory[0];
		kindToFactories.put(kind, factories);
		return factories;
	}
}
