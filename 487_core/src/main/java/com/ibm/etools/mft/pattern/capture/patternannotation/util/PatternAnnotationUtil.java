package com.ibm.etools.mft.pattern.capture.patternannotation.util;

import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;

/**
 * Helpers over the pattern annotation model. Written for the callers that use it:
 * com.ibm.etools.pattern.capture.annotation.core.utils.PatternAnnotationUtil and the annotation UI's
 * PatternAnnotationModelUtils, which create a property annotation and then fill in its alias, target
 * object and target property.
 */
public class PatternAnnotationUtil {

	/**
	 * Creates a new, empty property pattern annotation from the model's factory.
	 */
	public static PropertyPatternAnnotation createPropertyPatternAnnotation() {
		return PatternAnnotationFactory.eINSTANCE.createPropertyPatternAnnotation();
	}
}
