package com.ibm.etools.mft.pattern.capture.patternannotation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory
 * @model kind="package"
 * @generated
 */
public interface PatternAnnotationPackage extends EPackage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "patternannotation"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/patternAnnotation/2010"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "patternAnnotation"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PatternAnnotationPackage eINSTANCE = com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl <em>Pattern Annotation</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPatternAnnotation()
	 * @generated
	 */
	int PATTERN_ANNOTATION = 0;

	/**
	 * The feature id for the '<em><b>Alias Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PATTERN_ANNOTATION__ALIAS_ID = 0;

	/**
	 * The feature id for the '<em><b>Target Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PATTERN_ANNOTATION__TARGET_OBJECT = 1;

	/**
	 * The number of structural features of the '<em>Pattern Annotation</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PATTERN_ANNOTATION_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PropertyPatternAnnotationImpl <em>Property Pattern Annotation</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PropertyPatternAnnotationImpl
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPropertyPatternAnnotation()
	 * @generated
	 */
	int PROPERTY_PATTERN_ANNOTATION = 1;

	/**
	 * The feature id for the '<em><b>Alias Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_PATTERN_ANNOTATION__ALIAS_ID = PATTERN_ANNOTATION__ALIAS_ID;

	/**
	 * The feature id for the '<em><b>Target Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_PATTERN_ANNOTATION__TARGET_OBJECT = PATTERN_ANNOTATION__TARGET_OBJECT;

	/**
	 * The feature id for the '<em><b>Target Property Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_PATTERN_ANNOTATION__TARGET_PROPERTY_ID = PATTERN_ANNOTATION_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Property Pattern Annotation</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_PATTERN_ANNOTATION_FEATURE_COUNT = PATTERN_ANNOTATION_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationsImpl <em>Pattern Annotations</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationsImpl
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPatternAnnotations()
	 * @generated
	 */
	int PATTERN_ANNOTATIONS = 2;

	/**
	 * The feature id for the '<em><b>Annotation Target</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PATTERN_ANNOTATIONS__ANNOTATION_TARGET = 0;

	/**
	 * The number of structural features of the '<em>Pattern Annotations</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PATTERN_ANNOTATIONS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl <em>Annotation Target</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getAnnotationTarget()
	 * @generated
	 */
	int ANNOTATION_TARGET = 3;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ANNOTATION_TARGET__LOCATION = 0;

	/**
	 * The feature id for the '<em><b>Pattern Annotation</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ANNOTATION_TARGET__PATTERN_ANNOTATION = 1;

	/**
	 * The feature id for the '<em><b>Target Objects</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ANNOTATION_TARGET__TARGET_OBJECTS = 2;

	/**
	 * The number of structural features of the '<em>Annotation Target</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ANNOTATION_TARGET_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '<em>Location</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.draw2d.geometry.Rectangle
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getLocation()
	 * @generated
	 */
	int LOCATION = 4;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation <em>Pattern Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Pattern Annotation</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation
	 * @generated
	 */
	EClass getPatternAnnotation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation#getAliasId <em>Alias Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Alias Id</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation#getAliasId()
	 * @see #getPatternAnnotation()
	 * @generated
	 */
	EAttribute getPatternAnnotation_AliasId();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation#getTargetObject <em>Target Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Target Object</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation#getTargetObject()
	 * @see #getPatternAnnotation()
	 * @generated
	 */
	EReference getPatternAnnotation_TargetObject();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation <em>Property Pattern Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Property Pattern Annotation</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation
	 * @generated
	 */
	EClass getPropertyPatternAnnotation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation#getTargetPropertyId <em>Target Property Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Property Id</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation#getTargetPropertyId()
	 * @see #getPropertyPatternAnnotation()
	 * @generated
	 */
	EAttribute getPropertyPatternAnnotation_TargetPropertyId();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations <em>Pattern Annotations</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Pattern Annotations</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations
	 * @generated
	 */
	EClass getPatternAnnotations();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations#getAnnotationTarget <em>Annotation Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Annotation Target</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations#getAnnotationTarget()
	 * @see #getPatternAnnotations()
	 * @generated
	 */
	EReference getPatternAnnotations_AnnotationTarget();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget <em>Annotation Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Annotation Target</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget
	 * @generated
	 */
	EClass getAnnotationTarget();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getLocation <em>Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Location</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getLocation()
	 * @see #getAnnotationTarget()
	 * @generated
	 */
	EAttribute getAnnotationTarget_Location();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getPatternAnnotation <em>Pattern Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Pattern Annotation</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getPatternAnnotation()
	 * @see #getAnnotationTarget()
	 * @generated
	 */
	EReference getAnnotationTarget_PatternAnnotation();

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getTargetObjects <em>Target Objects</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Target Objects</em>'.
	 * @see com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget#getTargetObjects()
	 * @see #getAnnotationTarget()
	 * @generated
	 */
	EReference getAnnotationTarget_TargetObjects();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.draw2d.geometry.Rectangle <em>Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Location</em>'.
	 * @see org.eclipse.draw2d.geometry.Rectangle
	 * @model instanceClass="org.eclipse.draw2d.geometry.Rectangle"
	 * @generated
	 */
	EDataType getLocation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PatternAnnotationFactory getPatternAnnotationFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl <em>Pattern Annotation</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationImpl
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPatternAnnotation()
		 * @generated
		 */
		EClass PATTERN_ANNOTATION = eINSTANCE.getPatternAnnotation();

		/**
		 * The meta object literal for the '<em><b>Alias Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PATTERN_ANNOTATION__ALIAS_ID = eINSTANCE.getPatternAnnotation_AliasId();

		/**
		 * The meta object literal for the '<em><b>Target Object</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PATTERN_ANNOTATION__TARGET_OBJECT = eINSTANCE.getPatternAnnotation_TargetObject();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PropertyPatternAnnotationImpl <em>Property Pattern Annotation</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PropertyPatternAnnotationImpl
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPropertyPatternAnnotation()
		 * @generated
		 */
		EClass PROPERTY_PATTERN_ANNOTATION = eINSTANCE.getPropertyPatternAnnotation();

		/**
		 * The meta object literal for the '<em><b>Target Property Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PROPERTY_PATTERN_ANNOTATION__TARGET_PROPERTY_ID = eINSTANCE.getPropertyPatternAnnotation_TargetPropertyId();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationsImpl <em>Pattern Annotations</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationsImpl
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getPatternAnnotations()
		 * @generated
		 */
		EClass PATTERN_ANNOTATIONS = eINSTANCE.getPatternAnnotations();

		/**
		 * The meta object literal for the '<em><b>Annotation Target</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PATTERN_ANNOTATIONS__ANNOTATION_TARGET = eINSTANCE.getPatternAnnotations_AnnotationTarget();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl <em>Annotation Target</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.AnnotationTargetImpl
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getAnnotationTarget()
		 * @generated
		 */
		EClass ANNOTATION_TARGET = eINSTANCE.getAnnotationTarget();

		/**
		 * The meta object literal for the '<em><b>Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ANNOTATION_TARGET__LOCATION = eINSTANCE.getAnnotationTarget_Location();

		/**
		 * The meta object literal for the '<em><b>Pattern Annotation</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ANNOTATION_TARGET__PATTERN_ANNOTATION = eINSTANCE.getAnnotationTarget_PatternAnnotation();

		/**
		 * The meta object literal for the '<em><b>Target Objects</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ANNOTATION_TARGET__TARGET_OBJECTS = eINSTANCE.getAnnotationTarget_TargetObjects();

		/**
		 * The meta object literal for the '<em>Location</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.eclipse.draw2d.geometry.Rectangle
		 * @see com.ibm.etools.mft.pattern.capture.patternannotation.impl.PatternAnnotationPackageImpl#getLocation()
		 * @generated
		 */
		EDataType LOCATION = eINSTANCE.getLocation();

	}

} //PatternAnnotationPackage
