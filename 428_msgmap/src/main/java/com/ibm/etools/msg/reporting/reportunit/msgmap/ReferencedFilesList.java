/*
 * Parses an XML string into a list of ReferencedFile entries, one for each ri:resource element
 * whose first ri:name and first ri:namespace descendants both have content. The constructor
 * configures the parser and fills the list immediately, so getReferencedFiles only returns the
 * result.
 */
package com.ibm.etools.msg.reporting.reportunit.msgmap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

class ReferencedFilesList {

    static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Example Corp 2004, 2011.";  // $NON-NLS-1$

	/**
	 * Tag names include the "ri:" prefix and are matched as literal strings by
	 * getElementsByTagName.
	 */
	private static final String ELEMENT_RESOURCE = "ri:resource"; //$NON-NLS-1$
	
	private static final String ELEMENT_NAME = "ri:name"; //$NON-NLS-1$
	private static final String ELEMENT_NAMESPACE = "ri:namespace"; //$NON-NLS-1$

	private DocumentBuilder builder = null;
	
	private List<ReferencedFile> referencedFiles = new ArrayList<ReferencedFile>();

	public ReferencedFilesList(String xmlAsString) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // refuse DOCTYPE declarations so external entities are never resolved
        try {
			// If the parser does not support this feature, the exception is ignored and the
			// factory is used without it.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
		}
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		}
        buildreferencedFileList(xmlAsString);
	}

	private void buildreferencedFileList(String xmlAsString) {
		Document dom = parse(xmlAsString);
		// get a nodelist of <resource> elements
		NodeList nl = dom.getElementsByTagName(ELEMENT_RESOURCE);
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					// get the resource element
					Element resourceElement = (Element) n;

					NodeList nameList = resourceElement.getElementsByTagName(ELEMENT_NAME);
					// Only the first ri:name element is read, and its first child node's value is
					// taken as the name.
					if ((nameList != null) && (nameList.item(0).getFirstChild() != null)) {
						String name = nameList.item(0).getFirstChild().getNodeValue();

						NodeList namespaceList = resourceElement.getElementsByTagName(ELEMENT_NAMESPACE);
						// A resource that has a name but no namespace text is skipped.
						if ((namespaceList != null) && (namespaceList.item(0).getFirstChild() != null)) {
							String namespace = namespaceList.item(0).getFirstChild().getNodeValue();
							
							ReferencedFile referencedFilesElement = new ReferencedFile(name, namespace);
							this.referencedFiles.add(referencedFilesElement);
						}
					}
				}
			}
		}
	}
	  
	private Document parse(String xmlAsString) {
		Document dom = null;
		ByteArrayInputStream bais = null;
		try {
			// The string is encoded as UTF-8 bytes before it is handed to the DOM parser.
			bais = new ByteArrayInputStream(xmlAsString.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (Exception e) {}
		try {
			dom = builder.parse(bais);
		} catch (SAXException e) {
		} catch (IOException e) {
		}
		// Returns null when parsing throws a SAX or I/O exception.
		return dom;
	}


	/**
	 * Returns the internal list itself, typed as a raw List.
	 */
	public List getReferencedFiles() {
		return this.referencedFiles;
	}
}
