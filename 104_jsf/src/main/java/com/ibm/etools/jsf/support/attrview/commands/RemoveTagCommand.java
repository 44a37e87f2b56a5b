/*
 * Command that removes each target element through one RemoveTag, with or without its children as
 * set at construction. It then sets the range that RemoveTag ends with. The old focused node is
 * kept only if it is the new range's start container or one of that container's ancestors;
 * otherwise focus becomes null.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveTagCommand extends PropertyCommand {

	/**
	 * Always true here, so the break below never runs and every element target is removed.
	 */
	private boolean removeAll = true;
	private boolean withChildren;
	
	public RemoveTagCommand(PageSpec pageSpec, String[] tagNames, boolean withChildren) {
		super(pageSpec, tagNames);
		
		this.withChildren = withChildren;
	}
	
	protected void doExecute() {
		Range range = getRange();
		Node node = this.getFocusedNode();
		NodeList nodeList = getTargetNodeList();
		
		RemoveTag removeTag = new RemoveTag(range, withChildren);
		
		int count = nodeList == null ? 0 : nodeList.getLength();
		for (int index = 0; index < count; index++) {
			Node targetNode = nodeList.item(index);
			if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
				removeTag.remove((Element) targetNode);
				if (!removeAll) break;
			}
		}
		
		Range newRange = removeTag.getRange();
		// keep the focused node only if it still contains the new range start
		Node startNode = newRange != null ? newRange.getStartContainer() : null;
		// Climbs from the start container and stops with node unchanged when it meets the old
		// focus, or with null after the root or when there is no range.
		for (;;) { 
			if (startNode == null || startNode == node) {
				node = startNode;
				break;
			}
			startNode = startNode.getParentNode();
		}
		setRange(newRange, node);
	}
}
