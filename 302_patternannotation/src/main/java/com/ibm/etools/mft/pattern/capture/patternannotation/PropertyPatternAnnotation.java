package com.ibm.etools.mft.pattern.capture.patternannotation;

/**
 * Model object 'Property Pattern Annotation': an annotation of one property of its target object.
 *
 * @model
 */
public interface PropertyPatternAnnotation extends PatternAnnotation {

	String getTargetPropertyId();

	void setTargetPropertyId(String value);

	/** The property object the id names, when resolved (not persisted). */
	Object getTargetPropertyObject();

	void setTargetPropertyObject(Object value);
}
