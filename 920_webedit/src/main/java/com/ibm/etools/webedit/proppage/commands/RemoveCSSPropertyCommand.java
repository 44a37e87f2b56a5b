/*
 * Removes the CSS property named by getName from the inline style of each targeted element, then
 * reapplies the selection taken before the edit.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.proppage.core.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveCSSPropertyCommand extends CSSPropertyCommand {

	/** コンストラクタ */
	public RemoveCSSPropertyCommand(final PageSpec pageSpec, String name) {
		super(pageSpec, name);
	}

	/** コンストラクタ */
	public RemoveCSSPropertyCommand(final PageSpec pageSpec, String name, String[] tagNames) {
		super(pageSpec, name, tagNames);
	}

	/** インラインスタイルからプロパティを削除します */
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		NodeList list = getTargetNodeList();
		// A null list counts as empty, so the method still reaches setRange when a range exists.
		int length = (list  == null) ? 0 : list.getLength();
		for (int i = 0; i < length; i++) {
			Node node = list.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				removeInlineStyle((Element) node, getName());
			}
		}

		if (range != null)
    		setRange(range, focus);
	}
}
