/*
 * Supplies metadata model providers only for URIs that LibraryManager defines as JSF libraries,
 * and returns null for any other URI or for null. One DynamicMetaDataProvider is cached per URI in
 * map, so repeated lookups return the same provider and therefore the same lazily built model.
 */
package com.ibm.etools.jsf.library.internal.metadata;

import com.ibm.etools.webtools.library.core.LibraryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jst.jsf.common.metadata.internal.AbstractMetaDataLocator;

public class DynamicMetaDataLocator extends AbstractMetaDataLocator {

    Map<String,DynamicMetaDataProvider> map = new HashMap<String,DynamicMetaDataProvider>();
    
	public void startLocating() {
	}

	public void stopLocating() {

    }
    

	public List locateMetaDataModelProviders(final String uri) {
        if (uri != null && LibraryManager.getInstance().isLibraryDefined(uri, "JSF")) {   //$NON-NLS-1$
        	List<DynamicMetaDataProvider> retList = new ArrayList<DynamicMetaDataProvider>();
        	// The first lookup for a URI creates the provider and caches it, and later lookups
        	// reuse the cached one.
        	if (map.get(uri) != null) {
        		retList.add(map.get(uri));
        	} else {
        		DynamicMetaDataProvider provider = new DynamicMetaDataProvider(uri);
        		retList.add(provider);
        		map.put(uri, provider);
        	}
        	return retList;
        }
        return null;

	}
}
