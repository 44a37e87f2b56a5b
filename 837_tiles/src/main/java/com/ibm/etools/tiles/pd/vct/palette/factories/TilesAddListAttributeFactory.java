package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory for TilesAddListAttribute command. 
 */
public class TilesAddListAttributeFactory extends CustomTagFactory {

	/**
	 * Constructor.
	 * 
	 * @param prefix	prefix to use for tag name
	 */
	public TilesAddListAttributeFactory(String prefix) {
		// Tag name is prefix plus ":addListAttribute"; for prefix "tiles" this gives
		// "tiles:addListAttribute".
		super(prefix + ":" + "addListAttribute"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Create the TilesAddListAttribute node and reset the range.
	 * 
	 * @param doc	document to work with
	 * @param range	range to work with
	 * @return Node the new node we created
	 */
	public Node createNode(Document doc, Range range) {
		// No attribute is pushed beforehand, so the superclass decides the node's initial
		// attributes.
		Node node = super.createNode(doc, range);
		// Both range ends go to a null container at offset 0 after creation, so the caller's range
		// no longer marks the insertion point.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
