package com.ibm.etools.xmlcatalog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An XML catalog: entries by key and named child catalogs. An entry added under a key already
 * present replaces it.
 */
public class XMLCatalog {
	private final Map entries = new LinkedHashMap();
	private final Map children = new HashMap();

	/** The child catalog with the id, made when first asked for. */
	public synchronized XMLCatalog getChildCatalog(String id) {
		XMLCatalog child = (XMLCatalog) children.get(id);
		if (child == null) {
			child = new XMLCatalog();
			children.put(id, child);
		}
		return child;
	}

	public XMLCatalogEntry createEntry() {
		return new XMLCatalogEntry();
	}

	public synchronized void addEntry(XMLCatalogEntry entry) {
		entries.put(entry.getKey(), entry);
	}

	/** The URI registered for the key, or null. */
	public synchronized String resolve(String key) {
		XMLCatalogEntry e = (XMLCatalogEntry) entries.get(key);
		return e == null ? null : e.getURI();
	}
}
