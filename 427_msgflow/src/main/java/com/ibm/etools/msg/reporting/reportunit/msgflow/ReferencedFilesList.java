/*
 * Parses an XML string given to the constructor and keeps one ReferencedFile for each resource
 * element that has both a name and a namespace child with content. The constructor sets up the
 * parser and then parses at once, so the list is complete when construction ends.
 */
package com.ibm.etools.msg.reporting.reportunit.msgflow;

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
	static final String COPYRIGHT =
		"Example Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" © Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

	/**
	 * Tag names are matched literally, prefix included, because the factory is not made
	 * namespace-aware.
	 */
	private final static String ELEMENT_RESOURCE = "ri:resource"; //$NON-NLS-1$
	private final static String ELEMENT_NAME = "ri:name"; //$NON-NLS-1$
	private final static String ELEMENT_NAMESPACE = "ri:namespace"; //$NON-NLS-1$
	private DocumentBuilder builder = null;

	private List<ReferencedFile> referencedFiles = new ArrayList<ReferencedFile>();

	public ReferencedFilesList(String refGen) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
		}
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		}
		// Must come after the builder is created, since parsing uses it.
		buildreferencedFileList(refGen);
	}

	private void buildreferencedFileList(String refGen) {
		Document doc = parse(refGen);
		NodeList resources = doc.getElementsByTagName(ELEMENT_RESOURCE);
		if (resources != null) {
			for (int i = 0; i < resources.getLength(); i++) {
				Node userNode = resources.item(i);

				if (userNode.getNodeType() == Node.ELEMENT_NODE) {
					Element resElement = (Element) userNode;
					// The search covers all descendants, and only the first match is used. Its
					// first child node supplies the text, so an element without content skips the
					// whole entry.
					NodeList nameElements = resElement.getElementsByTagName(ELEMENT_NAME);
					if (nameElements != null && nameElements.getLength() > 0
							&& nameElements.item(0).getFirstChild() != null) {
						Node node = nameElements.item(0).getFirstChild();
						String name = node.getNodeValue();
						NodeList namespaceElements = resElement.getElementsByTagName(ELEMENT_NAMESPACE);
						// An entry missing a namespace is dropped even when it has a name.
						if (namespaceElements != null && namespaceElements.getLength() > 0
								&& namespaceElements.item(0).getFirstChild() != null) {
							Node namespaceNode = namespaceElements.item(0).getFirstChild();
							String namespace = namespaceNode.getNodeValue();
							ReferencedFile referencedFile = new ReferencedFile(name, namespace);
							referencedFiles.add(referencedFile);
						}
					}
				}
			}
		}
	}

	/**
	 * The string is encoded as UTF-8 bytes before parsing. Parse and I/O errors are swallowed, and
	 * null is returned.
	 */
	private Document parse(String refGen) {
		Document doc = null;
		ByteArrayInputStream is = null;
		try {
			is = new ByteArrayInputStream(refGen.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (Exception e1) {
		}
		try {
			doc = builder.parse(is);
		} catch (SAXException e) {
		} catch (IOException e) {
		}
		return doc;
	}

	/**
	 * Returns the internal list itself, so changes made by callers show up in this object.
	 */
	public List getReferencedFiles() {
		return referencedFiles;
	}

}
