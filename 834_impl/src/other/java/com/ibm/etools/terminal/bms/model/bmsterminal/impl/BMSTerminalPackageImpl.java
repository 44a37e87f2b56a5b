/*
 * Defines the EMF metamodel for five model classes at runtime. These are a field descriptor, a
 * structure representation with three attributes and one contained attributes object, an
 * attributes class with seven optional Boolean flags, and message-set and message representations
 * with no features of their own. The static init() is the entry point: it obtains or constructs
 * the single package instance and makes sure the core message-model, XSD and Ecore packages exist.
 * It then runs createPackageContents() on all four packages before initializePackageContents() on
 * any, and freezes this package. Creation builds empty EClass and feature objects in a fixed
 * order, and initialization names them, wires supertypes from the core message-model package and
 * sets types and bounds. The feature getters read features back by position, so they depend on
 * that creation order.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class BMSTerminalPackageImpl extends EPackageImpl implements BMSTerminalPackage {
	/**
	 * Each EClass field stays null until createPackageContents() runs, so the class getters return
	 * null before then and the feature getters throw NullPointerException.
	 */
	private EClass bmsTerminalFieldDescEClass = null;

	private EClass bmsTerminalStructureRepEClass = null;

	private EClass bmsTerminalDSAttributesEClass = null;

	private EClass bmsTerminalMSGSetRepEClass = null;

	private EClass bmsTerminalMSGRepEClass = null;

	public static final String copyright = "Licensed Materials - Property "
			+ "of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005,"
			+ " 2007 All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Acme Corp.";

	// Instantiate the Package
	private BMSTerminalPackageImpl() {
		// The EMF superclass constructor records the namespace URI and the factory, and registers
		// the package under that URI in EPackage.Registry.INSTANCE, which is what the early-return
		// branch of init() looks up later.
		super("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal", BMSTerminalFactory.eINSTANCE);
	}

	// static var for lazy loading
	private static boolean isInited = false;

	// Initializer
	// creates and initializes this package and its dependencies,
	// unless that has already been done
	public static BMSTerminalPackage init() {
		// Once initialization has begun, later calls return whatever the global registry holds for
		// the namespace URI instead of building a second package.
		if (isInited) {
			return (BMSTerminalPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal");
		}
		// Obtain or create and register package
		BMSTerminalPackageImpl theBMSTerminalPackage = (BMSTerminalPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal") instanceof BMSTerminalPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal") : new BMSTerminalPackageImpl());
		// The flag is set before the dependent packages are touched, so a call back into init()
		// during their setup takes the early-return path instead of recursing.
		isInited = true;

		// Obtain dependent packages, falling back to their default instances
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel")
				: MSGCoreModelPackageImpl.eINSTANCE);
		// Each dependency is taken from the registry only when the registered object is its
		// concrete implementation class; otherwise that class's eINSTANCE is used, so a different
		// EPackage registered under the URI is never cast here.
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD")
				: XSDPackageImpl.eINSTANCE);
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore")
				: EcorePackageImpl.eINSTANCE);

		// Create package meta-data objects
		theBMSTerminalPackage.createPackageContents();
		// All four packages have their contents created before any is initialized, because
		// initializePackageContents() looks up supertype EClasses from the core message-model
		// package, and those must already exist.
		theMSGCoreModelPackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theEcorePackage.createPackageContents();

		// Initialize created meta-data
		theBMSTerminalPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBMSTerminalPackage.freeze();
		// Only this package is frozen by this method; the dependent packages are only created and
		// initialized here.
		return theBMSTerminalPackage;
	}

	public EClass getBMSTerminalFieldDesc() {
		return this.bmsTerminalFieldDescEClass;
	}

	/**
	 * Feature getters index into the class's own feature list, whose order is the order of the
	 * create calls in createPackageContents(). The single feature of the field descriptor sits at
	 * position 0 even though its feature id is 12.
	 */
	public EAttribute getBMSTerminalFieldDesc_FieldNamed() {
		return (EAttribute) this.bmsTerminalFieldDescEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getBMSTerminalStructureRep() {
		return this.bmsTerminalStructureRepEClass;
	}

	/**
	 * Positions 0 to 3 follow the create order: mapset, map, tioaprefix, then the dsattributes
	 * reference (feature ids 12 to 15). Inserting a feature earlier in createPackageContents()
	 * would shift these, and the casts here would then fail or return the wrong feature.
	 */
	public EAttribute getBMSTerminalStructureRep_Mapset() {
		return (EAttribute) this.bmsTerminalStructureRepEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getBMSTerminalStructureRep_Map() {
		return (EAttribute) this.bmsTerminalStructureRepEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getBMSTerminalStructureRep_Tioaprefix() {
		return (EAttribute) this.bmsTerminalStructureRepEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * The cast is to EReference because the fourth created feature is the only reference; the
	 * first three are attributes.
	 */
	public EReference getBMSTerminalStructureRep_Dsattributes() {
		return (EReference) this.bmsTerminalStructureRepEClass
				.getEStructuralFeatures().get(3);
	}

	public EClass getBMSTerminalDSAttributes() {
		return this.bmsTerminalDSAttributesEClass;
	}

	/**
	 * This class gets no supertype in initializePackageContents(), so its feature ids start at 0
	 * and equal its list positions 0 to 6.
	 */
	public EAttribute getBMSTerminalDSAttributes_Color() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getBMSTerminalDSAttributes_ProgrammedSymbols() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getBMSTerminalDSAttributes_Highlight() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getBMSTerminalDSAttributes_Outline() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getBMSTerminalDSAttributes_ShiftOutShiftIn() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getBMSTerminalDSAttributes_Transparent() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getBMSTerminalDSAttributes_Validation() {
		return (EAttribute) this.bmsTerminalDSAttributesEClass
				.getEStructuralFeatures().get(6);
	}

	/**
	 * Neither message representation class creates features of its own, so only EClass getters
	 * exist for them.
	 */
	public EClass getBMSTerminalMSGSetRep() {
		return this.bmsTerminalMSGSetRepEClass;
	}

	public EClass getBMSTerminalMSGRep() {
		return this.bmsTerminalMSGRepEClass;
	}

	public BMSTerminalFactory getBMSTerminalFactory() {
		// The cast relies on the factory passed to the constructor, BMSTerminalFactory.eINSTANCE.
		return (BMSTerminalFactory) getEFactoryInstance();
	}

	// Instance variable to insure single creation
	private boolean isCreated = false;

	// Create Metadata objects for the package
	public void createPackageContents() {
		// Repeated calls return at once, so features are never created twice and the positions
		// used by the getters stay fixed.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create Classes and their atributes; feature ids of subclasses
		// continue after the features inherited from their supertypes
		this.bmsTerminalFieldDescEClass = createEClass(0);
		createEAttribute(this.bmsTerminalFieldDescEClass,
				12);

		this.bmsTerminalStructureRepEClass = createEClass(1);
		createEAttribute(this.bmsTerminalStructureRepEClass,
				12);
		createEAttribute(this.bmsTerminalStructureRepEClass,
				13);
		createEAttribute(this.bmsTerminalStructureRepEClass,
				14);
		createEReference(this.bmsTerminalStructureRepEClass,
				15);

		this.bmsTerminalDSAttributesEClass = createEClass(2);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				0);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				1);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				2);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				3);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				4);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				5);
		createEAttribute(this.bmsTerminalDSAttributesEClass,
				6);

		// These two classes get no features here; their structure comes entirely from the
		// supertypes added during initialization.
		this.bmsTerminalMSGSetRepEClass = createEClass(3);

		this.bmsTerminalMSGRepEClass = createEClass(4);

	}

	// Instance variable to insure single initialization
	private boolean isInitialized = false;

	// Initialization of package contents
	public void initializePackageContents() {
		// Like the creation guard, this makes a second call a no-op. It must run after
		// createPackageContents(), since it reads the EClass fields and feature getters that
		// creation fills.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("bmsterminal"); //$NON-NLS-1$
		setNsPrefix("bmsterminal"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal"); //$NON-NLS-1$

		// Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel");

		// Add supertypes to classes
		this.bmsTerminalFieldDescEClass.getESuperTypes().add(
				theMSGCoreModelPackage.getMRInclusionRep());
		// The supertype EClasses come from the core message-model package fetched just above with
		// an unchecked cast. That package must already be registered as its implementation class:
		// a missing entry causes a NullPointerException at the first supertype call, and a
		// different type causes a ClassCastException. init() arranges the registration first.
		this.bmsTerminalStructureRepEClass.getESuperTypes().add(
				theMSGCoreModelPackage.getMRStructureRep());
		this.bmsTerminalMSGSetRepEClass.getESuperTypes().add(
				theMSGCoreModelPackage.getMRMessageSetRep());
		this.bmsTerminalMSGRepEClass.getESuperTypes().add(
				theMSGCoreModelPackage.getMRMessageRep());

		// Initializing classes and their features
		initEClass(this.bmsTerminalFieldDescEClass,
				BMSTerminalFieldDesc.class, "BMSTerminalFieldDesc", !IS_ABSTRACT, //$NON-NLS-1$
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// fieldNamed is an optional single-valued Boolean object (bounds 0..1, no default value),
		// so an unset value is null rather than false.
		initEAttribute(getBMSTerminalFieldDesc_FieldNamed(), this.ecorePackage
				.getEBooleanObject(), "fieldNamed", null, //$NON-NLS-1$
				0, 1, BMSTerminalFieldDesc.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(this.bmsTerminalStructureRepEClass,
				BMSTerminalStructureRep.class, "BMSTerminalStructureRep", !IS_ABSTRACT, //$NON-NLS-1$
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBMSTerminalStructureRep_Mapset(), this.ecorePackage
				.getEString(), "mapset", null, 0, 1, //$NON-NLS-1$
				BMSTerminalStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalStructureRep_Map(), this.ecorePackage
				.getEString(), "map", null, 0, 1, //$NON-NLS-1$
				BMSTerminalStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalStructureRep_Tioaprefix(), this.ecorePackage
				.getEBooleanObject(), "tioaprefix", null, 0, //$NON-NLS-1$
				1, BMSTerminalStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// dsattributes is a containment reference to at most one attributes object, with no
		// opposite reference and no proxy resolution; the contained object belongs to the
		// structure representation that holds it.
		initEReference(getBMSTerminalStructureRep_Dsattributes(), getBMSTerminalDSAttributes(), null, "dsattributes", //$NON-NLS-1$
				null, 0, 1, BMSTerminalStructureRep.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.bmsTerminalDSAttributesEClass,
				BMSTerminalDSAttributes.class, "BMSTerminalDSAttributes", !IS_ABSTRACT, //$NON-NLS-1$
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All seven display attributes share one shape: optional Boolean objects with bounds 0..1
		// that are changeable, not transient and not derived.
		initEAttribute(getBMSTerminalDSAttributes_Color(), this.ecorePackage
				.getEBooleanObject(), "color", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_ProgrammedSymbols(), this.ecorePackage
				.getEBooleanObject(), "programmedSymbols", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_Highlight(), this.ecorePackage
				.getEBooleanObject(), "highlight", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_Outline(), this.ecorePackage
				.getEBooleanObject(), "outline", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_ShiftOutShiftIn(), this.ecorePackage
				.getEBooleanObject(), "shiftOutShiftIn", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_Transparent(), this.ecorePackage
				.getEBooleanObject(), "transparent", null, 0, 1, //$NON-NLS-1$
				BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getBMSTerminalDSAttributes_Validation(), this.ecorePackage
				.getEBooleanObject(), "validation", null, 0, //$NON-NLS-1$
				1, BMSTerminalDSAttributes.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(this.bmsTerminalMSGSetRepEClass,
				BMSTerminalMSGSetRep.class, "BMSTerminalMSGSetRep", !IS_ABSTRACT, //$NON-NLS-1$
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(this.bmsTerminalMSGRepEClass,
				BMSTerminalMSGRep.class, "BMSTerminalMSGRep", !IS_ABSTRACT, //$NON-NLS-1$
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// This step comes last, after every class and feature is set up; it places the package in
		// a resource whose URI is the namespace URI set above.
		createResource("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal"); //$NON-NLS-1$
	}
}
