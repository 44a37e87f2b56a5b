/*
 * Builds each connections resource with fixed default options, which loads and saves use unless
 * the options a caller passes override them.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The resource factory for .wdo-connections files: XML read and written with the connections
 * package's extended metadata.
 */
public class ConnectionsResourceFactoryImpl extends ResourceFactoryImpl {
	public ConnectionsResourceFactoryImpl() {
		super();
	}

	public Resource createResource(URI uri) {
		XMLResource result = new ConnectionsResourceImpl(uri);
		// Extended metadata is set for both save and load, so that the names written are the names
		// read back.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);

		// Schema location is a save option only: saving writes the schema location of the packages
		// used.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

		// The lexical handler is a load option only; the parser then also reports lexical events
		// such as CDATA sections.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
