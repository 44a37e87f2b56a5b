package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type MappingDesignator (com.ibm.msl.mapping, not available): a mapping input/output reference. */
public interface MappingDesignator extends EObject {
	/** The model object (node) this designator points at. */
	EObject getObject();

	/** The enclosing designator, null for a top-level input/output. */
	MappingDesignator getParent();

	void setParent(MappingDesignator parent);

	/** The path of the designated object, relative to its parent designator. */
	String getRefName();

	void setRefName(String refName);

	/** Sets the variable name the designator is bound to in expressions. */
	void setVariable(String variable);
}
