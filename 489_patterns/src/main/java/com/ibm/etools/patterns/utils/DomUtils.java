package com.ibm.etools.patterns.utils;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * W3C DOM helpers of the patterns plug-in: creating pattern instance documents, adding
 * elements, writing them out.
 */
public class DomUtils {

	private DomUtils() {
	}

	/**
	 * @return a new empty namespace-aware document
	 */
	public static Document createDocument() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Creates the empty document of a pattern instance whose content the schema describes.
	 * @param schema the pattern's POV schema resource (its elements are added by the caller)
	 * @return a new empty document
	 */
	public static Document createDocument(Resource schema) {
		Document document = createDocument();
		if (schema != null && schema.getURI() != null) {
			document.setDocumentURI(schema.getURI().toString());
		}
		return document;
	}

	/**
	 * Adds an empty element to the parent.
	 * @return the new element
	 */
	public static Element addElementToDocument(Document document, Element parent, String name) {
		Element element = document.createElement(name);
		if (parent != null) {
			parent.appendChild(element);
		} else {
			document.appendChild(element);
		}
		return element;
	}

	/**
	 * Adds an element with a text value to the parent.
	 * @return the new element
	 */
	public static Element addElementToDocument(Document document, Element parent, String name, String value) {
		Element element = addElementToDocument(document, parent, name);
		if (value != null) {
			element.appendChild(document.createTextNode(value));
		}
		return element;
	}

	/**
	 * Writes the document as indented XML text.
	 * @param document the document
	 * @param encoding the encoding named in the XML declaration (UTF-8 when <code>null</code>)
	 * @return the XML text
	 * @throws TransformerException when the document can't be written
	 */
	public static String createString(Document document, String encoding) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, encoding != null ? encoding : "UTF-8"); //$NON-NLS-1$
		transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}
}
