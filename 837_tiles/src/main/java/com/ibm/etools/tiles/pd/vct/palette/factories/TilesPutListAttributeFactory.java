/*
 * Builds a prefixed putAttributeList tag with an empty name attribute, then resets the caller's
 * range to a null container at offset 0.
 */
package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class TilesPutListAttributeFactory extends CustomTagFactory {

	/**
	 * Constructor for TilesPutListAttributeFactory.
	 * 
	 * @param prefix
	 */
	public TilesPutListAttributeFactory(String prefix) {
		// The local name here is putAttributeList, so prefix "tiles" gives
		// "tiles:putAttributeList".
		super(prefix + ":" + "putAttributeList"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/*
	 * @see Factory#createNode(Document , Range )
	 */
	public Node createNode(Document doc, Range range) {

		// Pushed before the base createNode call, which builds the node.
		pushAttribute("name", "");//$NON-NLS-1$//$NON-NLS-2$
		Node node = super.createNode(doc, range);
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
