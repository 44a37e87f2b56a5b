package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.editor.HpbUrl;
import com.ibm.sed.util.CommonXML;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public abstract class XMLDataLoaderImpl implements XMLDataLoader {
	protected Document doc = null;

	/**
	 * Append CRLF to node.
	 * @param node is the target node of the action
	 * @param append - if true, appendChild otherwise insertBefore node child
	 * @return Text the created text node
	 */
	public Text appendCRLF(Node node, boolean append) {
		if( node == null || doc == null )
			return null;
		Text text = doc.createTextNode("\r\n");
		if( append ) {
			node.appendChild(text);
		} else {
			// If node has no children, getFirstChild() is null and DOM insertBefore then appends,
			// so this also works on an empty node.
			node.insertBefore(text, node.getFirstChild());
		}
		return text;
	}

	/**
	 * Append <code>elementName</code> element under document element.
	 * If doc, or documentElement not found, do nothing.
	 * @param elementName has element name.
	 * @param appendCRLF - if append, append CRLF to the created element.
	 * @param append - if true, appendChild, otherwise insertBefore document child
	 * @return Element appended element
	 * @see #appendCRLF(Node, boolean)
	 */
	public Element appendElementsUnderDocumentElement(String elementName, boolean appendCRLF, boolean append) {
		// The document element is looked up before doc is checked. This is harmless, because with
		// doc null the lookup finds no parent and returns null.
		Node docEle = getDocumentElement();
		if( doc == null || docEle == null || elementName == null )
			return null;
		Element element = doc.createElement(elementName);

		if( append ) {
			docEle.appendChild(element);
			if( appendCRLF )
				appendCRLF(element, true);
		} else {
			// The new element becomes the first child of the document element. Its CRLF lands
			// inside the new, still empty element, so both branches leave the same content in it.
			docEle.insertBefore(element, docEle.getFirstChild());
			if( appendCRLF )
				appendCRLF(element, false);
		}
		return element;
	}

	/**
	 * Return child element of its name.
	 * If not found, returns null.
	 * @param name has search element's name
	 * @return found element, or null if not found.
	 */
	public Element getChildElement(String name) {
		// The search runs over the Document node's own children. The root is found only if its
		// name matches, ignoring case.
		Vector elements = getChildElements(doc, name);
		if (elements != null && elements.size() != 0)
			return (Element) elements.get(0); // it may be the 1st item
		return null;
	}

	/**
	 * Enum parent's child elements of <code>elementName</code>
	 * If parent is null, elementName is null, or no element found,
	 * just return null.
	 * @param parent is the searching parent node.
	 * @param elementName is the searching element name.
	 * @return found elements, or null if nothing found
	 */
	public Vector getChildElements(Node parent, String elementName) {
		if (parent == null || elementName == null)
			return null;

		Vector elements = null;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// Names are compared ignoring case, so "Item" and "ITEM" both match a search for
			// "item".
			if (!node.getNodeName().equalsIgnoreCase(elementName))
				continue;

			// The vector is created lazily, so callers get null, never an empty vector, when
			// nothing matches.
			if (elements == null)
				elements = new Vector();
			elements.add(node);
		}
		return elements;
	}

	/**
	 * Returns datafile's name.
	 * This method must be override by sub classes.
	 * @return datafile's name
	 */
	public String getDataFile() {
		return null;
	}

	/**
	 * Get Document object of datafile
	 * @return datafile's document
	 */
	public Document getDocument() {
		// The file is reparsed on every call. A parse failure returns null but leaves the
		// previously loaded doc in place.
		String datafile = getDataFile();
		if( datafile == null || datafile.length() == 0 )
			return null;

		ScriptDataParser parser = new ScriptDataParser();
		try {
			parser.parse(datafile);
		} catch (IOException ioe) {
			return null;
		} catch (SAXException saxe) {
			return null;
		} catch (ParserConfigurationException pce) {
			return null;
		}
		// ok. set result doc
		doc = parser.getDocument();
		return doc;
	}

	/**
	 * Returns Document's element. This method use getDocumentElementName() to get the
	 * name of the element.
	 * if doc is null, returns null.
	 * @return the found element
	 * @see #getDocumentElementName()
	 */
	public Element getDocumentElement() {
		return getChildElement(getDocumentElementName());
	}

	/**
	 * Returns the document element's name.
	 * This method must be override by sub classes.
	 * @return the document element's name
	 */
	public abstract String getDocumentElementName();

	/**
	 * Returns Document's elements that has the specified name.
	 * if doc has no documentelement, returns null.
	 * @param name has the name of the elements you want search.
	 * @return found elements or null if nothing found.
	 */
	public Vector getElementsUnderDocumentElement(String name) {
		Element element = getDocumentElement();
		if( element == null )
			return null;

		return getChildElements(element, name);
	}

	/**
	 * return Text's data. if <code>element</code> is null, returns null.
	 * @param element has the element to get data.
	 * @return returns text or null if no text nodes
	 */
	public String getTextData(Element element) {
		if( element == null )
			return null;

		String data = null;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Only direct text and CDATA children count. Text inside nested elements is ignored.
			if (node.getNodeType() != Node.TEXT_NODE && node.getNodeType() != Node.CDATA_SECTION_NODE)
				continue;

			// The result stays null when there are no text children and becomes "" only if those
			// children are empty.
			if (data == null)
				data = new String();
			data = data + node.getNodeValue();
		}
		return data;
	}

	/** parse the specified datafile, and create data objects.
	 *  create <pre>org.w3c.dom.Document</pre> object
	 */
	public class ScriptDataParser {
		private Document scriptData = null;

		public ScriptDataParser() {
			this.scriptData = null;

		}
		/**
		 * return created Document object
		 */
		public Document getDocument() {
			return scriptData;
		}
		/**
		 * parse the specified <code>datafile</code>, and create info
		 * @param datafileName has datafile's path name. It's absolute name or jar:file name.
		 */
		public void parse(String datafileName)
			throws SAXException, IOException, ParserConfigurationException {
			parse_by_xerces(datafileName);
		}
		/**
		 * parse by xerces API
		 */
		private void parse_by_xerces(String datafileName)
			throws SAXException, IOException, ParserConfigurationException {
			// scriptData is cleared first, so if parsing throws, getDocument() returns null rather
			// than an earlier result.
			scriptData = null;
			// The name is used as given when no file URL can be made from it. Otherwise the URL
			// form is parsed.
			String url = HpbUrl.makeFileUrl(datafileName);
			if (url != null && url.length() > 0)
				datafileName = url;
			// call xerces DOM parser
			DOMParser parser = new DOMParser();
			parser.parse(datafileName);
			scriptData = parser.getDocument();
		}
		/**
		 * parse by XMLFacade API
		 */
		private void parse_by_xmlfacade(String datafileName)
			throws SAXException, IOException, ParserConfigurationException {
			scriptData = null;
			String url = HpbUrl.makeFileUrl(datafileName);
			if (url != null && url.length() > 0)
				datafileName = url;
			// call parser of jaxp		
			DocumentBuilder builder = CommonXML.getDocumentBuilder();
			if (builder != null)
				scriptData = builder.parse(datafileName);
		}
	} /* ScriptDataParser */
}
