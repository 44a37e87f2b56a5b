/*
 * Collects attribute names and later strips each of them from a given element. The name list is
 * created on the first add and is never reset.
 */
package com.ibm.etools.webedit.common.commands.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class RemoveAttributeAdapter implements AttributeAdapter {
	private List attributeList = null;

	public RemoveAttributeAdapter() {
	}

	public void addAttributeName(String attributeName) {
		if (attributeList == null) {
			attributeList = new ArrayList(1);
		}

		// Duplicates are kept: adding "id" twice and removing it once leaves one "id" entry, since
		// List.remove drops only the first match.
		attributeList.add(attributeName);
	}

	public void removeAttributeName(String attributeName) {
		if (attributeList != null) {
			if (attributeList.contains(attributeName)) {
				attributeList.remove(attributeName);
			}
		}
	}

	public boolean canUpdateAttribute(Element element) {
		// Stays true once any name was added, even if all were removed later; updateAttribute then
		// loops over an empty list.
		return attributeList != null;
	}

	public void updateAttribute(Element element) {
		if (attributeList == null) {
			return;
		}

		Iterator i = attributeList.iterator();
		while (i.hasNext()) {
			element.removeAttribute((String) i.next());
		}
	}
}
