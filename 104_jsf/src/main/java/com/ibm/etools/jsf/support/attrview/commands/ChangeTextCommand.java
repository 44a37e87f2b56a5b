/*
 * Replaces the text of the first child of the first matching tag near the focus with a stored
 * string. doExecute starts at the focused node, or at the range start when nothing is focused, and
 * narrows to siblings matching the page spec's tags. It edits through one ChangeNode so the
 * resulting range can be reported back.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTextCommand extends PropertyCommand {

	private String textValue;
	
	public ChangeTextCommand(PageSpec pageSpec, String textValue) {
		super(pageSpec);
		setTextValue(textValue);
	}
	
	protected void doExecute() 
	{
		Range r = getRange();
		Node focusedNode = getFocusedNode();
		Node target = focusedNode != null ? focusedNode : r.getStartContainer();
		
		NodeListImpl nl = new NodeListImpl(target);
		JsfNodeSource ns = new JsfNodeSource(nl);
		NodeList nodes = ns.getNodes();
		
		nodes = FindNodeUtil.findSiblings(nodes, getPageSpec().getTags());
	
		ChangeNode changeNode = new ChangeNode(r);	 		
		
		int len = (nodes == null) ? 0 : nodes.getLength();
		if (len > 0) {
			Node n = nodes.item(0);
			
			NodeList children = n.getChildNodes();
			int childrenLen = (children == null) ? 0 : children.getLength();
			
			Node child = childrenLen > 0 ? children.item(0) : null;
			// Nothing changes when the first child is missing or is not a text node, for example
			// when the tag begins with a nested element.
			if (child != null && child.getNodeType() == Node.TEXT_NODE) {
				changeNode.change(child, textValue);
			}
		}
		
		setRange(changeNode.getRange(), focusedNode);
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}
	
}
