/*
 * Builds, once, a table from request URIs to bundle resources declared through the
 * "ResourceMappings" extension point of com.ibm.etools.rpe. The private constructor reads every
 * "resourceMapping" element into a map, and getInstance creates that single reader on first use.
 * JettyHandlerDelegateBase calls getLocation with each request target and, on a hit, serves the
 * bundle entry named by the returned plugin id and path.
 */
package com.ibm.etools.rpe.internal.server;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ResourceMappingRegistryReader {
	
	// -----------------------------------------------------------------------------------------------
	
	public class LocationContainer {
		
		public LocationContainer(String pluginId, String resourcePath) {
			this.pluginId = pluginId;
			this.resourcePath = resourcePath;
		}
		
		private String pluginId;
		private String resourcePath;
		
		public String getPluginId() {
			return pluginId;
		}
		public String getResourcePath() {
			return resourcePath;
		}
	}
	
	// -----------------------------------------------------------------------------------------------
	
	private static ResourceMappingRegistryReader instance = null;
	
    private static final String EXTENSION_ID = "ResourceMappings"; //$NON-NLS-1$
    private static final String ELEMENT_MAPPING = "resourceMapping"; //$NON-NLS-1$
    private static final String ATTR_URI = "uri"; //$NON-NLS-1$
    private static final String ATTR_PATH = "path"; //$NON-NLS-1$
    private static final String ATTR_BUNDLE = "bundleId"; //$NON-NLS-1$
    
    /**
     * Keys are the raw uri attribute; a later element with the same uri replaces the earlier one.
     */
    private Map<String,LocationContainer> uriToPathMap = new HashMap<String,LocationContainer>();

	/**
	 * The map is filled only in the constructor, so extensions registered after the first call are
	 * never seen.
	 */
	public synchronized static ResourceMappingRegistryReader getInstance() {
		if (instance == null) {
			instance = new ResourceMappingRegistryReader();
		}
		return instance;
	} 	
	
	// -----------------------------------------------------------------------------------------------
	
    private ResourceMappingRegistryReader() {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.rpe", EXTENSION_ID); //$NON-NLS-1$

        if (point != null) {
            IConfigurationElement[] elements = point.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                IConfigurationElement element = elements[i];
                if (ELEMENT_MAPPING.equals(element.getName())) {
                	String uri  = element.getAttribute(ATTR_URI);
                	String path = element.getAttribute(ATTR_PATH);
                	// The contributor's name is the default owner; a bundleId attribute overrides
                	// it, so a mapping contributed by plugin A with bundleId "B" resolves against
                	// bundle B.
                	String pluginId = element.getContributor().getName();
                	String bundle = element.getAttribute(ATTR_BUNDLE);
                	if (bundle != null) {
                		pluginId = bundle;
                	}
                	
                	// Elements lacking a uri or path are skipped rather than stored half-filled.
                	if (uri != null && path != null && pluginId != null) {
                		uriToPathMap.put(uri, new LocationContainer(pluginId, path));
                	}
                }
            }
        }
    }
    
    /**
     * Exact string match with no path normalization; null means unmapped, which the handler treats
     * as not handled.
     */
    public LocationContainer getLocation(String uri) {
    	return uriToPathMap.get(uri);
    }
}
