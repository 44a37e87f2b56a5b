/*
 * Moves the range to a collapsed point at offset 0 inside a node reached from its end container.
 * It either climbs a given number of parents or descends a given number of levels, each time
 * through the first child element with the target local name. If any step finds no node, the range
 * is left as it was.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Update the range.
 */
public class ChangeRangeToTargetCommand extends ChangeRangeCommand {
	public static final short DIRECTION_UP = 1;
	public static final short DIRECTION_DOWN = 2;
	private int steps;
	private short direction;
	private String targetNodeName;

	public ChangeRangeToTargetCommand(int steps, short direction, String targetNodeName) {
		super(steps, direction);
		this.steps = steps;
		this.direction = direction;
		this.targetNodeName = targetNodeName; 
	}

	protected void doExecute() {
		Range range = getRange();
		Node container = range.getEndContainer();

		Node node;
		// Any other direction value skips both walks, so the range collapses at offset 0 of the
		// end container itself.
		switch (direction) {
			case DIRECTION_UP : {
				// With steps 2 from a text node, container ends at that text node's grandparent.
				for (int i = 0; i < steps; i++) {
					node = container.getParentNode();
					if (node == null)
						return;
					container = node;
				}
				break;
			}
			case DIRECTION_DOWN : {
				for (int i = 0; i < steps; i++) {
					NodeList children = container.getChildNodes();
					node = null;
					for (int j = 0; j < children.getLength(); j++) {
						Node child = children.item(j);
						if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals(targetNodeName)) {
							node = child;
							break;
						}
					}
					if (node == null)
						return;
					container = node;
				}
				break;
			}
		}

		// Start and end are both offset 0, so the range is collapsed at the start of the found
		// node.
		range.setStart(container, 0);
		range.setEnd(container, 0);
		setRange(range);
	}
}
