/*
 * Replaces the first child of the first node that FindNodeUtil.findSiblings returns for the page
 * spec tags. The search starts from the nodes JsfNodeSource gives for the focused node, or for the
 * range start container when nothing has focus. ChangeNode swaps that child for a copy holding the
 * new value.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This command will modify a node value.
 */
public class ChangeNodeValueCommand extends PropertyCommand {
	private String value;
public ChangeNodeValueCommand(PageSpec pageSpec, String val) {
	super(pageSpec);
	value = val;
}
public void debugPrint() {
	System.out.println("ChangeValueCommand; pageName="+getPageSpec().getName()+", value="+value);
}
/**
 * Replaces the value of the first child of the first matching sibling.
 */
protected void doExecute() {
	Range range = getRange();

	Node focus = getFocusedNode();
	Node target = focus;
	if (target == null) {
		target = range.getStartContainer();
	}
	NodeListImpl source = new NodeListImpl(target);
	NodeList nodes = new JsfNodeSource(source).getNodes();
	NodeList siblings = FindNodeUtil.findSiblings(nodes, getPageSpec().getTags());
	
	ChangeNode change = new ChangeNode(range);
		
	int siblingsLen = siblings == null ? 0 : siblings.getLength();	
	if (siblingsLen > 0) {
		Node sibling = siblings.item(0);
		NodeList childList = sibling.getChildNodes();
		int clen = childList == null ? 0 : childList.getLength();
		// When that first child is null, ChangeNode does nothing; either way, the range from
		// ChangeNode, possibly moved onto the new node, is reapplied with the focus.
		change.change(childList.item(0), value);
	}	
	setRange(change.getRange(), focus);
}
}
