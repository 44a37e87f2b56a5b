/*
 * Command that removes one named attribute from each element among the target nodes, skipping
 * non-element nodes. It then restores the range and focused node captured before the edit. The
 * constructors differ only in whether a tag-name filter is passed to AttributeCommand.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveAttributeCommand extends AttributeCommand {

	private String attributeName;
	
	public RemoveAttributeCommand(PageSpec pageSpec, String attributeName) {
		super(pageSpec, null);
		
		this.attributeName = attributeName;
	}
	
	public RemoveAttributeCommand(PageSpec pageSpec, String attributeName, String[] tagNames) {
		super(pageSpec, tagNames);
		
		this.attributeName = attributeName;
	}
	
	protected void doExecute() {
		// Captured before the loop and restored afterwards, but only when a range existed.
		Range range = getRange();
		Node node = this.getFocusedNode();
		
		NodeList nodeList = getTargetNodeList();
		for (int index = 0; index < nodeList.getLength(); index++) {
			Node targetNode = nodeList.item(index);
			if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) targetNode;		

				e.removeAttribute(this.attributeName);
			}
		}
		
		if (range != null) {
			setRange(range, node);
		}
	}
}
