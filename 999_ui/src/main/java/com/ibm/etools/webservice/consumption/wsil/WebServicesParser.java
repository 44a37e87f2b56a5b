package com.ibm.etools.webservice.consumption.wsil;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Reads WSDL documents by URI and keeps each definition it has read, so a document is parsed once.
 */
public class WebServicesParser {

	private String uri_;
	private Map definitions_ = new HashMap();

	public WebServicesParser() {
	}

	public WebServicesParser(String uri) {
		uri_ = uri;
	}

	public String getURI() {
		return uri_;
	}

	public void setURI(String uri) {
		uri_ = uri;
	}

	/**
	 * @return the definition read from wsdlURI, or null when it cannot be read
	 */
	public Definition getWSDLDefinition(String wsdlURI) {
		Definition definition = (Definition) definitions_.get(wsdlURI);
		if (definition == null) {
			try {
				WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
				reader.setFeature("javax.wsdl.verbose", false);
				definition = reader.readWSDL(wsdlURI);
				definitions_.put(wsdlURI, definition);
			} catch (WSDLException e) {
				return null;
			}
		}
		return definition;
	}
}
