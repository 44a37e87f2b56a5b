package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory for TilesPut command. 
 */
public class TilesPutFactory extends CustomTagFactory {

	/**
	 * Constructor.
	 * 
	 * @param prefix	prefix to use for tag name
	 */
	public TilesPutFactory(String prefix) {
		// Tag name is prefix plus ":put"; for prefix "tiles" this gives "tiles:put".
		super(prefix + ":" + "put"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Create the TilesPut node and reset the range.
	 * 
	 * @param doc	document to work with
	 * @param range	range to work with
	 * @return Node the new node we created
	 */
	public Node createNode(Document doc, Range range) {
		// No attribute is pushed first, so the node starts with only what the superclass supplies.
		Node node = super.createNode(doc, range);
		// Range is collapsed to a null container after creation; callers must not rely on its
		// earlier position.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
