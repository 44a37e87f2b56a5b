/*
 * Stand-in for JET's XML model loader (org.eclipse.jet.internal.runtime.model.EMFXMLModelLoader),
 * which no registry serves. It parses the XML text into a W3C DOM document (JET builds an EMF XML
 * model; both are read by XPath). Only the members the project calls are present.
 */
package org.eclipse.jet.internal.runtime.model;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class EMFXMLModelLoader {

	/**
	 * Loads the model from XML text.
	 * @param serializedModel the XML text
	 * @param kind the model kind (ignored: always XML)
	 * @return the DOM document
	 * @throws IOException when the text is not well-formed XML
	 */
	public Object loadFromString(String serializedModel, String kind) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(serializedModel)));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
