/*
 * Removes each element in a given node array through its own RemoveTag on the current range,
 * skipping non-element nodes such as text. It then hands the same range and focused node back to
 * setRange.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class DeleteNodeCommand extends PropertyCommand {

	private Node[] nodes;
	
	public DeleteNodeCommand(PageSpec pageSpec, Node[] nodes) {
		super(pageSpec);
		this.nodes = nodes;
	}


	protected void doExecute() {
		Range range = getRange();
		Node focusedNode = getFocusedNode();
					
		for (int i = 0; i < nodes.length; i++) {
			Node n = nodes[i];
			
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				RemoveTag removeTag = new RemoveTag(range, true);
				removeTag.remove((Element)n);
			}
		}			
		
		setRange(range, focusedNode);		
	}

}
