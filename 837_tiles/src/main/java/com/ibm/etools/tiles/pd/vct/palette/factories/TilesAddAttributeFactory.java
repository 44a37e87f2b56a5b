package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory for TilesAddAttribute command. 
 */
public class TilesAddAttributeFactory extends CustomTagFactory {

	/**
	 * Constructor.
	 * 
	 * @param prefix	prefix to use for tag name
	 */
	public TilesAddAttributeFactory(String prefix) {
		// Tag name is prefix plus ":addAttribute"; for prefix "tiles" this gives
		// "tiles:addAttribute".
		super(prefix + ":" + "addAttribute"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Create the TilesAddAttribute node and reset the range.
	 * 
	 * @param doc	document to work with
	 * @param range	range to work with
	 * @return Node the new node we created
	 */
	public Node createNode(Document doc, Range range) {
		// No attribute is pushed first, so the node is created with whatever the superclass
		// supplies.
		Node node = super.createNode(doc, range);
		// Collapses the range to a null container at offset 0 once the node exists; callers must
		// not reuse the old range bounds.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
