/*
 * Creates the XML resources that read and write profile files, setting default save and load
 * options on each one so callers can pass null options.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Makes the resources of monitoring profile files (*.mbmonitorprofile): XML in the profile schema,
 * read and written through the model's extended metadata.
 */
public class ProfileResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		XMLResource result = new XMLResourceImpl(uri);
		// Extended metadata is set for both saving and loading, so element and attribute names
		// follow the schema annotations in both directions. A file saved with this metadata is
		// then read back with the same mapping.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, ExtendedMetaData.INSTANCE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, ExtendedMetaData.INSTANCE);
		// On save, the schema location is written into the document.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		// Encoded attribute style is set for both load and save, so references written by this
		// resource are read back in the same form.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
