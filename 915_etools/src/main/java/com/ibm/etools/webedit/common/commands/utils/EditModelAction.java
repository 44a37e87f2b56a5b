/*
 * Copies attributes from one DOM element to another, with optional filtering, or removes from one
 * element the attributes named on another.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class EditModelAction {
	public EditModelAction() {
	}
	
	/**
	 * With only_available_attributes, an attribute is copied only when the query judges it
	 * available on both elements or unavailable on both. For example, a value allowed on from but
	 * not on to is skipped, while one allowed on neither is copied. When the query is null,
	 * nothing is copied.
	 */
	public void copyAttribute(Element from, Element to, boolean only_available_attributes) {
		if (from == null || to == null)
			return;
		NamedNodeMap attrs = from.getAttributes();
		
		EditModelQuery query = EditQueryUtil.getEditQuery(from);
		if(query == null) return;
		
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			String value = attr.getValue();

			if(name == null) continue;
			
			boolean isAvailable = true;
			if(only_available_attributes) {
				if(value != null) {
					if(!query.isAttributeValueAvailable(from, name, value)) {
						isAvailable = !query.isAttributeValueAvailable(to, name, value);
					} else {
						isAvailable = query.isAttributeValueAvailable(to, name, value);
					}
				} else {
					if(!query.isAttributeAvailable(from, name)) {
						isAvailable = !query.isAttributeAvailable(to, name);
					} else {
						isAvailable = query.isAttributeAvailable(to, name);
					}
				}
			}
			if(isAvailable) to.setAttribute(name, value);
		}
	}

	/**
	 * Names in ignoreAttributes are compared case-insensitively and are neither copied nor
	 * removed; other attributes are copied and, if requested, removed from the source.
	 */
	public void copyAttribute(Element from, Element to, boolean removeAfterCopied, String[] ignoreAttributes) {
		if (from == null || to == null)
			return;
		NamedNodeMap attrs = from.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			String value = attr.getValue();
			
			if(name == null) continue;
			
			// check if should ignore
			boolean isIgnore = false;
			if(ignoreAttributes != null && ignoreAttributes.length > 0) {
				for(int k=0; k < ignoreAttributes.length; k++) {
					if(ignoreAttributes[k].equalsIgnoreCase(name)) {
						isIgnore = true;
						break;
					}
				}
			}
			
			if(!isIgnore) {
				to.setAttribute(name, value);
				if(removeAfterCopied) {
					from.removeAttribute(name);
				}
			}
		}
	}
	
	/**
	 * Removes from of every attribute name present on in; per DOM, removing a name that of lacks
	 * has no effect.
	 */
	public void removeAttribute(Element of, Element in) {
		if (of == null || in == null)
			return;
		NamedNodeMap attrs = in.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			of.removeAttribute(attr.getName());
		}
	}
}
