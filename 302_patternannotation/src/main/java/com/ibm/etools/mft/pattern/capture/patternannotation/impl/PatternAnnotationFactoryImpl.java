package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;

import java.util.StringTokenizer;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class PatternAnnotationFactoryImpl extends EFactoryImpl implements PatternAnnotationFactory {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static PatternAnnotationFactory init() {
		try {
			PatternAnnotationFactory thePatternAnnotationFactory = (PatternAnnotationFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/patternAnnotation/2010"); //$NON-NLS-1$ 
			if (thePatternAnnotationFactory != null) {
				return thePatternAnnotationFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PatternAnnotationFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PatternAnnotationFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case PatternAnnotationPackage.PATTERN_ANNOTATION: return createPatternAnnotation();
			case PatternAnnotationPackage.PROPERTY_PATTERN_ANNOTATION: return createPropertyPatternAnnotation();
			case PatternAnnotationPackage.PATTERN_ANNOTATIONS: return createPatternAnnotations();
			case PatternAnnotationPackage.ANNOTATION_TARGET: return createAnnotationTarget();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case PatternAnnotationPackage.LOCATION:
				return createLocationFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case PatternAnnotationPackage.LOCATION:
				return convertLocationToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public PatternAnnotation createPatternAnnotation() {
		PatternAnnotationImpl patternAnnotation = new PatternAnnotationImpl();
		return patternAnnotation;
	}

	public PropertyPatternAnnotation createPropertyPatternAnnotation() {
		PropertyPatternAnnotationImpl propertyPatternAnnotation = new PropertyPatternAnnotationImpl();
		return propertyPatternAnnotation;
	}

	public PatternAnnotations createPatternAnnotations() {
		PatternAnnotationsImpl patternAnnotations = new PatternAnnotationsImpl();
		return patternAnnotations;
	}

	public AnnotationTarget createAnnotationTarget() {
		AnnotationTargetImpl annotationTarget = new AnnotationTargetImpl();
		return annotationTarget;
	}

	/**
	 * Parses "x,y[,width[,height]]"; missing width or height become -1.
	 * Returns null when x or y is missing or a value is not a number.
	 */
	public Rectangle createLocationFromString(EDataType eDataType, String initialValue) {
		StringTokenizer parser = new StringTokenizer(initialValue, ","); //$NON-NLS-1$
		int x = -1;
		int y = -1;
		int w = -1;
		int h = -1;

		try {
			if (!parser.hasMoreTokens())
				return null;
			x = Integer.parseInt(parser.nextToken());
  
			if (!parser.hasMoreTokens())
				return null;
			y = Integer.parseInt(parser.nextToken());
  
			if (parser.hasMoreTokens())
				w = Integer.parseInt(parser.nextToken());
  
			if (parser.hasMoreTokens())
				h = Integer.parseInt(parser.nextToken());
		} catch (NumberFormatException nfe) {
			return null;
		}

		return new Rectangle(x, y, w, h);		
	}

	public String convertLocationToString(EDataType eDataType, Object instanceValue) {
		StringBuffer buf = new StringBuffer(8);
		if (instanceValue != null) {
			buf.append(((Rectangle)instanceValue).x);
			buf.append(',');
			buf.append(((Rectangle)instanceValue).y);		
			buf.append(',');
			buf.append(((Rectangle)instanceValue).width);		
			buf.append(',');
			buf.append(((Rectangle)instanceValue).height);
		}
		return buf.toString();
	}

	public PatternAnnotationPackage getPatternAnnotationPackage() {
		return (PatternAnnotationPackage)getEPackage();
	}

	public static PatternAnnotationPackage getPackage() {
		return PatternAnnotationPackage.eINSTANCE;
	}

} //PatternAnnotationFactoryImpl
