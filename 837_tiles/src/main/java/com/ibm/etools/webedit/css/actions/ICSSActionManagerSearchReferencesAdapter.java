package com.ibm.etools.webedit.css.actions;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;

/**
 * Adapter of an editor that searches the references to a CSS node (e.g. the uses of a class rule).
 */
public interface ICSSActionManagerSearchReferencesAdapter {
	void searchReferences(ICSSNode node);
}
