package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Builds the prefixed "insertTemplate" tag with an empty "template" and a "flush" of "true".
 */
public class TilesInsertTemplateFactory extends CustomTagFactory {

	/**
	 * Constructor for TilesInsertTemplateFactory.
	 * 
	 * @param prefix
	 */
	public TilesInsertTemplateFactory(String prefix) {
		super(prefix + ":" + "insertTemplate"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/*
	 * @see Factory#createNode(Document , Range )
	 */
	public Node createNode(Document doc, Range range) {

		// Both pushes must precede super.createNode for the attributes to land on the node.
		pushAttribute("template", "");//$NON-NLS-1$//$NON-NLS-2$
		// Add a default value of flush
		pushAttribute("flush", "true"); //$NON-NLS-1$//$NON-NLS-2$
		// The node is built only after both attributes are pushed.
		Node node = super.createNode(doc, range);
		// The range is reset to a null container at offset 0 afterwards, discarding the caller's
		// bounds.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
