package com.ibm.etools.webedit.taglib.design;

import org.w3c.dom.Node;

/**
 * What the design page knows about a custom tag it shows: the tag's own (real) node in the source
 * document, as opposed to the visual nodes its visualizer puts.
 */
public interface IDesignTimeTagContext {
	/** The tag's node in the source document. */
	public Node getNode();
}
