package com.ibm.etools.wdt.server.core.internal.configuration;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * An abstract configuration file. This class manages working with XML document.
 */
public abstract class AbstractConfiguration {
	/**
	 * Set by subclasses before any helper here runs; every method that creates nodes dereferences
	 * it without a null check.
	 */
	protected Document document;

	/**
	 * Appends some whitespace text to the given parent, before a new element.
	 *
	 * @param parent
	 *            the element to append the whitespace to
	 */
	protected void addPreElementText(Element parent) {
		if (parent == null) {
			return;
		}

		Text text = document.createTextNode("\n\t");
		parent.appendChild(text);
	}

	/**
	 * Adds some whitespace text after a new element.
	 */
	protected void addPostElementText(Element parent) {
		if (parent == null) {
			return;
		}

		// add new line after element
		Node text = null;
		// Direct children of the root server element or of an application-bnd element get a bare
		// newline, so the parent's closing tag stays at its own indent level; any other parent
		// gets a newline plus one tab.
		if (parent.getNodeName().contains("server")
				|| parent.getNodeName().contains("application-bnd")) {
			text = document.createTextNode("\n");
		}
		else {
			text = document.createTextNode("\n\t");

		}
		parent.appendChild(text);
	}

	/**
	 * @return next sibling Element with the given name, or <code>null</code> if
	 *         not found
	 */
	protected Element getNextElement(Element element, String name) {
		if (element == null) {
			return null;
		}

		Node node = element.getNextSibling();
		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE)
					&& node.getNodeName().equals(name)) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}
		return null;
	}

	/**
	 * @param element
	 *            the parent element
	 * @param name
	 *            name of the child element
	 * @return first child Element with the given name, or <code>null</code> if
	 *         not found
	 */
	protected Element getFirstChildElement(Element element, String name) {
		if (element == null) {
			return null;
		}

		Node node = element.getFirstChild();
		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE)
					&& node.getNodeName().equals(name)) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}

		// none found
		return null;
	}

	/**
	 * @return first child Element, or <code>null</code> if not found
	 */
	protected Element getFirstChildElement(Element element) {
		if (element == null) {
			return null;
		}

		Node node = element.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}

		// none found
		return null;
	}

	/**
	 * @return next sibling Element, or <code>null</code> if not found
	 */
	protected Element getNextElement(Element element) {
		if (element == null) {
			return null;
		}

		Node node = element.getNextSibling();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}

		// none found
		return null;
	}

	/**
	 * Creates a new element and appends it to the given parent.
	 *
	 * @param parent
	 * @param type
	 *            Name of the element to create.
	 * @return the new element, or <code>null</code> if parent is
	 *         <code>null</code>
	 */
	protected Element createChild(Element parent, String type) {
		if (parent == null) {
			return null;
		}

		Element element = document.createElement(type);
		parent.appendChild(element);
		return element;
	}

	/**
	 * When the text holds no newline, indexOf returns -1 and substring(0) leaves it unchanged. For
	 * "\n\t\t" it leaves "\t\t".
	 */
	protected static void removeFirstLine(Node node) {
		// Remove the first line
		String value = node.getTextContent();
		int newline = value.indexOf("\n");
		node.setTextContent(value.substring(newline + 1));
	}

	protected static void removeLastLine(Node node) {
		// Remove the last line
		String value = node.getTextContent();
		// With no newline there is nothing to strip, so the text stays as it is. For "\n\t" it
		// leaves an empty string.
		int newline = value.lastIndexOf("\n");
		if (newline < 0) {
			return;
		}
		node.setTextContent(value.substring(0, newline));
	}

	/**
	 * Write configuration file to the specified output stream.
	 */
	protected void save(OutputStream out) throws IOException {
		Result result = new StreamResult(out);
		Source source = new DOMSource(document);

		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			// The declaration is left out, so the saved file begins directly with the root
			// element.
			xformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			xformer.transform(source, result);
		} catch (Exception e) {
			// Transformer failures are wrapped so callers only have to handle IOException, and the
			// original cause is kept.
			throw (IOException) new IOException().initCause(e);
		}
	}

	protected void removeElement(Element parent, String nodeType,
			String attributeType, String attributeValue) {
		// find the proper element to remove
		Element elem = getFirstChildElement(parent, nodeType);
		while (elem != null) {
			// attributeValue must not be null. getAttribute returns an empty string for a missing
			// attribute, never null.
			if (attributeValue.equals(elem.getAttribute(attributeType))) {
				break;
			}
			elem = getNextElement(elem, nodeType);
		}

		if (elem != null) {
			// The surrounding whitespace is trimmed as well, so removing an element does not leave
			// an empty indented line. The next sibling is read before removal because it is
			// unreachable from the element afterwards.
			Node previous = elem.getPreviousSibling();
			if (previous != null && previous.getNodeType() == Node.TEXT_NODE) {
				removeLastLine(previous);
			}

			Node next = elem.getNextSibling();
			parent.removeChild(elem);

			if (next != null && next.getNodeType() == Node.TEXT_NODE) {
				removeFirstLine(next);
			}
		}
	}

}
