package com.ibm.etools.webtools.library.core.extension;

import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import java.io.IOException;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRenderer;
import org.eclipse.wst.common.internal.emf.resource.Renderer;

/**
 * Loads the model of a library definition file of one library type. The type supplies the
 * resource implementation (and so the translators) through {@link #createResourceImpl}.
 */
public abstract class AbstractLibraryModelProvider {

	protected abstract XMLResource createResourceImpl(URI uri, Renderer renderer);

	/**
	 * Creates the resource for a definition file, with a non-validating DOM renderer, so documents
	 * that break the schema still load.
	 */
	public XMLResource createResource(URI uri) {
		EMF2DOMRenderer renderer = new EMF2DOMRenderer();
		renderer.setValidating(false);
		XMLResource result = createResourceImpl(uri, renderer);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

	/**
	 * Loads the definition file and returns its root, or null when the file has no location, does
	 * not load, or its root is not a library definition.
	 */
	public BaseLibraryDefinitionType getLibraryModel(IResource libraryDefinitionFile) {
		if (libraryDefinitionFile == null || libraryDefinitionFile.getLocation() == null)
			return null;
		Resource resource = createResource(URI.createFileURI(libraryDefinitionFile.getLocation().toOSString()));
		try {
			resource.load(null);
		} catch (IOException e) {
			return null;
		}
		if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof BaseLibraryDefinitionType))
			return null;
		return (BaseLibraryDefinitionType) resource.getContents().get(0);
	}
}
