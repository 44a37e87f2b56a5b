package com.ibm.etools.xmlschema.beans;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Schema bean for an element of a complex type: wraps its DOM element; attributes and child
 * elements are read and written by name, child beans are made by the {@link Factory}.
 */
public class ComplexType {

	Element element;

	Factory factory;

	public String getAttributeValue(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public void setAttributeValue(String name, String value) {
		element.setAttribute(name, value);
	}

	public boolean removeAttribute(String name) {
		boolean had = element.hasAttribute(name);
		element.removeAttribute(name);
		return had;
	}

	private List<Element> children(String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				list.add((Element) n);
			}
		}
		return list;
	}

	public int sizeOfElement(String name) {
		return children(name).size();
	}

	/** The text of the first child element with this name, or null. */
	public Object getElementValue(String name) {
		List<Element> list = children(name);
		return list.isEmpty() ? null : list.get(0).getTextContent();
	}

	/** The first child element with this name as a bean of the given type, or null. */
	public Object getElementValue(String name, String typeName) {
		return getElementValue(name, typeName, 0);
	}

	/** The index-th child element with this name as a bean of the given type, or null. */
	public Object getElementValue(String name, String typeName, int index) {
		List<Element> list = children(name);
		return index < 0 || index >= list.size() ? null : factory.newBean(typeName, list.get(index));
	}

	/** Sets the first child element with this name: a bean's element or a text value. */
	public void setElementValue(String name, Object value) {
		setElementValue(0, name, value);
	}

	/** Sets the index-th child element with this name; an index past the last one appends. */
	public void setElementValue(int index, String name, Object value) {
		List<Element> list = children(name);
		Element old = index < list.size() ? list.get(index) : null;
		Element neu;
		if (value instanceof ComplexType) {
			neu = ((ComplexType) value).element;
		} else if (value instanceof SimpleType) {
			neu = ((SimpleType) value).element;
		} else {
			neu = element.getOwnerDocument().createElement(name);
			neu.setTextContent(value == null ? "" : value.toString());
		}
		if (neu.getOwnerDocument() != element.getOwnerDocument()) {
			neu = (Element) element.getOwnerDocument().importNode(neu, true);
		}
		if (old == neu) {
			return;
		}
		if (old != null) {
			element.replaceChild(neu, old);
		} else {
			element.appendChild(neu);
		}
	}

	public boolean removeElement(String name) {
		return removeElement(0, name);
	}

	public boolean removeElement(int index, String name) {
		List<Element> list = children(name);
		if (index < 0 || index >= list.size()) {
			return false;
		}
		element.removeChild(list.get(index));
		return true;
	}
}
