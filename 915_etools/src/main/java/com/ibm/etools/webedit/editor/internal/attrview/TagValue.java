/*
 * Holds one tag as a mutable tree node (name, string, attribute vector, child vector, DOM element
 * and JSP flag) and exposes it again through IInsertElement, so a tree copied here can be read
 * back the same way. createTagValue walks any IInsertElement recursively and copies only the
 * attributes that SupportedAttributes lists for its name. Every constructor passes through the
 * six-argument one and its setters; those without an explicit flag take it from isJSPTag(name).
 * Empty attribute or child lists are kept as null, and lookups are linear scans.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

public class TagValue implements IInsertElement {
	
	private String name;
	private String string;
	/**
	 * Entries are cast to AttributeValue by getAttribute; the field may be null when there are no
	 * attributes.
	 */
	private Vector attributes;
	/**
	 * When a tree is copied again by createTagValue, entries are cast to IInsertElement, so each
	 * must implement it.
	 */
	private Vector children;
	private boolean jspTag;
	private Element element;
	

	
	public TagValue(String name, String string, Vector attributes) {
		this(name, string, attributes, null, null, isJSPTag(name));
	}

	public TagValue(String name, String string, Vector attributes, Element element) {
		this(name, string, attributes, null, element, isJSPTag(name));
	}

	public TagValue(String name, String string, Vector attributes, Vector children) {
		this(name, string, attributes, children, null, isJSPTag(name));
	}
	
	public TagValue(String name, String string, Vector attributes, Vector children, Element element) {
		this(name, string, attributes, children, element, isJSPTag(name));
	}
	
	public TagValue(String name, String string, Vector attributes, Vector children, boolean jspTag) {
		this(name, string, attributes, children, null, jspTag);
	}
	
	public TagValue(String name, String string, Vector attributes, Vector children, Element element, boolean jspTag) {
		this.name = name;
		setString(string);
		setAttributes(attributes);
		setChildren(children);
		setElement(element);
		setJSPTag(jspTag);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// static methods:
	/**
	 * Builds a TagValue tree from the given insert element and its children.
	 * @param ie IInsertElement
	 */
	public static TagValue createTagValue(IInsertElement ie) {
		if (ie == null)return null;
		String name = ie.getName();
		if (name == null)return null;
		
		Vector attributes = new Vector();
		// The listed names fix both which attributes are kept and their order. A listed attribute
		// whose value is null is still stored, so getAttribute returns null for it just as for an
		// unlisted one.
		String[] attrs = SupportedAttributes.getAttributes(name);
		if (attrs != null) {
			for (int i = 0; i < attrs.length; i++) {
				String value = ie.getAttribute(attrs[i]);
				attributes.add(new AttributeValue(attrs[i], value, false));
			}
		}
		
		Vector children = new Vector();
		Iterator childList = ie.getChildList();
		if (childList != null) {
			while (childList.hasNext()) {
				IInsertElement childIe = (IInsertElement) childList.next();
				// Recursion copies the whole subtree; a child whose name is null yields null and
				// is dropped rather than stored.
				TagValue childTv = createTagValue(childIe);
				if (childTv != null) {
					children.add(childTv);
				}
			}
		}
		
		// Empty vectors become null, so getChildList later returns null and not an empty iterator.
		// The data object is kept only when it is a DOM Element.
		return new TagValue(name, ie.getString(), attributes.size() > 0 ? attributes : null, children.size() > 0 ? children : null, ie.getData() instanceof Element ? (Element) ie.getData() : null, isJSPTag(name));
	}
	
	///////////////////////////////////////////////////////////////////////////
	// public methods:
	// implementation for IInsertElement  /////////////////////
	public String getAttribute(String attr) {
		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i++) {
				AttributeValue av = (AttributeValue) attributes.get(i);
				// Matching ignores case and the first entry wins, so with both "SRC" and "src"
				// present only the earlier value is returned.
				if (av.getAttribute().equalsIgnoreCase(attr))return av.getValue();
			}
			return null;
		} else {
			return null;
		}
	}
	public Vector getAttributes() {
		return attributes;
	}
	public Iterator getChildList() {
		// Callers must check for null; no empty iterator is made.
		return children != null ? children.iterator() : null;
	}
	public Vector getChildren() {
		return children;
	}
	public Object getData() {
		return getElement();
	}
	/**
	 * @return org.w3c.dom.Element
	 */
	public Element getElement() {
		return element;
	}
	public String getName() {
		return name;
	}
	public String getString() {
		return string;
	}
	/**
	 * @return boolean
	 */
	public boolean isJSPTag() {
		return jspTag;
	}
	/**
	 * Returns whether the name denotes a JSP directive, declaration, expression or scriptlet.
	 * @return boolean
	 * @param name java.lang.String
	 */
	public static boolean isJSPTag(String name) {
		if (name != null) {
			// A substring test that is case-sensitive, so "jsp:directive.page" counts but
			// "JSP:DIRECTIVE.PAGE" does not. The three exact names below ignore case, so
			// "JSP:EXPRESSION" counts.
			if (name.indexOf("jsp:directive") != -1)return true;
			if (
				name.equalsIgnoreCase("jsp:declaration")
					|| name.equalsIgnoreCase("jsp:expression")
					|| name.equalsIgnoreCase("jsp:scriptlet"))
				return true;
		}

		return false;
	}
	/**
	 * @param attributes java.util.Vector
	 */
	public void setAttributes(Vector attributes) {
		// The caller's vector is stored as given, so later changes to it are seen by getAttribute.
		this.attributes = attributes;
	}
	/**
	 * @param children java.util.Vector
	 */
	public void setChildren(Vector children) {
		this.children = children;
	}
	/**
	 * @param newElement org.w3c.dom.Element
	 */
	public void setElement(Element newElement) {
		element = newElement;
	}
	/**
	 * @param newJspTag boolean
	 */
	public void setJSPTag(boolean newJspTag) {
		jspTag = newJspTag;
	}
	/**
	 * @param string java.lang.String
	 */
	public void setString(String string) {
		this.string = string;
	}
}
