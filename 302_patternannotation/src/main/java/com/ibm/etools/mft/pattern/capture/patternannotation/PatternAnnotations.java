package com.ibm.etools.mft.pattern.capture.patternannotation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Pattern Annotations': the root holding the annotation targets of a resource.
 *
 * @model
 */
public interface PatternAnnotations extends EObject {

	/** The contained {@link AnnotationTarget}s. */
	EList getAnnotationTarget();
}
