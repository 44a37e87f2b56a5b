package com.ibm.etools.mft.pattern.capture.patternannotation;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Annotation Target': a set of target objects, the annotations made on them and the
 * location where the annotation is drawn.
 *
 * @model
 */
public interface AnnotationTarget extends EObject {

	Rectangle getLocation();

	void setLocation(Rectangle value);

	/** The contained {@link PatternAnnotation}s. */
	EList getPatternAnnotation();

	/** The annotated {@link EObject}s. */
	EList getTargetObjects();
}
