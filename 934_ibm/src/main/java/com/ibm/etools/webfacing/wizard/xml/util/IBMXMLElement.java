package com.ibm.etools.webfacing.wizard.xml.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the look-and-feel XML classes: wraps one DOM element; child elements come back as
 * instances of the class named like the element (see {@link Factory#newInstance}).
 */
public class IBMXMLElement {

	private Element element;

	private Factory factory;

	public void setElement(Element element) {
		this.element = element;
	}

	public void setFactory(Factory factory) {
		this.factory = factory;
	}

	/** The attribute's value, or null when the element has no such attribute. */
	public String getAttributeValue(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public void setAttributeValue(String name, String value) {
		element.setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		element.removeAttribute(name);
	}

	/** The first child element with this name, or null. */
	public IBMXMLElement findElement(String name) {
		return findElement(name, 0);
	}

	/** The index-th child element with this name, or null. */
	public IBMXMLElement findElement(String name, int index) {
		int i = 0;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name) && i++ == index) {
				return factory.newInstance((Element) n);
			}
		}
		return null;
	}

	/** The number of child elements with this name. */
	public int sizeOfElement(String name) {
		int n = 0;
		for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element && c.getNodeName().equals(name)) {
				n++;
			}
		}
		return n;
	}

	/** Appends a new child element with this name. */
	public IBMXMLElement createElement(String name) {
		return factory.createElement(name, element);
	}
}
