package com.ibm.etools.mft.pattern.capture.patternannotation;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Pattern Annotation': marks a target object of a message flow as a point of
 * variability of a captured pattern, under an alias id.
 *
 * @model
 */
public interface PatternAnnotation extends EObject {

	String getAliasId();

	void setAliasId(String value);

	EObject getTargetObject();

	void setTargetObject(EObject value);

	/** Id of the target object, kept when the object itself is not loaded. */
	String getTargetObjectId();

	void setTargetObjectId(String value);
}
