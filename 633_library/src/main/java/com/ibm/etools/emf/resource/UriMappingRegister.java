package com.ibm.etools.emf.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): global mappings of logical
 * resource URIs to the paths (relative to the resource set's files) they are kept at.
 */
public class UriMappingRegister {

	private static final Map mappings = new HashMap();

	public static synchronized void registerMapping(String logicalUri, String physicalUri) {
		mappings.put(logicalUri, physicalUri);
	}

	/** The path registered for the URI (with '\' read as '/'), or the URI itself. */
	public static synchronized String getMapping(String uri) {
		String mapped = (String) mappings.get(uri);
		return mapped == null ? uri : mapped.replace('\\', '/');
	}
}
