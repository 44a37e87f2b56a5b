package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory for TilesInsert command. 
 */
public class TilesInsertFactory extends CustomTagFactory {

	/**
	 * Constructor.
	 * 
	 * @param prefix	prefix to use for tag name
	 */
	public TilesInsertFactory(String prefix) {
		// Tag name is prefix plus ":insert"; for prefix "tiles" this gives "tiles:insert".
		super(prefix + ":" + "insert"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Create the TilesInsert node and reset the range.
	 * 
	 * @param doc	document to work with
	 * @param range	range to work with
	 * @return Node the new node we created
	 */
	public Node createNode(Document doc, Range range) {
		// Created without seeded attributes, unlike TilesInsertDefinitionFactory.
		Node node = super.createNode(doc, range);
		// Range is collapsed to a null start and end after creation; the superclass still needs it
		// before that.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
