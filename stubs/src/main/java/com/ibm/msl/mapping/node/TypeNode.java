package com.ibm.msl.mapping.node;

/** Stand-in for the mapping engine's node model type TypeNode (com.ibm.msl.mapping, not available): the type of a content node. */
public interface TypeNode extends EObjectNode {
	/** The name the type is shown with. */
	String getDisplayName();

	/** The engine's code for the kind of type the node is, which decides what a cast of it may choose from. */
	int getTypeInfo();
}
