/*
 * Holds a description of a tag to insert: its name, text string, attribute vector, nested child
 * TagValues, optional DOM element and a JSP flag. The constructors all pass through to the
 * six-argument one, which derives the JSP flag from the name unless a flag is passed in.
 * createTagValue turns any IInsertElement into a TagValue tree, copying the attributes that
 * SupportedAttributes lists for the name and converting the children recursively.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

public class TagValue implements IInsertElement {

	private String name = null;
	private String string = null;
	private Vector attributes = null;
	private Vector children = null;
	private boolean jspTag = false;
	private Element element = null;

	/**
	 * Every shorter constructor fills the missing children or element with null and derives the
	 * JSP flag from the name.
	 */
	public TagValue(String n, String s, Vector a) {
		this(n, s, a, null, null, isJSPTag(n));
	}

	public TagValue(String n, String s, Vector a, Element e) {
		this(n, s, a, null, e, isJSPTag(n));
	}

	public TagValue(String n, String s, Vector a, Vector v) {
		this(n, s, a, v, null, isJSPTag(n));
	}

	public TagValue(String n, String s, Vector a, Vector v, Element e) {
		this(n, s, a, v, e, isJSPTag(n));
	}

	public TagValue(String n, String s, Vector a, Vector v, boolean j) {
		this(n, s, a, v, null, j);
	}

	public TagValue(String n, String s, Vector a, Vector v, Element e, boolean j) {
		name = n;
		setString(s);
		setAttributes(a);
		setChildren(v);
		setElement(e);
		setJSPTag(j);
	}

	/**
	 * Returns null for a null element or an element without a name, and the recursive call below
	 * drops such children.
	 */
	public static TagValue createTagValue(IInsertElement e) {

		if (e == null)
			return null;

		String name = e.getName();
		if (name == null)
			return null;

		Vector attributes = new Vector();
		// Only the attributes that SupportedAttributes lists for this tag name are read; an
		// attribute missing on the element is still added, with whatever value getAttribute
		// returned.
		String[] attrNames = SupportedAttributes.getAttributes(name);
		if (attrNames != null)
			for (int j = 0; j < attrNames.length; j++) {
				String attrValue = e.getAttribute(attrNames[j]);
				attributes.add(new AttributeValue(attrNames[j], attrValue, false));
			}

		Vector children = new Vector();
		Iterator i = e.getChildList();
		if (i != null) {
			while (i.hasNext()) {
				TagValue t = createTagValue((IInsertElement) (i.next()));
				if (t != null) {
					children.add(t);
				}
			}
		}

		// Empty attribute or child vectors are stored as null, and the data is kept only when it
		// is a DOM Element.
		return new TagValue(name, e.getString(), (attributes.size() > 0 ? attributes : null), (children.size() > 0 ? children : null), (e.getData() instanceof Element ? (Element) e.getData() : null), isJSPTag(name));
	}

	/**
	 * Matches names case-insensitively and returns the first match; returns null when there are no
	 * attributes or no match.
	 */
	public String getAttribute(String attrName) {
		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i++) {
				AttributeValue x = (AttributeValue) attributes.get(i);
				if (x.getAttribute().equalsIgnoreCase(attrName))
					return x.getValue();
			}
			return null;
		}
		else {
			return null;
		}
	}

	public Vector getAttributes() {
		return attributes;
	}

	/**
	 * @see IObjects#getChildList()
	 */
	public Iterator getChildList() {
		// Returns null rather than an empty iterator when there are no children; createTagValue
		// checks for this.
		return (children != null ? children.iterator() : null);
	}

	public Vector getChildren() {
		return children;
	}

	/**
	 * @see IObjects#getData()
	 */
	public Object getData() {
		return getElement();
	}

	public Element getElement() {
		return element;
	}

	/**
	 * @see IObjects#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see IInsertElement#getString()
	 */
	public String getString() {
		return string;
	}

	/**
	 * @see IObjects#isJSPTag()
	 */
	public boolean isJSPTag() {
		return jspTag;
	}

	/**
	 * Example: "jsp:directive.page" matches the case-sensitive substring test, "JSP:Scriptlet"
	 * matches the case-insensitive comparison, and "jsp:include" or a null name give false.
	 */
	public static boolean isJSPTag(String name) {
		if (name != null) {
			if (name.indexOf("jsp:directive") != -1)
				return true;
			if (name.equalsIgnoreCase("jsp:declaration") || name.equalsIgnoreCase("jsp:expression") || name.equalsIgnoreCase("jsp:scriptlet"))
				return true;
		}
		return false;
	}

	/**
	 * The setters store the given reference as is, so later changes to that Vector show through
	 * this object.
	 */
	public void setAttributes(Vector a) {
		attributes = a;
	}

	public void setChildren(Vector v) {
		children = v;
	}

	public void setElement(Element e) {
		element = e;
	}

	public void setJSPTag(boolean j) {
		jspTag = j;
	}

	public void setString(String s) {
		string = s;
	}

}
