package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

import java.util.HashMap;
import java.util.Map;

/**
 * Relates a resource in one tree to the matching resource in another tree.
 * 
 * An internal map keeps project relative paths as keys to "linked" resources.
 */

public class RBResourceContext {

	/**
	 * Every library shares this one key, so the context holds at most one library at a time;
	 * adding a second library replaces the first.
	 */
	private static final String LIBRARY_KEY = "[library]";
	private Map resourceMap = new HashMap();

	public void add(RBResource priResource) {
		resourceMap.put(getKey(priResource), priResource);
	}

	public void remove(RBResource priResource) {
		resourceMap.remove(getKey(priResource));
	}

	public RBResource get(AbstractISeriesResource model) {
		return (RBResource) resourceMap.get(getKey(model));
	}

	/**
	 * Must produce the same key as getKey(RBResource) for matching resources, or get() would never
	 * find what add() stored.
	 */
	private String getKey(AbstractISeriesResource model) {
		// all libraries hash to the same bucket
		String key = LIBRARY_KEY;
		if (!(model instanceof AbstractISeriesNativeLibrary)) {
			key = model.getBaseIResource().getProjectRelativePath().toString();
		}
		return key;
	}

	private String getKey(RBResource resource) {
		// all libraries hash to the same bucket
		String key = LIBRARY_KEY;
		if (!(resource instanceof RBLibrary)) {
			key = resource.getProjectRelativePath().toString();
		}
		return key;
	}
}
