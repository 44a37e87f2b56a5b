package com.ibm.etools.iseries.pcmlmodel;

/**
 * A node of a PCML document's model tree: it holds one element (its data) and knows its parent and children.
 */
public interface PcmlModel {

	/** The node this one is a child of, or null for the document's root. */
	PcmlModel getParent();

	/** The child nodes, in document order. */
	PcmlModel[] getChildren();

	/** The PCML element this node holds. */
	PcmlElement getData();
}
