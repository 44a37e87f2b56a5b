/*
 * Wraps another StyleItemProvider and keeps only the style items that a StyleSelector accepts for
 * the current selection. Each query first points the shared selector at the selected object. It
 * then asks the wrapped provider for all of its items, passing null, and tests each item against
 * the selector.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;

import java.util.ArrayList;
import java.util.List;

public class StyleItemFilter implements StyleItemProvider {
	private StyleItemProvider provider;
	private StyleSelector selector;

public StyleItemFilter(StyleItemProvider provider, StyleSelector selector) {
	super();
	this.provider = provider;
	this.selector = selector;
}
/**
 * @return the style items matched by the selector, or null if none match
 */
public List getProperties(Object selectedObject) {
	if(selectedObject == null)
		return null;
	// The selection must be set on the shared selector before any isSelected test.
	selector.setSelection(selectedObject);
		
	Object[] properties = provider.getStyleItems(null);
	if(properties != null) {
		List matchedProperties = new ArrayList();
		for(int i=0; i<properties.length; i++) {
			// Every element from the provider is cast to StyleItem, so another element type throws
			// ClassCastException.
			StyleItem item = (StyleItem)properties[i];
			if(selector.isSelected(item))
				matchedProperties.add(item);
		}
		// An empty match list is returned as null, the same result as when the provider gives no
		// items.
		return matchedProperties.size() > 0 ? matchedProperties : null;
	}
	return null;
}

public Object[] getStyleItems(Object selectedObject) {
	List list = getProperties(selectedObject);
	return list != null ? list.toArray() : null;
}

public boolean hasProperties(Object selectedObject) {
	if(selectedObject == null)
		return false;
	// Uses the same selection setup as getProperties but stops at the first match instead of
	// building a list.
	selector.setSelection(selectedObject);
		
	Object[] properties = provider.getStyleItems(null);
	if(properties != null) {
		for(int i=0; i<properties.length; i++) {
			StyleItem item = (StyleItem)properties[i];
			if(selector.isSelected(item))
				return true;
		}
	}
	return false;
}
}
