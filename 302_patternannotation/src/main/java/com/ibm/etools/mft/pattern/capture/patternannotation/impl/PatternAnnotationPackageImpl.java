package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implementation class for {@link PatternAnnotationPackage} EPackage class.
 * 
 */
public class PatternAnnotationPackageImpl extends EPackageImpl implements PatternAnnotationPackage {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corporation 2010, 2015 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private EClass patternAnnotationEClass = null;

    private EClass propertyPatternAnnotationEClass = null;

    private EClass patternAnnotationsEClass = null;

    private EClass annotationTargetEClass = null;

    private EDataType locationEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package, if one already exists.
     * </p>
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private PatternAnnotationPackageImpl() {
        super("http://www.ibm.com/patternAnnotation/2010", PatternAnnotationFactory.eINSTANCE);
    }

    /**
     * A flag whether the package has been initialized.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for the model, or returns the registered package if it has
     * already been initialized.
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     */
    public static PatternAnnotationPackage init() {
        // Once initialized, the package is taken from the registry by its namespace URI, which
        // must match the one passed to the constructor and to setNsURI.
        if (isInited)
            return (PatternAnnotationPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/patternAnnotation/2010");

        // Obtain or create and register package
        PatternAnnotationPackageImpl thePatternAnnotationPackage = (PatternAnnotationPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://www.ibm.com/patternAnnotation/2010") instanceof PatternAnnotationPackageImpl
                        ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/patternAnnotation/2010")
                        : new PatternAnnotationPackageImpl());

        // The flag is set before the contents are built, so a re-entrant call to init() made while
        // this package is still being created returns the registry entry instead of building a
        // second package.
        isInited = true;

        // Initialize simple dependencies
        EcorePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        thePatternAnnotationPackage.createPackageContents();

        // Initialize created meta-data
        thePatternAnnotationPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        thePatternAnnotationPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://www.ibm.com/patternAnnotation/2010", thePatternAnnotationPackage);
        return thePatternAnnotationPackage;
    }

    /**
     * Returns the <em>PatternAnnotation</em> EClass
     * 
     */
    public EClass getPatternAnnotation() {
        return patternAnnotationEClass;
    }

    /**
     * Returns the <em>Alias Id</em> EAttribute of the <em>PatternAnnotation</em> EClass.
     * 
     */
    public EAttribute getPatternAnnotation_AliasId() {
        // Index 0 matches the createEAttribute(patternAnnotationEClass, 0) call in
        // createPackageContents(); reordering those calls changes what each getter returns.
        return (EAttribute) patternAnnotationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the <em>Target Object</em> EReference of the <em>PatternAnnotation</em> EClass.
     * 
     */
    public EReference getPatternAnnotation_TargetObject() {
        return (EReference) patternAnnotationEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the <em>PropertyPatternAnnotation</em> EClass
     * 
     */
    public EClass getPropertyPatternAnnotation() {
        return propertyPatternAnnotationEClass;
    }

    /**
     * Returns the <em>Target Property ID</em> EAttribute of the <em>PropertyPatternAnnotation</em> EClass.
     * 
     */
    public EAttribute getPropertyPatternAnnotation_TargetPropertyId() {
        // Index 0 is the first feature declared locally on this class, although its feature id is
        // 2 once the two inherited features are counted.
        return (EAttribute) propertyPatternAnnotationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the <em>PatternAnnotations</em> EClass.
     * 
     */
    public EClass getPatternAnnotations() {
        return patternAnnotationsEClass;
    }

    /**
     * Returns the <em>Annotation Target</em> EReference of the <em>PatternAnnotations</em> EClass.
     * 
     */
    public EReference getPatternAnnotations_AnnotationTarget() {
        return (EReference) patternAnnotationsEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the <em>AnnotationTarget</em> EClass
     * 
     */
    public EClass getAnnotationTarget() {
        return annotationTargetEClass;
    }

    /**
     * Returns the <em>Location</em> EAttribute of the <em>AnnotationTarget</em> EClass.
     * 
     */
    public EAttribute getAnnotationTarget_Location() {
        return (EAttribute) annotationTargetEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the <em>Pattern Annotation</em> EReference of the <em>AnnotationTarget</em> EClass.
     * 
     */
    public EReference getAnnotationTarget_PatternAnnotation() {
        return (EReference) annotationTargetEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the <em>Target Objects</em> EReference of the <em>AnnotationTarget</em> EClass.
     * 
     */
    public EReference getAnnotationTarget_TargetObjects() {
        // Index 2 depends on location, PatternAnnotation and targetObjects being created in that
        // order for AnnotationTarget.
        return (EReference) annotationTargetEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the <em>Location</em> EDataType
     * 
     */
    public EDataType getLocation() {
        return locationEDataType;
    }

    /**
     * Returns the factory that creates the instances of the model.
     * 
     */
    public PatternAnnotationFactory getPatternAnnotationFactory() {
        // The factory handed to the constructor is PatternAnnotationFactory.eINSTANCE, so this
        // cast holds unless the factory instance is replaced.
        return (PatternAnnotationFactory) getEFactoryInstance();
    }

    /**
     * A flag indicating if the package contents have been created.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Guarded so a second call cannot replace the EClass fields that the getters and
        // initializePackageContents() rely on.
        if (isCreated)
            return;
        isCreated = true;

        // Class ids 0 to 3 and data type id 4 fix the position of each classifier in the package,
        // and the feature ids passed here fix the position of each feature in its class; the
        // getters below read features by the same positions.
        patternAnnotationEClass = createEClass(0);
        createEAttribute(patternAnnotationEClass, 0);
        createEReference(patternAnnotationEClass, 1);

        propertyPatternAnnotationEClass = createEClass(1);
        // This feature id is 2, not 0, because PropertyPatternAnnotation inherits aliasId (0) and
        // targetObject (1) from PatternAnnotation; PropertyPatternAnnotationImpl switches on 2 for
        // targetPropertyId.
        createEAttribute(propertyPatternAnnotationEClass, 2);

        patternAnnotationsEClass = createEClass(2);
        createEReference(patternAnnotationsEClass, 0);

        annotationTargetEClass = createEClass(3);
        createEAttribute(annotationTargetEClass, 0);
        createEReference(annotationTargetEClass, 1);
        createEReference(annotationTargetEClass, 2);

        locationEDataType = createEDataType(4);
    }

    /**
     * A flag indicating if the package contents have been initialized.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any invocation
     * but its first.
     */
    public void initializePackageContents() {
        // Guarded so supertypes and features are not added a second time on repeated calls.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("patternannotation");
        setNsPrefix("patternAnnotation");
        setNsURI("http://www.ibm.com/patternAnnotation/2010");

        // Obtain other dependent packages
        EcorePackage ePackage = (EcorePackage) EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

        // Add supertypes to classes
        propertyPatternAnnotationEClass.getESuperTypes().add(this.getPatternAnnotation());

        // Initialize classes and features; add operations and parameters
        initEClass(patternAnnotationEClass, PatternAnnotation.class, "PatternAnnotation", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Upper bound 1 makes aliasId single-valued with no default; an upper bound of -1, as on
        // the references below, means many-valued.
        initEAttribute(getPatternAnnotation_AliasId(), ecorePackage.getEString(), "aliasId", null, 0, 1, PatternAnnotation.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // targetObject is a non-containment reference to any EObject, so the annotation does not
        // own the object it points at and proxies are resolved on access.
        initEReference(getPatternAnnotation_TargetObject(), ePackage.getEObject(), null, "targetObject", null, 0, 1,
                PatternAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(propertyPatternAnnotationEClass, PropertyPatternAnnotation.class, "PropertyPatternAnnotation", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPropertyPatternAnnotation_TargetPropertyId(), ecorePackage.getEString(), "targetPropertyId", null, 0, 1,
                PropertyPatternAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(patternAnnotationsEClass, PatternAnnotations.class, "PatternAnnotations", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // This containment reference owns its AnnotationTarget children: adding one to a
        // PatternAnnotations removes it from any earlier container.
        initEReference(getPatternAnnotations_AnnotationTarget(), this.getAnnotationTarget(), null, "AnnotationTarget", null, 0,
                -1, PatternAnnotations.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(annotationTargetEClass, AnnotationTarget.class, "AnnotationTarget", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // location uses the Location data type, whose instances are draw2d Rectangle values.
        initEAttribute(getAnnotationTarget_Location(), this.getLocation(), "location", null, 0, 1, AnnotationTarget.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // AnnotationTarget owns its PatternAnnotation children, whereas targetObjects below only
        // refers to objects owned elsewhere.
        initEReference(getAnnotationTarget_PatternAnnotation(), this.getPatternAnnotation(), null, "PatternAnnotation", null, 0,
                -1, AnnotationTarget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getAnnotationTarget_TargetObjects(), ePackage.getEObject(), null, "targetObjects", null, 0, -1,
                AnnotationTarget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize data types
        initEDataType(locationEDataType, Rectangle.class, "Location", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http://www.ibm.com/patternAnnotation/2010");
    }

} // PatternAnnotationPackageImpl
