package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Node;

/**
 * StyleItemBase holds a node and its CSS declaration item.
 */
public class StyleItemBase extends ValueItem implements NodeNameItem {
	/**
	 * The node is compared by identity in matches, so it must be the same DOM object the caller
	 * later passes in.
	 */
	private Node node;
	private ICSSStyleDeclItem cssDeclItem;

	/**
	 * StyleItemBase constructor.
	 * @param displayString java.lang.String
	 * @param value java.lang.String
	 * @param node the element the style belongs to
	 * @param cssDeclItem the CSS declaration item
	 */
	public StyleItemBase(String displayString, String value, Node node, ICSSStyleDeclItem cssDeclItem) {
		super(displayString, value, false);
		this.node = node;
		this.cssDeclItem = cssDeclItem;
	}
	/**
	 * The parent of a declaration item is cast to a declaration, and null is returned when no item
	 * is held.
	 */
	public ICSSStyleDeclaration getCssDeclaration() {
		return (null != cssDeclItem)? (ICSSStyleDeclaration) cssDeclItem.getParentNode() : null;
	}
	public ICSSStyleDeclItem getCssDeclItem() {
		return cssDeclItem;
	}
	public Node getNode() {
		return node;
	}
	/**
	 * Reference equality, not DOM equality; a clone of the same element does not match.
	 */
	public boolean matches(Node aNode) {
		return node == aNode;
	}
}
