/*
 * Builds a prefixed useAttribute tag with an empty name attribute, then resets the caller's range
 * to a null container at offset 0.
 */
package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class TilesUseAttributeFactory extends CustomTagFactory {

	/**
	 * Constructor for TilesUseAttributeFactory.
	 * 
	 * @param prefix
	 */
	public TilesUseAttributeFactory(String prefix) {
		// Prefix "tiles" gives the tag name "tiles:useAttribute".
		super(prefix + ":" + "useAttribute"); //$NON-NLS-1$//$NON-NLS-2$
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
