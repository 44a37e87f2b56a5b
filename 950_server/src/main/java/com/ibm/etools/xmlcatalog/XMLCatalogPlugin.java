package com.ibm.etools.xmlcatalog;

/**
 * Holder of the workbench's default XML catalog, to which tools add the DTDs they extract.
 */
public class XMLCatalogPlugin {
	private static final XMLCatalogPlugin instance = new XMLCatalogPlugin();
	private final XMLCatalog defaultCatalog = new XMLCatalog();

	public static XMLCatalogPlugin getInstance() {
		return instance;
	}

	public XMLCatalog getDefaultXMLCatalog() {
		return defaultCatalog;
	}
}
