/*
 * Caches resolved URIs keyed by file URI in one map owned by a single, lazily created instance.
 * Any resource-change notification empties the whole map, so lookups return null until callers add
 * the entries again.
 */
package com.ibm.etools.linkscollection.parser.tagparser;

import java.util.HashMap;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

public class URIManager implements IResourceChangeListener {
	
	private HashMap uris = new HashMap();
	private static URIManager uriManagerInst;
	
	
	public static URIManager getInstance() {
		if (uriManagerInst == null) {
			uriManagerInst = new URIManager();
		}
		return uriManagerInst;
	}
	
	private URIManager() {
	}

	
	public String getResolvedUri(String fileUri) {
		return (String) uris.get(fileUri);
	}
	
	/**
	 * A later call with the same fileUri replaces the earlier resolved URI.
	 */
	public void addResolvedUri(String fileUri, String resolvedUri) {
		uris.put(fileUri, resolvedUri);
	}
	
	public void clear() {
		uris.clear();
	}
	
	/**
	 * The event's contents are ignored; every change discards all cached entries.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		clear();
	}

}
