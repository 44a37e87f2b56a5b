/*
 * Replaces the text of a CDATA section. It takes the first node of the target list and uses that
 * node's first child as the section. ChangeNode then swaps it for a copy holding the new text, and
 * the selection is reset to the range ChangeNode may have moved.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This command will modify CDATASection node.
 */
public class ChangeCDataCommand extends PropertyCommand {
	private String cdata;
public ChangeCDataCommand(PageSpec pageSpec, String text) {
	super(pageSpec);
	cdata = text;
}
public void debugPrint() {
	System.out.println("ChangeCDataCommand; pageName="+getPageSpec().getName()+", text="+cdata);
}
/**
 * execute a command.
 */
protected void doExecute() {
	Range range = getRange();
	Node focus = getFocusedNode();
	Node target = focus;
	if (target == null) {
		target = range.getStartContainer();
	}
	ChangeNode change = new ChangeNode(range);
	
	// Search CDATA node
	NodeList nodeList = getTargetNodeList();
	int siblingsLen = nodeList == null ? 0 : nodeList.getLength();	
	if (siblingsLen > 0) {
		Node sibling = nodeList.item(0);
		NodeList childList = sibling.getChildNodes();
		int clen = childList == null ? 0 : childList.getLength();
		Node cdataNode;
		// When the matched node has no children, an empty CDATA section is created and appended to
		// the focused node, or to the range start container, before the replacement.
		if (clen > 0) {
			cdataNode = childList.item(0);
		} else {
			Document document = target != null ? target.getOwnerDocument() : null;
			if (document == null) return;
			cdataNode = document.createCDATASection("");
			target.appendChild(cdataNode);
		}
		
		if (cdataNode == null) return;
		// A first child of any other type, such as an element, ends the command without resetting
		// the range.
		if (cdataNode.getNodeType() != Node.CDATA_SECTION_NODE) return;
		
		// replace data;
		change.change(cdataNode, cdata);
	}
	// setRange
	setRange(change.getRange(), focus);
}
}
