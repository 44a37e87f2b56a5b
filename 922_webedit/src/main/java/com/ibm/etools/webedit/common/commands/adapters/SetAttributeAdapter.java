/*
 * Gathers attribute name/value pairs and writes all of them onto an element through
 * NodeDataAccessor. The map is created on the first add.
 */
package com.ibm.etools.webedit.common.commands.adapters;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

public class SetAttributeAdapter implements AttributeAdapter {
	private Map attributeMap = null;

	public SetAttributeAdapter() {
	}

	public void addAttribute(String attrName, String value) {

		if (attributeMap == null) {
			attributeMap = new HashMap(1);
		}

		// A later add for the same name replaces the earlier value, so the last value wins.
		attributeMap.put(attrName, value);
	}

	/**
	 * The value argument is not used; the entry is dropped by name alone.
	 */
	public void removeAttribute(String attrName, String value) {
		if (attributeMap != null) {
			if (attributeMap.containsKey(attrName)) {
				attributeMap.remove(attrName);
			}
		}
	}

	public boolean canUpdateAttribute(Element element) {
		return attributeMap != null;
	}

	public void updateAttribute(Element element) {
		if (attributeMap == null) {
			return;
		}

		// HashMap order is unspecified, so attributes are set in no fixed order.
		Iterator i = attributeMap.keySet().iterator();
		Object key;
		while (i.hasNext()) {
			key = i.next();
			NodeDataAccessor.setAttribute(element, (String)key, (String) attributeMap.get(key));
		}
	}
}
