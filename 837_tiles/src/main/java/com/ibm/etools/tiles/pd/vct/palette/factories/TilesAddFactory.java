package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory for TilesAdd command. 
 */
public class TilesAddFactory extends CustomTagFactory {

	/**
	 * Constructor.
	 * 
	 * @param prefix	prefix to use for tag name
	 */
	public TilesAddFactory(String prefix) {
		// Tag name is prefix plus ":add"; for prefix "tiles" this gives "tiles:add".
		super(prefix + ":" + "add"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Create the TilesAdd node and reset the range.
	 * 
	 * @param doc	document to work with
	 * @param range	range to work with
	 * @return Node the new node we created
	 */
	public Node createNode(Document doc, Range range) {
		// Created without pushing any attribute, so the tag starts bare.
		Node node = super.createNode(doc, range);
		// The range is reset to a null start and end only after the node is built, since the
		// superclass uses it.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
