/*
 * Command that removes the named CSS property from the inline style of each target element through
 * removeInlineStyle, ignoring non-element nodes. It then restores the range and focus captured at
 * the start.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveCSSPropertyCommand extends CSSPropertyCommand {

	public RemoveCSSPropertyCommand(PageSpec pageSpec, String propertyName) {
		super(pageSpec, propertyName);
	}
	
	public RemoveCSSPropertyCommand(PageSpec pageSpec, String propertyName, String[] tagNames) {
		super(pageSpec, propertyName, tagNames);
	}
	
	protected void doExecute() {
		Range range = getRange();
		Node node = this.getFocusedNode();
		
		NodeList nodeList = getTargetNodeList();
		// A null target list counts as empty, so the command then only restores the range.
		int count = (nodeList == null) ? 0 : nodeList.getLength();
		for (int index = 0; index < count; index++) {
			Node targetNode = nodeList.item(index);
			if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
				removeInlineStyle((Element) targetNode, getName());
			}
		}
		
		if (range != null) {
			setRange(range, node);
		}
	}
}
