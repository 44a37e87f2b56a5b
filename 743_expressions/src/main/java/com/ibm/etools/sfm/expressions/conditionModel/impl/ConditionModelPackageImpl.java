package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelFactory;
import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFCondition;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ConditionModelPackageImpl extends EPackageImpl implements
		ConditionModelPackage {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfConditionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfConditionExpressionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfBooleanExpressionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfLogicalExpressionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfLogicalAndExpressionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfLogicalNotExpressionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sfLogicalOrExpressionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private ConditionModelPackageImpl() {
		super(eNS_URI, ConditionModelFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return Returns the package for this model.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ConditionModelPackage init() {
		if (isInited)
			return (ConditionModelPackage) EPackage.Registry.INSTANCE
					.getEPackage(ConditionModelPackage.eNS_URI);

		// Obtain or create and register package
		ConditionModelPackageImpl theConditionModelPackage = (ConditionModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(ConditionModelPackage.eNS_URI) instanceof ConditionModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(ConditionModelPackage.eNS_URI)
				: new ConditionModelPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theConditionModelPackage.createPackageContents();

		// Initialize created meta-data
		theConditionModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theConditionModelPackage.freeze();

		return theConditionModelPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFCondition() {
		return sfConditionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSFCondition_ConditionExpression() {
		return (EReference) sfConditionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFConditionExpression() {
		return sfConditionExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFBooleanExpression() {
		return sfBooleanExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSFBooleanExpression_ExpString() {
		return (EAttribute) sfBooleanExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFLogicalExpression() {
		return sfLogicalExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFLogicalAndExpression() {
		return sfLogicalAndExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSFLogicalAndExpression_ConditionExpression() {
		return (EReference) sfLogicalAndExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFLogicalNotExpression() {
		return sfLogicalNotExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSFLogicalNotExpression_InnerExpression() {
		return (EReference) sfLogicalNotExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSFLogicalOrExpression() {
		return sfLogicalOrExpressionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSFLogicalOrExpression_ConditionExpression() {
		return (EReference) sfLogicalOrExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConditionModelFactory getConditionModelFactory() {
		return (ConditionModelFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		sfConditionEClass = createEClass(SF_CONDITION);
		createEReference(sfConditionEClass, SF_CONDITION__CONDITION_EXPRESSION);

		sfConditionExpressionEClass = createEClass(SF_CONDITION_EXPRESSION);

		sfBooleanExpressionEClass = createEClass(SF_BOOLEAN_EXPRESSION);
		createEAttribute(sfBooleanExpressionEClass,
				SF_BOOLEAN_EXPRESSION__EXP_STRING);

		sfLogicalExpressionEClass = createEClass(SF_LOGICAL_EXPRESSION);

		sfLogicalAndExpressionEClass = createEClass(SF_LOGICAL_AND_EXPRESSION);
		createEReference(sfLogicalAndExpressionEClass,
				SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION);

		sfLogicalNotExpressionEClass = createEClass(SF_LOGICAL_NOT_EXPRESSION);
		createEReference(sfLogicalNotExpressionEClass,
				SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION);

		sfLogicalOrExpressionEClass = createEClass(SF_LOGICAL_OR_EXPRESSION);
		createEReference(sfLogicalOrExpressionEClass,
				SF_LOGICAL_OR_EXPRESSION__CONDITION_EXPRESSION);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		sfBooleanExpressionEClass.getESuperTypes().add(
				this.getSFConditionExpression());
		sfLogicalExpressionEClass.getESuperTypes().add(
				this.getSFConditionExpression());
		sfLogicalAndExpressionEClass.getESuperTypes().add(
				this.getSFLogicalExpression());
		sfLogicalNotExpressionEClass.getESuperTypes().add(
				this.getSFLogicalExpression());
		sfLogicalOrExpressionEClass.getESuperTypes().add(
				this.getSFLogicalExpression());

		// Initialize classes and features; add operations and parameters
		initEClass(sfConditionEClass, SFCondition.class, "SFCondition",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSFCondition_ConditionExpression(),
				this.getSFConditionExpression(), null, "conditionExpression",
				null, 1, 1, SFCondition.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sfConditionExpressionEClass, SFConditionExpression.class,
				"SFConditionExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(sfBooleanExpressionEClass, SFBooleanExpression.class,
				"SFBooleanExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFBooleanExpression_ExpString(), ecorePackage
				.getEString(), "expString", null, 1, 1,
				SFBooleanExpression.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(sfLogicalExpressionEClass, SFLogicalExpression.class,
				"SFLogicalExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(sfLogicalAndExpressionEClass, SFLogicalAndExpression.class,
				"SFLogicalAndExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSFLogicalAndExpression_ConditionExpression(),
				this.getSFConditionExpression(), null, "conditionExpression",
				null, 2, -1, SFLogicalAndExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sfLogicalNotExpressionEClass, SFLogicalNotExpression.class,
				"SFLogicalNotExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSFLogicalNotExpression_InnerExpression(), this
				.getSFConditionExpression(), null, "innerExpression", null, 1,
				1, SFLogicalNotExpression.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sfLogicalOrExpressionEClass, SFLogicalOrExpression.class,
				"SFLogicalOrExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSFLogicalOrExpression_ConditionExpression(),
				this.getSFConditionExpression(), null, "conditionExpression",
				null, 2, -1, SFLogicalOrExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //ConditionModelPackageImpl
