package com.ibm.etools.webedit.editor.internal.attrview.style;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.Node;

/**
 * StyleTableItem is a style item carrying an extra data object.
 */
public class StyleTableItem extends StyleItemBase {
	/**
	 * Extra data is unset until setData is called, so getData may return null.
	 */
	private Object obj;

	/**
	 * StyleTableItem constructor.
	 * @param displayString java.lang.String
	 * @param value java.lang.String
	 * @param node the element the style belongs to
	 * @param cssDeclItem the CSS declaration item
	 */
	public StyleTableItem(String displayString, String value, Node node, ICSSStyleDeclItem cssDeclItem) {
		super(displayString, value, node, cssDeclItem);
	}
	public Object getData() {
		return obj;
	}
	public void setData(Object obj) {
		this.obj = obj;
	}
}
