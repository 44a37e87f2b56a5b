package com.ibm.etools.mft.pattern.capture.patternannotation;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory for the model: a create method for each non-abstract class.
 *
 * @see PatternAnnotationPackage
 */
public interface PatternAnnotationFactory extends EFactory {

	PatternAnnotationFactory eINSTANCE = com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationFactoryImpl.init();

	PatternAnnotation createPatternAnnotation();

	PropertyPatternAnnotation createPropertyPatternAnnotation();

	PatternAnnotations createPatternAnnotations();

	AnnotationTarget createAnnotationTarget();

	PatternAnnotationPackage getPatternAnnotationPackage();
}
