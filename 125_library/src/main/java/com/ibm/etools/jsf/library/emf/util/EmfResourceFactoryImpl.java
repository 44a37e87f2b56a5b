/*
 * Builds resources for library definition files. Each resource gets a DOM renderer with validation
 * off and default load and save options for extended metadata and encoded attribute style.
 */
package com.ibm.etools.jsf.library.emf.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRenderer;

public class EmfResourceFactoryImpl extends ResourceFactoryImpl {
	public EmfResourceFactoryImpl() {
		super();
	}
	
	public Resource createResource(URI uri) {

		EMF2DOMRenderer renderer = new EMF2DOMRenderer();
		// With validation off, a document that does not match its schema can still be loaded.
		renderer.setValidating(false);
		XMLResource result = new EmfResourceImpl(uri, renderer);

		// Extended metadata is turned on for both load and save. Schema location is written only
		// on save, and the lexical handler is used only on load.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put( XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		
		
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions(). put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
