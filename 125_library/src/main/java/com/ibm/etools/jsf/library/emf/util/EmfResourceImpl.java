/*
 * XML resource for library definition files, read and written through a tree of translators rooted
 * at a library definition translator. Its entity resolver serves the library schema from the copy
 * inside the plug-in bundle and leaves every other entity to the parser.
 */
package com.ibm.etools.jsf.library.emf.util;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.translators.LibraryDefinitionTranslator;

import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;
import org.osgi.framework.Bundle;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EmfResourceImpl extends TranslatorResourceImpl {

	// Resolves the library schema to the copy bundled with the plug-in.
	class XsdEntityResolver implements EntityResolver {
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
			if("http://www.ibm.com/facesLibrary.xsd".equals(systemId)) {
				Bundle bundle = Activator.getDefault().getBundle();
			    // Finds the schema inside the bundle and converts the result to a file URL, so its
			    // path can be opened as a plain file stream.
			    final String filePath = FileLocator.toFileURL(FileLocator.find(bundle, new Path("/schema/facesLibrary.xsd"), null)).getPath().toString();
				// The system id stays on the source, so relative references inside the schema
				// resolve against it.
				InputSource source = new InputSource(systemId);
				source.setByteStream(new FileInputStream(filePath));
				return source;
			}
			// Under the SAX contract, returning null tells the parser to resolve the entity in its
			// usual way.
			return null;
		}
	}
	
	public EmfResourceImpl(URI uri) {
		super(uri);
	}
	
	/**
	 * Field initializers run in both constructors, so either one gives a resource with the
	 * resolver and root translator set.
	 */
	private EntityResolver resolver = new XsdEntityResolver();
	private Translator rootTranslator = new LibraryDefinitionTranslator();
	
	public EmfResourceImpl(URI uri, Renderer aRenderer) {
		super(uri, aRenderer);
	}
	protected String getDefaultPublicId() {
		return null;
	}
	protected String getDefaultSystemId() {
		return null;
	}
	protected int getDefaultVersionID() {
		return 1;
	}
	/**
	 * No public id, system id or doctype is supplied.
	 */
	public String getDoctype() {
		return null;
	}
	public Translator getRootTranslator() {
		return rootTranslator;
	}
	
	public EntityResolver getEntityResolver() {
		return resolver;
	}
}
