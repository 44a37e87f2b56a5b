package com.ibm.msl.mapping.node;

/** Stand-in for the mapping engine's node model type DataContentNode (com.ibm.msl.mapping, not available): an element/attribute node of a mappable tree. */
public interface DataContentNode extends EObjectNode {
	/** The node's type. */
	TypeNode getType();

	/** The name the node is shown with. */
	String getDisplayName();

	/** Points the node at another model object (e.g. a renamed copy of its element). */
	void setEObject(org.eclipse.emf.ecore.EObject object);

	void setDisplayName(String name);

	void setType(TypeNode type);
}
