/*
 * Finds an installed bundle by symbolic name in the Activator's bundle context, remembers it in a
 * per-instance map, then loads the named class through that bundle. A name with no matching bundle
 * is never stored, so it is scanned again on every call.
 */
package com.ibm.etools.mft.pattern.support;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Caches installed bundles by symbolic name and loads classes from them.
 */
public class PluginClassCache {

	public static final String copyright =  "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private Map<String, Bundle> bundleMap = new HashMap<String, Bundle>();

	public PluginClassCache() {
		bundleMap = new HashMap<String, Bundle>();
	}

	public Class<?> getPluginClass(String bundleName, String className) throws ClassNotFoundException {

		/*
		 * Load the appropriate bundle
		 */
		BundleContext bundleContext = Activator.getInstance().getBundleContext();
		if (! bundleMap.containsKey(bundleName)) {
			for (Bundle bundle : bundleContext.getBundles() ) {
				
				String symbolicName = bundle.getSymbolicName();
				
				// Header-style names keep directives after a semicolon, e.g. "a.b;singleton:=true"
				// is cut to "a.b" before comparing.
				int semicolon = symbolicName.indexOf(';');
	
				if ( semicolon > 0 ) {
					symbolicName = symbolicName.substring(0,semicolon);
				}
	
				if (symbolicName.equals(bundleName)) {
					bundleMap.put(bundleName, bundle);
					// The first match wins; later bundles with the same name are ignored.
					break;
				}
			}
		}

		Bundle bundle = bundleMap.get(bundleName);
		if (bundle == null) {
			// A missing bundle surfaces as ClassNotFoundException with message "bundleName
			// (className)".
			throw new ClassNotFoundException(bundleName + " (" + className + ")");
		}
		
		/*
		 * Load the desired class
		 */
		return bundle.loadClass(className);
		
	}

}
