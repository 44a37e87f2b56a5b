/*
 * Loads JSF library definition models through the shared provider base, parsing each file with a
 * JSF-specific resource. It then drops any definition whose namespace URI is one of the
 * product-supplied taglib URIs, so callers see such a definition as absent.
 */
package com.ibm.etools.jsf.library.internal.provider;

import com.ibm.etools.jsf.library.Debug;
import com.ibm.etools.jsf.library.internal.registry.ProductTaglibRegistry;
import com.ibm.etools.webtools.library.core.extension.AbstractLibraryModelProvider;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.common.internal.emf.resource.Renderer;

public class FacesLibraryModelProvider extends AbstractLibraryModelProvider {

	/**
	 * Each resource is a FacesLibraryResourceImpl, which supplies the JSF schema resolver and the
	 * root translator.
	 */
	protected XMLResource createResourceImpl(URI uri, Renderer renderer) {
		return new FacesLibraryResourceImpl(uri, renderer);
	}

	public BaseLibraryDefinitionType getLibraryModel(IResource libraryDefinitionFile) {
		BaseLibraryDefinitionType model = super.getLibraryModel(libraryDefinitionFile);
		if (model != null) {
			String taglibUri = model.getNamespaceUri();
			// Checks against the URIs gathered by ProductTaglibRegistry. A definition with a null
			// namespace URI is kept.
			if (taglibUri != null && ProductTaglibRegistry.getInstance().getProductTaglibUris().contains(taglibUri)) {
				Debug.trace("[lib] ignoring library definition for product-supplied taglib: " + libraryDefinitionFile.getLocation(), "library");
				return null;
			}
		}
		return model;
	}
}
