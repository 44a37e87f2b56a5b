/*
 * Pairs a displayed style value with the DOM node it came from and the CSS declaration item behind
 * it. The declaration item is what NodeStyleItemProvider compares to drop duplicate items.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Node;

public class StyleItemBase extends ValueItem implements NodeNameItem {
	private Node node;
	private ICSSStyleDeclItem cssDeclItem;

	public StyleItemBase(String displayString, String value, Node node, ICSSStyleDeclItem cssDeclItem) {
		super(displayString, value, false);

		this.node = node;
		this.cssDeclItem = cssDeclItem;
	}

	/**
	 * Returns the declaration owning the item, taken as the item's parent node, or null when no
	 * item was given.
	 */
	public ICSSStyleDeclaration getCssDeclaration() {
		return cssDeclItem != null ? (ICSSStyleDeclaration) cssDeclItem.getParentNode() : null;
	}

	public ICSSStyleDeclItem getCssDeclItem() {
		return cssDeclItem;
	}

	public Node getNode() {
		return node;
	}

	/**
	 * Compares by reference, not by equals.
	 */
	public boolean matches(Node node) {
		if (this.node == node) {
			return true;
		}
		return false;
	}
}
