package com.ibm.msl.mapping.node;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's node model type EObjectNode (com.ibm.msl.mapping, not available): a tree node over a model object. */
public interface EObjectNode extends EObject {
	/** The model object (e.g. an XSD component) the node wraps. */
	EObject getObject();

	/** The node above this one in the tree, null at the root. */
	EObjectNode getParent();

	/** The name the node is shown with. */
	String getDisplayName();

	/** The namespace of the object the node wraps, null when it has none. */
	String getNamespace();
}
