/*
 * Holds one tag as data for insertion: its name, a string, a list of AttributeValue objects, child
 * TagValues and an optional DOM Element, all exposed through IInsertElement. createTagValue builds
 * such a tree recursively from any IInsertElement, keeping only the attributes that
 * SupportedAttributes lists for the tag name. Every constructor ends in the six-argument one, and
 * those without a jspTag argument derive it from the name with isJSPTag. Empty attribute and child
 * lists are kept as null.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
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
    
    /**
     * Returns null for a null element or a null name, and children that yield null are left out of
     * the tree. Each supported attribute is recorded even when the source has no value for it, so
     * a listed attribute can carry a null value. Empty vectors become null so that no attributes
     * and no children look the same as with the direct constructors.
     */
    public static TagValue createTagValue(IInsertElement ie) {
        if (ie == null) return null;
        
        String name = ie.getName();
        if (name == null) return null;
        
        Vector attributes = new Vector();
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
                TagValue childTv = createTagValue(childIe);
                if (childTv != null)
                    children.add(childTv);
            }
        }
        
        // getData is kept as the element only when it is a DOM Element; anything else becomes
        // null.
        return new TagValue(name, ie.getString(), attributes.size() > 0? attributes : null,
                children.size() > 0? children : null, ie.getData() instanceof Element? (Element) ie.getData() : null,
                isJSPTag(name));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.utils.IInsertElement#getAttribute(java.lang.String)
     */
    public String getAttribute(String attr) {
        // Attribute names match case-insensitively and the first match wins; an absent list or no
        // match gives null.
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                AttributeValue av = (AttributeValue) attributes.get(i);
                if (av.getAttribute().equalsIgnoreCase(attr)) return av.getValue();
            }
        }
        return null;
    }
    
    public Vector getAttributes() {
        return attributes;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.utils.IInsertElement#getChildList()
     */
    public Iterator getChildList() {
        // Returns null rather than an empty iterator when there are no children, and
        // createTagValue checks for that.
        return children != null? children.iterator() : null;
    }
    
    public Vector getChildren() {
        return children;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.utils.IInsertElement#getData()
     */
    public Object getData() {
        return getElement();
    }

    public Element getElement() {
        return element;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.utils.IInsertElement#getName()
     */
    public String getName() {
        return name;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.utils.IInsertElement#getString()
     */
    public String getString() {
        return string;
    }
    
    public boolean isJSPTag() {
        return jspTag;
    }
    
    /**
     * The directive test is a case-sensitive substring check, while the other three names must
     * match exactly but ignore case. Example: "jsp:directive.page" and "JSP:Scriptlet" both give
     * true, but "JSP:DIRECTIVE.page" gives false.
     */
    public static boolean isJSPTag(String name) {
        if (name != null) {
            if (name.indexOf("jsp:directive") != -1) return true;
            if (name.equalsIgnoreCase("jsp:declaration") || name.equalsIgnoreCase("jsp:expression") || name.equalsIgnoreCase("jsp:scriptlet")) return true;
        }
        return false;
    }

    /**
     * Stores the caller's Vector itself, so later changes to it show through getAttributes and
     * getAttribute.
     */
    public void setAttributes(Vector attributes) {
        this.attributes = attributes;
    }
    
    public void setChildren(Vector children) {
        this.children = children;
    }
    
    public void setElement(Element element) {
        this.element = element;
    }
    
    public void setJSPTag(boolean jspTag) {
        this.jspTag = jspTag;
    }
    
    public void setString(String string) {
        this.string = string;
    }
}
