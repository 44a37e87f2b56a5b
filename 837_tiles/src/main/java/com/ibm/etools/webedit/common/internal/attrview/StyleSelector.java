package com.ibm.etools.webedit.common.internal.attrview;

/**
 * The style page's selection of a folder: which style pair (or style item) the style page shows;
 * the pairs of the folder's pages register with it.
 */
public interface StyleSelector {
	void addPairComponent(HTMLStylePair pair);
	void removePairComponent(HTMLStylePair pair);
	Object getSelection();
	void setSelection(Object selection);
	boolean isSelected(Object object);
	void dispose();
}
