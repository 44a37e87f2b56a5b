/*
 * Decides which style entries are selected for the current selection by asking StyleRelationFinder
 * how an HTML tag and attribute relate to CSS properties. Each check first tries the pair's single
 * attribute name and then its list of attribute names. A pair without a title never counts as
 * related.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.internal.attrview.AbstractStyleSelector;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

public class StyleItemSelector extends AbstractStyleSelector {
	public StyleItemSelector() {
		super();
	}

	protected String[] getRelative(HTMLStylePair pair) {
		if (pair == null) {
			return null;
		}

		String title = getTitle(pair);
		if (title == null) {
			return null;
		}

		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);

		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		// The array form is consulted only when the single attribute name gives no result.
		String[] propertyNames = finder.getRelative(tagNames, attrName);
		if (propertyNames == null) {
			propertyNames = finder.getRelative(tagNames, attrNames);
		}

		return propertyNames;
	}

	protected boolean hasRelative(HTMLStylePair pair) {
		if (pair == null) {
			return false;
		}

		String title = getTitle(pair);
		if (title == null) {
			return false;
		}

		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);

		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		if (!finder.hasRelative(tagNames, attrName) && !finder.hasRelative(tagNames, attrNames)) {
			return false;
		}

		return true;
	}

	/**
	 * An HTMLStylePair is selected when it has any related property. A StyleItem, while the
	 * current selection is a pair, is selected when any of its property names relates to that
	 * pair. Everything else is selected, including a StyleItem under a non-pair selection.
	 */
	public boolean isSelected(Object obj) {
		if (obj instanceof HTMLStylePair) {
			return hasRelative((HTMLStylePair) obj);
		} else if (obj instanceof StyleItem) {
			StyleItem item = (StyleItem) obj;

			Object selection = getSelection();
			if (selection instanceof HTMLStylePair) {
				HTMLStylePair pair = ((HTMLStylePair) selection);

				if (this.isPairEnabled(pair,item.getPropertyNames())){
					return true;
				}else {
					return false;
				}
			}
		}
		return true;

	}

	protected boolean isPairEnabled(HTMLStylePair pair,String [] propertyNames){
		// An item without property names never matches.
		if (propertyNames==null){
			return false;
		}
		for (int pIndex = 0; pIndex<propertyNames.length; pIndex++){
			if (isRelative(pair,propertyNames[pIndex])){
				return true;
			}
		}
		return false;
	}

	protected boolean isRelative(HTMLStylePair pair,String propertyName){
		if (pair == null) {
			return false;
		}

		String title = getTitle(pair);
		if (title == null) {
			return false;
		}

		String[] tagNames = getTagNames(pair);
		String attrName = getAttrName(pair);
		String[] attrNames = getAttrNames(pair);

		StyleRelationFinder finder = StyleRelationFinder.getInstance();
		if (!finder.isRelative(tagNames, attrName,propertyName) && !finder.isRelative(tagNames, attrNames,propertyName)) {
			return false;
		}

		return true;
	}
}
