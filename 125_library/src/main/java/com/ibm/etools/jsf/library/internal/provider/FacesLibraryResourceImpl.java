/*
 * EMF XML resource for JSF library definition files. It resolves the facesLibrary schema from this
 * bundle and maps elements to the model through a LibraryDefinitionTranslator root.
 */
package com.ibm.etools.jsf.library.internal.provider;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.translators.LibraryDefinitionTranslator;
import com.ibm.etools.webtools.library.core.extension.AbstractLibraryResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.xml.sax.EntityResolver;

public class FacesLibraryResourceImpl extends AbstractLibraryResourceImpl {

	public FacesLibraryResourceImpl(URI uri, Renderer renderer) {
		super(uri, renderer);
	}

	/**
	 * The resolver is built from the schema location, this bundle's symbolic name and the bundle
	 * path of the local schema file.
	 */
	protected EntityResolver createEntityResolver() {
		return new XsdEntityResolver(this,
			"http://www.ibm.com/facesLibrary.xsd",
			Activator.getDefault().getBundle().getSymbolicName(), "/schema/facesLibrary.xsd");
	}

	protected Translator createTranslator() {
		return new LibraryDefinitionTranslator();
	}
}
