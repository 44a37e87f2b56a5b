package com.ibm.etools.systems.app.model.resources;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler of application model files. A version 1 model keeps a source container's main
 * entry point in a mainEntryPoint element; version 2 made it a callable block. Reading such an
 * element stops the load with IncompatibleModelFormatException, so that the caller can offer to
 * migrate the file.
 */
public class ApplicationModelHandler extends SAXXMIHandler {

	public static final String copyright = "(c) Copyright Acme Tools 2008."; //$NON-NLS-1$

	private static final String MAIN_ENTRY_POINT_ELEM = "mainEntryPoint"; //$NON-NLS-1$

	public ApplicationModelHandler(XMLResource xmiResource, XMLHelper helper, Map options) {
		super(xmiResource, helper, options);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (MAIN_ENTRY_POINT_ELEM.equals(qName)) {
			throw new IncompatibleModelFormatException(qName);
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
