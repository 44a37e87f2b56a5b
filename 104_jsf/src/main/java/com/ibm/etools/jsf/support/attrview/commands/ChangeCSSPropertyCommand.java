/*
 * Applies one inline CSS property value, named by the inherited name, to every element node in the
 * target list, then reapplies the range and focus captured beforehand.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This class extends CSSPropertyCommand to change an inline CSS property.
 */
public class ChangeCSSPropertyCommand extends CSSPropertyCommand {
	private String value;
	public ChangeCSSPropertyCommand(PageSpec pageSpec, String nm, String val) {
		super(pageSpec, nm);
		value = val;
	}
	public ChangeCSSPropertyCommand(PageSpec pageSpec, String nm, String val, String[] tags) {
		super(pageSpec, nm, tags);
		value = val;	
	}
protected void doExecute() {
	Range range = getRange();
	Node focus = getFocusedNode();
	
	// find nodes
	NodeList nodeList = getTargetNodeList();
	// A null list gives a length of zero, so the loop is skipped and only the range is restored.
	int len = nodeList == null ? 0 : nodeList.getLength();

	for(int i=0; i < len; i++) {
		Node node = nodeList.item(i);
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// set value
			setInlineStyle((Element)node, getName(), value);
		}
	}
	if (range != null) 	setRange(range, focus);
}
}
