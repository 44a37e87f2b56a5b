/*
 * Builds a prefixed importAttribute tag without pushing any attribute, then resets the caller's
 * range to a null container at offset 0.
 */
package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class TilesImportAttributeFactory extends CustomTagFactory {

	/**
	 * Constructor for TilesImportAttributeFactory.
	 * 
	 * @param prefix
	 */
	public TilesImportAttributeFactory(String prefix) {
		// Prefix "tiles" gives the tag name "tiles:importAttribute".
		super(prefix + ":" + "importAttribute"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/*
	 * @see Factory#createNode(Document , Range )
	 */
	public Node createNode(Document doc, Range range) {

		Node node = super.createNode(doc, range);
		// The range is reset only after the base call has been given it and returned the node.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
