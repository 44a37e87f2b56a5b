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

	/** The variable name the designator is bound to in expressions (null when unbound). */
	String getVariable();
	/** Points the designator at the model object (node) it designates. */
	void setObject(EObject object);
	/** Whether the designator's schema is inlined in the map. */
	boolean isInlinedXMLSchema();
	void setInlinedXMLSchema(boolean inlined);
	/** A marker naming what the designator was derived from (e.g. "MB:JSON_operation_request"). */
	String getDerivedFrom();
	void setDerivedFrom(String derivedFrom);
	/** Sets the variable name the designator is bound to in expressions. */
	void setVariable(String variable);

	/** Marks the designator as designating its parent designator's object itself ("." relative to it). */
	void setIsParentDelta(Boolean isParentDelta);
}
