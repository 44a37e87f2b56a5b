package com.ibm.etools.multicore.tuning.data.xmllite;

import java.util.ArrayList;
import java.util.List;

/** An element of a light XML document: its name, attributes (in order) and child elements (in order). */
public class XmlLiteElement {

	private final XmlLiteElement parent;
	private final String name;
	private final List<XmlLiteAttribute> attributes = new ArrayList<XmlLiteAttribute>();
	private final List<XmlLiteElement> children = new ArrayList<XmlLiteElement>();

	/** A new element under the given parent (null for a top-level element); add it to the parent to keep it. */
	public XmlLiteElement(XmlLiteElement parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public XmlLiteElement getParent() {
		return parent;
	}

	/** The attribute of the given name, or null. */
	public XmlLiteAttribute getAttribute(String attributeName) {
		for (XmlLiteAttribute a : attributes) {
			if (a.getName().equals(attributeName)) {
				return a;
			}
		}
		return null;
	}

	/** Adds the attribute, replacing one of the same name. */
	public void addAttribute(XmlLiteAttribute attribute) {
		XmlLiteAttribute old = getAttribute(attribute.getName());
		if (old != null) {
			attributes.set(attributes.indexOf(old), attribute);
		} else {
			attributes.add(attribute);
		}
	}

	public XmlLiteElement[] getChildElements() {
		return children.toArray(new XmlLiteElement[children.size()]);
	}

	/** The child elements of the given name. */
	public XmlLiteElement[] getChildElements(String childName) {
		List<XmlLiteElement> result = new ArrayList<XmlLiteElement>();
		for (XmlLiteElement e : children) {
			if (e.getName().equals(childName)) {
				result.add(e);
			}
		}
		return result.toArray(new XmlLiteElement[result.size()]);
	}

	/** The first child element of the given name, or null. */
	public XmlLiteElement getChildElement(String childName) {
		for (XmlLiteElement e : children) {
			if (e.getName().equals(childName)) {
				return e;
			}
		}
		return null;
	}

	public void addChildElement(XmlLiteElement child) {
		children.add(child);
	}

	public void removeAllChildElements() {
		children.clear();
	}

	public void write(StringBuilder out, String indent) {
		out.append(indent).append('<').append(name);
		for (XmlLiteAttribute a : attributes) {
			out.append(' ').append(a.getName()).append("=\"").append(escape(a.getValue())).append('"'); //$NON-NLS-1$
		}
		if (children.isEmpty()) {
			out.append("/>\n"); //$NON-NLS-1$
			return;
		}
		out.append(">\n"); //$NON-NLS-1$
		for (XmlLiteElement c : children) {
			c.write(out, indent + "\t"); //$NON-NLS-1$
		}
		out.append(indent).append("</").append(name).append(">\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String escape(String s) {
		if (s == null) {
			return ""; //$NON-NLS-1$
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}
}
