/*
 * Caches one UDNProperties per flow, keyed by workspace full path, so callers share one instance
 * that is loaded only on first request.
 */
package com.ibm.etools.mft.flow.udn;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;

public class UDNPropertiesManager {

	
	
	private static HashMap<String, UDNProperties> properties = new HashMap<String, UDNProperties>();
	
	public static UDNProperties getProperties(IFile flow){
		
		String key = flow.getFullPath().toString();
		UDNProperties propValues = properties.get(key);
		
		if(propValues == null){
			propValues = new UDNProperties(flow);
			properties.put(key, propValues);

		}
		return propValues;

	}
	
	
}
