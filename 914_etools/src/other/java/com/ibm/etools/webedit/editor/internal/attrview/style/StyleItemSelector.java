/*
 * Decides which objects count as selected in the style view by relating an HTMLStylePair to
 * property names through the shared StyleRelationFinder. A pair is selected when it has any
 * relation. A StyleItem is selected only when the current selection is a pair and one of the
 * item's expanded property names relates to it. Each query first tries the pair's single attribute
 * name, then its attribute name array.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.internal.attrview.AbstractStyleSelector;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

public class StyleItemSelector extends AbstractStyleSelector {

	protected String[] getRelative(HTMLStylePair pair) {
		// A null pair or null title gives null; the title serves only as this gate.
		if(pair == null) return null;
		String title = getTitle(pair);
		if(title == null) return null;
		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);
		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		String[] propertyNames = finder.getRelative(tagNames, attrName);
		// The attribute array is used only when the single attribute name yields nothing; the two
		// results are never merged.
		if(propertyNames == null) propertyNames = finder.getRelative(tagNames, attrNames);
		return propertyNames;
	}

	protected boolean hasRelative(HTMLStylePair pair) {
		if(pair == null) return false;
		String title = getTitle(pair);
		if(title == null) return false;
		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);
		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		boolean r = finder.hasRelative(tagNames, attrName);
		// Relation through the single attribute name or through any name in the attribute array
		// both count.
		return r || finder.hasRelative(tagNames, attrNames);
	}

	/* (Non Javadoc)
	 * @see com.ibm.etools.webedit.common.internal.attrview.AbstractStyleSelector#isSelected(Object)
	 */
	public boolean isSelected(Object obj) {
		// Pairs are judged by whether any property relates to them at all.
		if((obj instanceof HTMLStylePair)) {
			return hasRelative((HTMLStylePair)obj);
		} else
		if((obj instanceof StyleItem)) {
			StyleItem item = (StyleItem)obj;
			// A StyleItem is filtered only while a pair is selected; in every other case, and for
			// any other object, the method returns true.
			Object selection = getSelection();
			if(selection instanceof HTMLStylePair) {
				HTMLStylePair pair = (HTMLStylePair)selection;
				// Uses the expanded names that getStyleItemList computed for the item, so a
				// related name among them is enough.
				if(isPairEnabled(pair, item.getPropertyNames())) return true;
				return false;
			}
		}
		return true;		
	}
	
	protected boolean isPairEnabled(HTMLStylePair pair, String[] propertyNames) {
		// An item without expanded names is never selected.
		if(propertyNames == null) return false;
		for (int pIndex = 0; pIndex < propertyNames.length; pIndex++) {
			if(isRelative(pair, propertyNames[pIndex])) return true;
		}
		return false;
	}

	protected boolean isRelative(HTMLStylePair pair, String propertyName) {
		if(pair == null) return false;
		String title = getTitle(pair);
		if(title == null) return false;
		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);
		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		boolean r = finder.isRelative(tagNames, attrName, propertyName);
		// Same gate and attribute fallback as getRelative, but checks one property name.
		return r || finder.isRelative(tagNames, attrNames, propertyName);
	}
}
