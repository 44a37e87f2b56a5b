package com.ibm.etools.webedit.commands.utils;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Reads (and adds to) an XML data file: the file, its document and the elements under its
 * document element. XMLDataLoaderImpl implements it; subclasses name the file and its root.
 */
public interface XMLDataLoader {
	Text appendCRLF(Node node, boolean append);

	Element appendElementsUnderDocumentElement(String elementName, boolean appendCRLF, boolean append);

	Element getChildElement(String name);

	Vector getChildElements(Node parent, String elementName);

	String getDataFile();

	Document getDocument();

	Element getDocumentElement();

	String getDocumentElementName();

	Vector getElementsUnderDocumentElement(String name);

	String getTextData(Element element);
}
