/*
 * Stand-in for the Web Tools Platform web services parser (org.eclipse.wst.ws.parser), which neither
 * Debian nor Maven Central serves. Only the members the project calls are present: here WSDL documents
 * only, read with WSDL4J by parse() (or, when asked for one not parsed, into the Web Tools WSDL model) and
 * kept by URI.
 */
package org.eclipse.wst.ws.internal.parser.wsil;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/** Reads the WSDL document at a URI and keeps its definition for later look-ups. */
public class WebServicesParser {
	private String uri;
	private final Map<String, Definition> definitions = new HashMap<String, Definition>();

	public WebServicesParser() {
	}

	public WebServicesParser(String uri) {
		this.uri = uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}

	/** Reads the document at the current URI. */
	public void parse() throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
		Definition definition = reader.readWSDL(uri);
		synchronized (definitions) {
			definitions.put(uri, definition);
		}
	}

	/** The definition read from the URI, or null if it has not been parsed. */
	/**
	 * The definition parsed from the URI; one not parsed yet is read now into the Web Tools WSDL
	 * model (org.eclipse.wst.wsdl.util.WSDLResourceImpl) and kept. Null when it cannot be read.
	 */
	public Definition getWSDLDefinition(String wsdlURI) {
		synchronized (definitions) {
			Definition definition = definitions.get(wsdlURI);
			if (definition == null && wsdlURI != null) {
				try {
					org.eclipse.wst.wsdl.util.WSDLResourceImpl resource = new org.eclipse.wst.wsdl.util.WSDLResourceImpl(
							org.eclipse.emf.common.util.URI.createURI(wsdlURI));
					resource.load(null);
					definition = resource.getDefinition();
				} catch (java.io.IOException e) {
					return null;
				} catch (RuntimeException e) {
					return null;
				}
				if (definition != null)
					definitions.put(wsdlURI, definition);
			}
			return definition;
		}
	}
}
