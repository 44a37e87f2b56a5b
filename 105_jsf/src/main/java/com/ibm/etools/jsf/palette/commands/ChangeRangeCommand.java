/*
 * Moves the caret a set number of levels up the DOM (to an ancestor) or down (to a child) from the
 * range's end container, then collapses the range at offset 0 of the node reached.
 */
package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeRangeCommand extends RangeCommand {
	public static final short DIRECTION_UP = 1;
	public static final short DIRECTION_DOWN = 2;
	private int steps;
	private short direction;
	
	public ChangeRangeCommand(int steps, short direction) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.steps = steps;
		this.direction = direction;

	}

	protected void doExecute() {

		Range range = getRange();
	
		// A direction other than the two constants skips both loops, so the range collapses at
		// offset 0 of the end container itself.
		Node node = range.getEndContainer();
		switch (direction) {
			
		case DIRECTION_UP:
			for (int i = 0; i < steps; i++) {
				Node parent = node.getParentNode();
				if (parent != null) {
					node = parent;
				}
				else {
					// Running out of ancestors returns without calling setRange, so the range
					// stays as it was even if earlier steps succeeded.
					return;
				}
			}
			break;
		
		case DIRECTION_DOWN:
			for (int i = 0; i < steps; i++) {
				Node firstChild = null;
				NodeList children = node.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					firstChild = children.item(j);
					// Stops at the first element child; if no child is an element, firstChild is
					// left on the last child, whatever its type.
					if (firstChild.getNodeType() == Node.ELEMENT_NODE) break;
				}
				if (firstChild != null) {
					node = firstChild;
				}
				else {
					return;
				}
			}
			break;
		}
				
		range.setStart(node, 0);
		range.setEnd(node, 0);
		setRange(range);

	}

}
