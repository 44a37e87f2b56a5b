/*
 * Collects provider objects declared under one extension point and caches them in a single shared
 * set. The first call to getProviders builds the only reader instance, whose constructor walks the
 * point's configuration elements and instantiates each matching one through readElement. Later
 * calls return the same set without rereading the registry.
 */
package com.ibm.etools.webedit.viewer.internal.utils;

import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryProvider;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Utility class that reads registered ModelAdapterFactoryProviders out the registry.
 */
public class ModelAdapterFactoryRegistryReader {

	protected static final String PLUGIN_ID = "com.ibm.etools.webedit.viewer";
	protected static final String EXTENSION_POINT_ID = "adapterFactoryDescription";
	protected static final String TAG_NAME = "adapterFactoryDescription";
	protected static final String ATT_CLASS = "class";

	/**
	 * Filled once by the constructor and handed out as is by getProviders, so every caller sees
	 * this same set.
	 */
	private Set hashSet = null;
	private static ModelAdapterFactoryRegistryReader reader;
	
	public static Set getProviders() {
		ModelAdapterFactoryRegistryReader r = getInstance();
		return r.hashSet;
	}
				
	private static ModelAdapterFactoryRegistryReader getInstance() {
		if (reader == null)
			reader = new ModelAdapterFactoryRegistryReader();
		return reader;
	}
	private ModelAdapterFactoryRegistryReader() {
		this.hashSet = new HashSet();
		readRegistry(hashSet);
	}
	private ModelAdapterFactoryProvider readElement(IConfigurationElement element) {
		ModelAdapterFactoryProvider adapterFactoryProvider;
		
		adapterFactoryProvider = null;
		
		// Elements with any other tag name yield null and are skipped by readRegistry.
		if (element.getName().equals(TAG_NAME)) {
				// Any Throwable from instantiation or the cast is logged and null returned, so one
				// broken contribution does not stop the others from loading.
				try {					
					adapterFactoryProvider = (ModelAdapterFactoryProvider) element.createExecutableExtension(ATT_CLASS);
				} catch (Throwable thr) { Logger.log(thr);	} 
				
		}
		return adapterFactoryProvider;
	}
	private void readRegistry(Set set) {
		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		// Without the extension point the set simply stays empty.
		if (point == null) 
			return;

		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			ModelAdapterFactoryProvider adapterFactoryProvider = readElement(elements[i]);
			if (adapterFactoryProvider != null)
				set.add(adapterFactoryProvider);

		}

		return;
	}
}
