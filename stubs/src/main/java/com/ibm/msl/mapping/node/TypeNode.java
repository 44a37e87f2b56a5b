package com.ibm.msl.mapping.node;

/** Stand-in for the mapping engine's node model type TypeNode (com.ibm.msl.mapping, not available): the type of a content node. */
public interface TypeNode extends EObjectNode {
	/** The name the type is shown with. */
	String getDisplayName();
}
