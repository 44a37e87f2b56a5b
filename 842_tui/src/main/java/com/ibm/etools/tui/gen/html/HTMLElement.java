/*
 * Models one HTML element as a tag name, a map of name-value attributes and a set of bare flags,
 * and renders it as a start tag plus a separate end tag. Named setters such as setId and setStyle
 * store through setAttribute, and the append methods merge a new value with the existing one.
 * buildTag writes each attribute as name="value" and then each flag as a plain word. The element
 * can be rendered any number of times, into a new string or into a caller's buffer.
 */
package com.ibm.etools.tui.gen.html;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HTMLElement {

	protected String tagName;

	/**
	 * Attribute names mapped to String values; a HashMap, so attributes render in no fixed order.
	 */
	protected Map attributes;

	/**
	 * Attributes written with no value, such as checked or disabled.
	 */
	protected Set flags;

	public static final String ATTR_NAME = "name"; //$NON-NLS-1$

	public static final String ATTR_ID = "id"; //$NON-NLS-1$

	public static final String ATTR_STYLE = "style"; //$NON-NLS-1$

	public static final String ATTR_CLASS_NAME = "class"; //$NON-NLS-1$

	public static final String ATTR_TYPE = "type"; //$NON-NLS-1$

	public static final String ATTR_VALUE = "value"; //$NON-NLS-1$

	public static final String ATTR_MAX_LENGTH = "maxLength"; //$NON-NLS-1$

	public static final String ATTR_SIZE = "size"; //$NON-NLS-1$

	public static final String ATTR_ON_CHANGE = "onChange"; //$NON-NLS-1$

	public static final String ATTR_ON_FOCUS = "onFocus"; //$NON-NLS-1$

	public static final String ATTR_ON_CLICK = "onClick"; //$NON-NLS-1$

	public static final String ATTR_ON_MOUSEOVER = "onmouseover"; //$NON-NLS-1$

	public static final String ATTR_ON_BLUR = "onBlur"; //$NON-NLS-1$

	public static final String ATTR_ON_KEY_PRESS = "onKeyPress"; //$NON-NLS-1$

	public static final String ATTR_HREF = "href"; //$NON-NLS-1$

	public static final String ATTR_TARGET = "target"; //$NON-NLS-1$

	public static final String FLAG_MULTIPLE = "multiple"; //$NON-NLS-1$

	public static final String FLAG_SELECTED = "selected"; //$NON-NLS-1$

	public static final String ATTR_ACCESS_KEY = "accesskey"; //$NON-NLS-1$

	public static final String FLAG_CHECKED = "checked"; //$NON-NLS-1$

	public static final String FLAG_DISABLED = "disabled"; //$NON-NLS-1$

	public static final String ATTR_SRC = "src"; //$NON-NLS-1$

	public static final String ATTR_DIR = "dir"; //$NON-NLS-1$

	public static final String ATTR_ALT = "alt"; //$NON-NLS-1$
	
	public static final String ATTR_FOR = "for"; //$NON-NLS-1$

	public HTMLElement() {
		this(null);
	}

	/**
	 * The argument becomes the tag name; a null name is appended as the text null by buildTag and
	 * renderEndTag, so set a name before rendering.
	 */
	public HTMLElement(String fltk_id) {
		setTagName(fltk_id);

		attributes = new HashMap();
		flags = new HashSet();
	}

	public String render() {
		StringBuffer text = new StringBuffer(256);
		buildTag(text);

		return text.toString();
	}

	public void render(StringBuffer buf) {
		buildTag(buf);
	}

	// setters / getters

	public void setTagName(String value) {
		tagName = value;
	}

	public String getTagName() {
		return tagName;
	}

	public String getClassName() {
		return getAttribute(ATTR_CLASS_NAME);
	}

	public String getId() {
		return getAttribute(ATTR_ID);
	}

	public String getName() {
		return getAttribute(ATTR_NAME);
	}

	/**
	 * Appends the value after the existing class, separated by one space, trimming the old value
	 * first: " a " plus "b" gives "a b". Null or empty input leaves the class as it was.
	 */
	public void appendClassName(String value) {
		if (value == null || value.equals(""))
			return;
		if (getAttribute(ATTR_CLASS_NAME) != null) {
			String oldValue = getAttribute(ATTR_CLASS_NAME);
			value = oldValue.trim() + " " + value; //$NON-NLS-1$
		}
		setAttribute(ATTR_CLASS_NAME, value);
	}

	public void setClassName(String value) {
		setAttribute(ATTR_CLASS_NAME, value);
	}
	
	public void setId(String value) {
		setAttribute(ATTR_ID, value);
	}

	public void setName(String value) {
		setAttribute(ATTR_NAME, value);
	}

	public void setDir(String value) {
		setAttribute(ATTR_DIR, value);
	}

	public void setStyle(String value) {
		setAttribute(ATTR_STYLE, value);
	}

	/**
	 * Puts the new value in front of the existing style. A "; " joiner is added only when the old
	 * value does not start with a semicolon and the new one does not end with one. So old
	 * "color:red" with new "width:5" gives "width:5; color:red", while new "width:5;" gives
	 * "width:5;color:red".
	 */
	public void appendStyle(String value) {
		if (value == null || value.equals(""))return;
		if (getAttribute(ATTR_STYLE) != null) {
			String oldValue = getAttribute(ATTR_STYLE);
			if (!oldValue.trim().startsWith(";") && !value.trim().endsWith(";"))  //$NON-NLS-1$ //$NON-NLS-2$
				value = value + "; " + oldValue; //$NON-NLS-1$
			else
				value = value + oldValue; 
		}
		setAttribute(ATTR_STYLE, value);
	}

	/**
	 * Writes only the start tag, with no line break; a tag input with id x and the checked flag
	 * renders as <input id="x" checked>.
	 */
	public void buildTag(StringBuffer buf) {
		buf.append("<"); //$NON-NLS-1$
		buf.append(tagName);
		Iterator i = attributes.keySet().iterator();
		String key;
		String value;
		while (i.hasNext()) {
			key = (String) i.next();
			value = (String) getAttribute(key);

			buf.append(" "); //$NON-NLS-1$
			buf.append(key);
			if (value != null){
				buf.append("=\""); //$NON-NLS-1$
				buf.append(value);
				buf.append("\""); //$NON-NLS-1$
			}
			
		}

		// Render flags
		Object[] entries = flags.toArray();
		for (int j = 0; j < entries.length; j++) {
			String entry = (String) entries[j];
			buf.append(" "); //$NON-NLS-1$
			buf.append(entry);
		}
		buf.append(">"); //$NON-NLS-1$
	}

	public String renderEndTag() {
		StringBuffer buf = new StringBuffer(10);
		renderEndTag(buf);
		return buf.toString();
	}

	/**
	 * Unlike the start tag, the end tag is followed by a CRLF line break.
	 */
	public void renderEndTag(StringBuffer buf) {
		buf.append("</"); //$NON-NLS-1$
		buf.append(tagName);
		buf.append(">\r\n"); //$NON-NLS-1$
	}

	/**
	 * A null value removes the attribute, so the map never holds null values and a removed
	 * attribute is not rendered.
	 */
	public void setAttribute(String key, String value) {
		if (value == null)
			attributes.remove(key);
		else
			attributes.put(key, value);
	}

	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	public boolean hasFlag(String key) {
		return flags.contains(key);
	}

	/**
	 * Flags live in a set, so adding one twice still renders it once.
	 */
	public void addFlag(String key) {
		flags.add(key);
	}

	public void removeFlag(String key) {
		flags.remove(key);
	}
}
