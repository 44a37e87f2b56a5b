package com.ibm.etools.tiles.pd.vct.palette.factories;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Builds the prefixed "insertDefinition" tag with an empty "name" and a "flush" of "true".
 */
public class TilesInsertDefinitionFactory extends CustomTagFactory {

	/**
	 * Constructor for TilesInsertDefinitionFactory.
	 * 
	 * @param prefix
	 */
	public TilesInsertDefinitionFactory(String prefix) {
		super(prefix + ":" + "insertDefinition"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/*
	 * @see Factory#createNode(Document , Range )
	 */
	public Node createNode(Document doc, Range range) {

		// Both attributes are pushed before super.createNode; each is pushed here so the node gets
		// both.
		pushAttribute("name", "");//$NON-NLS-1$//$NON-NLS-2$
		// Add a default value of flush
		pushAttribute("flush", "true"); //$NON-NLS-1$//$NON-NLS-2$
		// Created only after both pushes so the node carries "name" and "flush".
		Node node = super.createNode(doc, range);
		// The range is cleared to a null container afterwards, so callers cannot use its old
		// bounds.
		range.setStart(null, 0);
		range.setEnd(null, 0);
		return node;
	}
}
