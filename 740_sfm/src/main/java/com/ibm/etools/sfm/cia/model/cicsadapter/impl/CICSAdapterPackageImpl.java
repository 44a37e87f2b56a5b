package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class CICSAdapterPackageImpl extends EPackageImpl implements CICSAdapterPackage {


	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$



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
	 * @see #init()
	 * @generated
	 */
	private CICSAdapterPackageImpl() {
		super("http://www.ibm.com/cicsmodel/2003/CICSAdapter", CICSAdapterFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Flag to indicate if {@link #init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package if it has already been initialized; otherwise
	 * creates the package, initializes its dependencies, creates and initializes
	 * its contents and freezes it.
	 * @see #createPackageContents() 
	 * @see #initializePackageContents()
	 */
	public static CICSAdapterPackage init() {

		if (isInited) return (CICSAdapterPackage) EPackage.Registry.INSTANCE.getEPackage(
			"http://www.ibm.com/cicsmodel/2003/CICSAdapter"); //$NON-NLS-1$

		// Obtain or create and register package
		CICSAdapterPackageImpl theCICSAdapterPackage = (CICSAdapterPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("http://www.ibm.com/cicsmodel/2003/CICSAdapter") instanceof CICSAdapterPackageImpl //$NON-NLS-1$
			? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/cicsmodel/2003/CICSAdapter") //$NON-NLS-1$
			: new CICSAdapterPackageImpl());

		isInited = true;

		// Initialize dependencies
		XSDPackageImpl.init();
		EcorePackageImpl.init();
		MSGCoreModelPackageImpl.init();

		// Create package meta-data objects
		theCICSAdapterPackage.createPackageContents();

		// Initialize created meta-data
		theCICSAdapterPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCICSAdapterPackage.freeze();

		return theCICSAdapterPackage;
	}

	private EClass adapterTypeRepEClass = null;

	private EClass adapterMessageSetRepEClass = null;

	private EClass adapterMessageRepEClass = null;

	private EClass adapterInclusionRepEClass = null;

	public EClass getAdapterTypeRep() {
		return adapterTypeRepEClass;
	}

	public EAttribute getAdapterTypeRep_InboundConverter() {
		return (EAttribute) adapterTypeRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAdapterTypeRep_OutboundConverter() {
		return (EAttribute) adapterTypeRepEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAdapterMessageSetRep() {
		return adapterMessageSetRepEClass;
	}

	public EClass getAdapterMessageRep() {
		return adapterMessageRepEClass;
	}

	public EAttribute getAdapterMessageRep_CobolName() {
		return (EAttribute) adapterMessageRepEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAdapterInclusionRep() {
		return adapterInclusionRepEClass;
	}

	public CICSAdapterFactory getCICSAdapterFactory() {
		return (CICSAdapterFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Flag to indicate if the package contents have been created to prevent multiple calls 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		adapterTypeRepEClass = createEClass(0);
		createEAttribute(adapterTypeRepEClass, 12);
		createEAttribute(adapterTypeRepEClass, 13);

		adapterMessageSetRepEClass = createEClass(1);

		adapterMessageRepEClass = createEClass(2);
		createEAttribute(adapterMessageRepEClass, 12);

		adapterInclusionRepEClass = createEClass(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Flag to indicate if the package contents have been initialized to prevent multiple calls 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("cicsadapter"); //$NON-NLS-1$
		setNsPrefix("cicsadapter"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/cicsmodel/2003/CICSAdapter"); //$NON-NLS-1$

		// Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE
			.getEPackage(com.ibm.etools.msg.coremodel.MSGCoreModelPackage.eNS_URI); // the core model registers under its own URI

		// Add supertypes to classes
		adapterTypeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		adapterMessageSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		adapterMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		adapterInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());

		// Initializing classes and features; add operations and parameters
		initEClass(adapterTypeRepEClass, AdapterTypeRep.class, "AdapterTypeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAdapterTypeRep_InboundConverter(), ecorePackage.getEString(), "inboundConverter", null, 0, 1, AdapterTypeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAdapterTypeRep_OutboundConverter(), ecorePackage.getEString(), "outboundConverter", null, 0, 1, AdapterTypeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(adapterMessageSetRepEClass, AdapterMessageSetRep.class, "AdapterMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(adapterMessageRepEClass, AdapterMessageRep.class, "AdapterMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAdapterMessageRep_CobolName(), ecorePackage.getEString(), "cobolName", null, 0, 1, AdapterMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(adapterInclusionRepEClass, AdapterInclusionRep.class, "AdapterInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http://www.ibm.com/cicsmodel/2003/CICSAdapter"); //$NON-NLS-1$
	}

} //CICSAdapterPackageImpl
