/*
 * Models a head-area or JSP element as a detached copy holding its tag name, attribute values,
 * optional text and child elements. The copy is built either from a DOM Element or from another
 * IInsertElement and can later be written back into a DOM document. The static createInstance
 * methods pick a per-tag factory by comparing the tag name case-insensitively. The factories copy
 * only the attributes that SupportedAttributes lists for that tag, through createAttributesElement
 * or createTextElement. createElement and setAttributes push the stored values into DOM elements,
 * and compare checks two trees for equal names, text, supported attributes and children in order.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;
import com.ibm.etools.webedit.utils.internal.XMLGeneratorUtilImpl;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HeadElement implements IInsertElement {	
	/**
	 * Tag name as passed to the constructor; every name check in this class ignores case.
	 */
	private String name;
	/**
	 * Text content, set only by the TITLE and H1 factories and by setString; otherwise null.
	 */
	private String string;
	/**
	 * AttributeValue entries in the order they were first pushed; null until the first
	 * pushAttribute.
	 */
	private Vector attributeList;
	/**
	 * Child IInsertElements; null until setChildList runs, and getChildList returns null rather
	 * than an empty iterator in that case.
	 */
	private Vector childList;
	/**
	 * The DOM element this copy was read from, exposed through getData; null when the source's
	 * data was not an Element.
	 */
	private Element element;
	/**
	 * Set by pushAttribute (only on a real change), setString and setChildList; cleared by
	 * setUpdate.
	 */
	private boolean update;
	
	/**
	 * Constructor for HeadElement
	 */
	public HeadElement(String nm) {
		super();
		name = nm;
	}
	
	/**
	 * Checks name, then text, then each attribute listed by SupportedAttributes for the source's
	 * name, then recurses over the children pairwise. Attributes outside that list are ignored,
	 * and a null list skips the attribute check. Child iterators must both be null or both yield
	 * the same number of equal elements.
	 */
	public static boolean compare(IInsertElement source, IInsertElement target) {
		if(!StringUtil.compare(source.getName(), target.getName())) return false;
		if(!StringUtil.compare(source.getString(), target.getString())) return false;
		String[] names = SupportedAttributes.getAttributes(source.getName());
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				if(!StringUtil.compare(source.getAttribute(names[i]), target.getAttribute(names[i]))) return false;
			}
		}
		Iterator it1 = source.getChildList();
		Iterator it2 = target.getChildList();
		if(it1 != null && it2 != null) {
			while(it1.hasNext() && it2.hasNext()) {
				if(!compare((IInsertElement)it1.next(), (IInsertElement)it2.next())) return false;
			}
			// Leftover elements on either side mean the counts differ, e.g. 2 children against 3
			// fails here after the first two match.
			if(it1.hasNext() || it2.hasNext()) return false;
		} else if(it1 != null || it2 != null) {
			return false;
		}
		return true;
	}

	/**
	 * Two null vectors are equal; one null, a size mismatch or any unequal pair at the same index
	 * makes them unequal.
	 */
	public static boolean compare(Vector source, Vector target) {
		if(source != null && target != null) {
			if(source.size() != target.size()) return false;
			for(int i = 0; i < source.size(); i++)
				if(!compare((IInsertElement)source.get(i), (IInsertElement)target.get(i))) return false;
		} else if(source != null || target != null) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns null when src is null or its name differs ignoring case. Attributes whose value is
	 * null on the source get no entry. Because update is cleared before the attributes are pushed,
	 * a copy with at least one attribute ends with update true.
	 */
	private static HeadElement createAttributesElement(IInsertElement src, String srcName, String[] attributes) {
		if(src == null || !src.getName().equalsIgnoreCase(srcName)) return null;
		HeadElement head = new HeadElement(srcName);
		// Keeps the source's backing DOM node when its data is an Element, so the copy still
		// refers to the node it describes.
		head.setElement(src.getData() instanceof Element ? (Element)src.getData() : null);
		head.setUpdate(false);
		for (int i = 0; i < attributes.length; i++) {
			String value = src.getAttribute(attributes[i]);
			if (value != null) {
				head.pushAttribute(attributes[i], value);
			}
		}
		return head;
	}
	
	/**
	 * Same as the IInsertElement variant, but reads each listed attribute straight from the DOM
	 * element through PropertyDataUtil.
	 */
	private static HeadElement createAttributesElement(Element src, String srcName, String[] attributes) {
		if(src == null || !src.getNodeName().equalsIgnoreCase(srcName)) return null;
		HeadElement head = new HeadElement(srcName);
		head.setElement(src);
		head.setUpdate(false);
		for (int i = 0; i < attributes.length; i++) {
			String value = PropertyDataUtil.getAttributeValue(src, attributes[i]);
			if (value != null) {
				head.pushAttribute(attributes[i], value);
			}
		}
		return head;
	}
	
	public static HeadElement createBaseElement(IInsertElement src) {
		return createAttributesElement(src, "BASE", SupportedAttributes.BASE); //$NON-NLS-1$
	}
	
	public static HeadElement createBaseElement(Element src) {
		return createAttributesElement(src, "BASE", SupportedAttributes.BASE); //$NON-NLS-1$
	}

	/**
	 * @param document
	 */
	public org.w3c.dom.Element createElement(Document document) {
		// A null document yields null. The six JSP tags below are built by XMLGeneratorUtilImpl
		// from this object. Any other tag becomes a plain element with the stored name and
		// attributes; the string and children are not written on that path.
		if(document == null) return null;
		XMLGeneratorUtilImpl generator = new XMLGeneratorUtilImpl(document);
		String tag = getName();
		if(tag.equalsIgnoreCase("jsp:directive.include")){ //$NON-NLS-1$
			return generator.createJSPIncludeDirectiveElement(this);	
		}else if(tag.equalsIgnoreCase("jsp:directive.page")){ //$NON-NLS-1$
			return generator.createJSPPageDirectiveElement(this);	
		}else if(tag.equalsIgnoreCase("jsp:directive.taglib")){ //$NON-NLS-1$
			return generator.createJSPTaglibDirectiveElement(this);	
		}else if(tag.equalsIgnoreCase("jsp:include")){ //$NON-NLS-1$
			return generator.createJSPIncludeElement(this);	
		}else if(tag.equalsIgnoreCase("jsp:setProperty")){ //$NON-NLS-1$
			return generator.createJSPSetPropertyElement(this);	
		}else if(tag.equalsIgnoreCase("jsp:useBean")){ //$NON-NLS-1$
			return generator.createJSPBeanElement(this);
		}
		Element dest = document.createElement(tag);
		setAttributes(dest);		
		return dest;
	}

	public static HeadElement createInstance(IInsertElement src) {
		// Returns null for null input and for any name not listed below; HTML is handled only by
		// the Element overload.
		if(src == null) return null;
		String name = src.getName();
		if(name.equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
			return createTextElement(src, name);
		}
		if(name.equalsIgnoreCase("H1")) { //$NON-NLS-1$
			return createTextElement(src, name);
		}
		if(name.equalsIgnoreCase("BASE")) { //$NON-NLS-1$
			return createBaseElement(src);
		}
		if(name.equalsIgnoreCase("META")) { //$NON-NLS-1$
			return createMetaElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
			return createJSPDirectiveIncludeElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.page")) { //$NON-NLS-1$
			return createJSPDirectivePageElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.taglib")) { //$NON-NLS-1$
			return createJSPDirectiveTaglibElement(src);
		}
		if(name.equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
			return createJSPIncludeElement(src);
		}
		if(name.equalsIgnoreCase("jsp:setProperty")) { //$NON-NLS-1$
			return createJSPSetPropertyElement(src);
		}
		if(name.equalsIgnoreCase("jsp:useBean")) { //$NON-NLS-1$
			return createJSPUseBeanElement(src);
		}
		return null;
	}
	
	public static HeadElement createInstance(Element src) {
		// Same dispatch as the IInsertElement overload, plus HTML.
		if(src == null) return null;
		String name = src.getNodeName();
		if(name.equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
			return createTextElement(src, name);
		}
		if(name.equalsIgnoreCase("H1")) { //$NON-NLS-1$
			return createTextElement(src, name);
		}
		if(name.equalsIgnoreCase("BASE")) { //$NON-NLS-1$
			return createBaseElement(src);
		}
		if(name.equalsIgnoreCase("META")) { //$NON-NLS-1$
			return createMetaElement(src);
		}
		if(name.equalsIgnoreCase("HTML")) { //$NON-NLS-1$
			return createHtmlElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
			return createJSPDirectiveIncludeElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.page")) { //$NON-NLS-1$
			return createJSPDirectivePageElement(src);
		}
		if(name.equalsIgnoreCase("jsp:directive.taglib")) { //$NON-NLS-1$
			return createJSPDirectiveTaglibElement(src);
		}
		if(name.equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
			return createJSPIncludeElement(src);
		}
		if(name.equalsIgnoreCase("jsp:setProperty")) { //$NON-NLS-1$
			return createJSPSetPropertyElement(src);
		}
		if(name.equalsIgnoreCase("jsp:useBean")) { //$NON-NLS-1$
			return createJSPUseBeanElement(src);
		}
		return null;
	}


	
	/**
	 * Returns src itself when it is already a HeadElement (converting any
	 * children that are not), otherwise a new HeadElement built from src.
	 */
	public static HeadElement createInstanceIfNeeded(IInsertElement src) {
		// An existing HeadElement is reused as is. Only its direct children that are not
		// HeadElements are converted, each recursively. A child whose name createInstance does not
		// handle is stored as null.
		if(src instanceof HeadElement) {
			HeadElement he = (HeadElement)src;
			Iterator it = he.getChildList();
			if(it != null) {
				Vector childlist = new Vector();
				boolean update = false;
				while(it.hasNext()) {
					IInsertElement ie = (IInsertElement)it.next();
					if(ie instanceof HeadElement) {
						childlist.add(ie);
						continue;
					}
					childlist.add(HeadElement.createInstanceIfNeeded(ie));
					update = true;
				}
				// The child list is rebuilt only when a conversion happened, because setChildList
				// marks the element as updated.
				if(update) he.setChildList(childlist.iterator());
			}
			return he;
		}
		return createInstance(src);
	}
	 
	public static HeadElement createJSPDirectiveIncludeElement(IInsertElement src) {
		return createAttributesElement(src, "jsp:directive.include", SupportedAttributes.JSP_DIRECTIVE_INCLUDE); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPDirectiveIncludeElement(Element src) {
		return createAttributesElement(src, "jsp:directive.include", SupportedAttributes.JSP_DIRECTIVE_INCLUDE); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPDirectivePageElement(IInsertElement src) {
		return createAttributesElement(src, "jsp:directive.page", SupportedAttributes.JSP_DIRECTIVE_PAGE); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPDirectivePageElement(Element src) {
		return createAttributesElement(src, "jsp:directive.page", SupportedAttributes.JSP_DIRECTIVE_PAGE); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPDirectiveTaglibElement(IInsertElement src) {
		return createAttributesElement(src, "jsp:directive.taglib", SupportedAttributes.JSP_DIRECTIVE_TAGLIB); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPDirectiveTaglibElement(Element src){
		return createAttributesElement(src, "jsp:directive.taglib", SupportedAttributes.JSP_DIRECTIVE_TAGLIB); //$NON-NLS-1$
	}
		
	public static HeadElement createJSPIncludeElement(IInsertElement src) {
		HeadElement head = createAttributesElement(src, "jsp:include", SupportedAttributes.JSP_INCLUDE); //$NON-NLS-1$
		// Only jsp:param children are copied; children with a null name or any other name are
		// dropped. The child list is set only when at least one param was copied.
		Iterator it1 = src.getChildList();
		if(it1 != null) {
			Vector children = new Vector();
			while(it1.hasNext()) {
				IInsertElement child = (IInsertElement)it1.next();
				HeadElement target = null;
				String name = child.getName();
				if(name == null) continue;
				if(name.equalsIgnoreCase("jsp:param")) { //$NON-NLS-1$
					target = createJSPParamElement(child);
				}
				if(target != null) children.add(target);
			}
			if(children.size() > 0) head.setChildList(children.iterator());
		}
  		return head;
	}
	
	public static HeadElement createJSPIncludeElement(Element src) {
		HeadElement head = createAttributesElement(src, "jsp:include", SupportedAttributes.JSP_INCLUDE); //$NON-NLS-1$
		// Candidate param nodes come from JSPIncludeNodeListPicker; non-element nodes in that list
		// are skipped.
		NodeList nl = JSPIncludeNodeListPicker.findJSPParamNodeList(src);
		if(nl != null) {
			Vector children = new Vector();
			for(int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				if(child.getNodeType() != Node.ELEMENT_NODE) continue;
				HeadElement target = null;
				String name = child.getNodeName();
				if(name.equalsIgnoreCase("jsp:param")) { //$NON-NLS-1$
					target = createJSPParamElement((Element) child);
				}
				if(target != null) children.add(target);
			}
			if(children.size() > 0) head.setChildList(children.iterator());
		}
  		return head;
	}

	public static HeadElement createJSPParamElement(IInsertElement src) {
		return createAttributesElement(src, "jsp:param", SupportedAttributes.JSP_PARAM); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPParamElement(Element src) {
		return createAttributesElement(src, "jsp:param", SupportedAttributes.JSP_PARAM); //$NON-NLS-1$
	}

	public static HeadElement createJSPSetPropertyElement(IInsertElement src) {
		return createAttributesElement(src, "jsp:setProperty", SupportedAttributes.JSP_SETPROPERTY); //$NON-NLS-1$
	}
	
	public static HeadElement createJSPSetPropertyElement(Element src) {
		return createAttributesElement(src, "jsp:setProperty", SupportedAttributes.JSP_SETPROPERTY); //$NON-NLS-1$
	}
	
	
	public static HeadElement createJSPUseBeanElement(IInsertElement src) {
		HeadElement head = createAttributesElement(src, "jsp:useBean", SupportedAttributes.JSP_USEBEAN); //$NON-NLS-1$
		// A source whose name is not jsp:useBean yields null before its children are read.
		if(head == null) return null;
		Iterator it1 = src.getChildList();
		if(it1 != null) {
			Vector children = new Vector();
			while(it1.hasNext()) {
				IInsertElement child = (IInsertElement)it1.next();
				HeadElement target = null;
				String name = child.getName();
				// Accepts jsp:setProperty, jsp:include and jsp:directive.include children.
				// Included pages are rebuilt through createJSPIncludeElement, so their jsp:param
				// children come along.
				if(name.equalsIgnoreCase("jsp:setProperty")) { //$NON-NLS-1$
					target = createJSPSetPropertyElement(child);
				}else if(name.equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
					target = createJSPIncludeElement(child);
				}else if(name.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
					target = createJSPDirectiveIncludeElement(child);
				}
				if(target != null) children.add(target);
			}
			if(children.size() > 0) head.setChildList(children.iterator());
		}
  		return head;
	}
	
	public static HeadElement createJSPUseBeanElement(Element src) {
		HeadElement head = createAttributesElement(src, "jsp:useBean", SupportedAttributes.JSP_USEBEAN); //$NON-NLS-1$
		if (head == null) return null;
		Vector children = new Vector();

		// Include nodes are added before setProperty nodes, so the child order is grouped by kind
		// rather than following document order. Any node in the include list that is not named
		// jsp:include is treated as a directive include.
		NodeList nl = JSPUseBeanNodeListPicker.findJSPIncludeNodeList(src);
		if(nl != null) {
			for(int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				HeadElement target = null;
				if (child.getNodeName().equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
					target = createJSPIncludeElement((Element) child);
				} else {
					target = createJSPDirectiveIncludeElement((Element) child);
				}
				children.add(target);
			}
		}

		nl = JSPUseBeanNodeListPicker.findJSPSetPropertyNodeList(src);
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				// Every node from the setProperty list is cast to Element and copied.
				children.add(createJSPSetPropertyElement((Element) nl.item(i)));
			}
		}
	
		if (children.size() > 0) {
			head.setChildList(children.iterator());
		}
		return head;
	}
	
	public static HeadElement createMetaElement(IInsertElement src) {
		return createAttributesElement(src, "META", SupportedAttributes.META); //$NON-NLS-1$
	}
	
	public static HeadElement createMetaElement(Element src) {
		return createAttributesElement(src, "META", SupportedAttributes.META); //$NON-NLS-1$
	}

	public static HeadElement createHtmlElement(Element src) {
		return createAttributesElement(src, "HTML", SupportedAttributes.HTML); //$NON-NLS-1$
	}

	private static HeadElement createTextElement(IInsertElement src, String srcName) {
		// Copies only the name, backing element and text, not attributes. setUpdate(false) runs
		// after setString so the fresh copy reports no change.
		if(src == null || !src.getName().equalsIgnoreCase(srcName)) return null;
		HeadElement head = new HeadElement(srcName);
		head.setElement(src.getData() instanceof Element ? (Element)src.getData() : null);
		head.setString(src.getString());
		head.setUpdate(false);
		return head;
	}

	/**
	 * Uses the value of the first text child of src as the string.
	 */
	private static HeadElement createTextElement(Element src, String srcName) {
		// The text comes from the first TEXT_NODE child only; later text nodes are ignored, and
		// the string stays null when there is none. For a TITLE whose children are text "Home", a
		// comment, then text "Page", only the "Home" node is read.
		if(src == null || !src.getNodeName().equalsIgnoreCase(srcName)) return null;
		String string = null;
		NodeList nl = src.getChildNodes();
		for(int i = 0; i < nl.getLength(); i++) {
			Node child = nl.item(i);
			if(child.getNodeType() != Node.TEXT_NODE) continue;
			string = PropertyDataUtil.getTextValue(child);
			break;
		}
		HeadElement head = new HeadElement(srcName);
		head.setElement(src);
		head.setString(string);
		head.setUpdate(false);
		return head;		
	}
	
	/**
	 * Gets the attribute
	 * @param name
	 */
	public String getAttribute(String name) {
		AttributeValue item = getAttributeValue(name);
		// Returns null both when the attribute is absent and when it is stored with a null value.
		return item != null ? item.getValue() : null;
	}
	
	/**
	 * Gets the attributeValue
	 * @param name
	 */
	public AttributeValue getAttributeValue(String name) {
		// Linear search matching the attribute name ignoring case; the first match wins.
		if(attributeList != null){
			for(int i=0; i < attributeList.size(); i++){
			  	AttributeValue item = (AttributeValue)attributeList.get(i);
			  	if(item.getAttribute().equalsIgnoreCase(name)){
			  		return item;	
			  	}
			}
		}
		return null;
	}
	
	/**
	 * Gets the childList
	 */
	public Iterator getChildList() {
		// Each call returns a fresh iterator over the stored vector.
		return childList != null ? childList.iterator() : null;
	}

	public org.w3c.dom.Element getElement() {
		return element;
	}
	
	/**
	 * Gets the name
	 */
	public String getName() {
		return name;
	}
	
	public String getString() {
		return string;
	}
	
	public Object getData() {
		// Exposes the source DOM element, so IInsertElement callers can reach the node this copy
		// came from.
		return getElement();
	}
	
	public boolean isUpdate() {
		return update;
	}
	
	/**
	 * @param name
	 * @param value
	 */
	void pushAttribute(String name, String value) {
		// A name already present, ignoring case, has its value replaced and keeps its original
		// spelling; a new name is appended. Equal values, including null with null, return early
		// without marking update. For example, pushing content=x twice adds the entry once and
		// then returns early.
		AttributeValue item = getAttributeValue(name);
		if (item != null) {
			if ((value == null && item.getValue() == null)
				|| ((value != null && item.getValue() != null && value.equals(item.getValue())))) {
				return;
			}
			item.setValue(value);
			update = true;	  	
		}else{
			if(attributeList == null) attributeList = new Vector();
			attributeList.add(new AttributeValue(name, value, false));
			update = true;	  			
		}
	}

	/**
	 * @param name
	 */
	void removeAttribute(String name) {
		AttributeValue item = getAttributeValue(name);
		// Removal does not change the update flag.
		if (item != null) {
			attributeList.remove(item);
		}
	}
    
    /**
     * @param dest
     */
    public void setAttributes(Element dest) {
    	// Entries with a null value remove the attribute from dest. Non-null values are written
    	// only when dest lacks the attribute or holds a different value, so unchanged attributes
    	// are not rewritten. Attributes of dest that have no entry here are left untouched.
    	if(dest == null || attributeList == null) return;
    	for(int i=0; i < attributeList.size(); i++) {
    		 AttributeValue item = (AttributeValue)attributeList.get(i);
    		 Attr attr = dest.getAttributeNode(item.getAttribute());
    		 if(item.getValue() == null) {
    		 	if(attr != null) dest.removeAttribute(item.getAttribute());
    		 } else if(attr == null || !StringUtil.compare(item.getValue(), NodeDataAccessor.getAttribute(attr))) {
    		 	NodeDataAccessor.setAttribute(dest, item.getAttribute(), item.getValue());
    		 }
    	}
    }

	/**
	 * @param it
	 */
	void setChildList(Iterator it) {
		// Replaces any previous children with the iterator's contents, consuming the iterator. It
		// marks update even when the new children equal the old ones.
		childList = new Vector();
		while(it.hasNext()) {
			childList.add(it.next());	
		}
		update = true;
	}
	
	/**
	 * @param element
	 */
	void setElement(org.w3c.dom.Element element) {
		// Changing the backing element does not touch the update flag.
		this.element = element;
	}
	
	/**
	 * @param string
	 */
	void setString(String string) {
		this.string = string;
		// Marks update even when the new string equals the old one.
		update = true;
	}
	
	/**
	 * @param b
	 */
	void setUpdate(boolean b) {
		// The factories call this to clear the flag once a fresh copy is built.
		update = b;
	}
}
