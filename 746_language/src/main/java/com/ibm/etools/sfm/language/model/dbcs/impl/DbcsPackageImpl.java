package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DbcsPackageImpl extends EPackageImpl implements DbcsPackage {
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 "
		+ "(C) Copyright Acme Systems 2005, 2008 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dbcsMessageSetRepEClass = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dbcsMessageRepEClass = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dbcsStructureRepEClass = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dbcsDescEClass = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum nSymbolEnumerationEEnum = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum fieldAttributeEnumerationEEnum = null;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsPackage#eNS_URI
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsPackage#init()
	 * @generated
	 */
	private DbcsPackageImpl() {
		super(eNS_URI, DbcsFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Flag to determine whether package has already been initialized.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  This method drives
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the initialized package.
	 * @generated NOT
	 */
	public static DbcsPackage init() {
		if (isInited) {
			return (DbcsPackage) EPackage.Registry.INSTANCE.getEPackage(DbcsPackage.eNS_URI);
		}

		// Obtain or create and register package
		DbcsPackageImpl theDbcsPackage = (DbcsPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(DbcsPackage.eNS_URI) instanceof DbcsPackageImpl
			? EPackage.Registry.INSTANCE.getEPackage(DbcsPackage.eNS_URI)
			: new DbcsPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI) instanceof XSDPackageImpl
			? EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI)
			: XSDPackage.eINSTANCE);
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage(MSGCoreModelPackage.eNS_URI) instanceof MSGCoreModelPackageImpl
			? EPackage.Registry.INSTANCE.getEPackage(MSGCoreModelPackage.eNS_URI)
			: MSGCoreModelPackage.eINSTANCE);
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl
			? EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI)
			: EcorePackage.eINSTANCE);

		// Create package meta-data objects
		theDbcsPackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theEcorePackage.createPackageContents();

		// Initialize created meta-data
		theDbcsPackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDbcsPackage.freeze();

		return theDbcsPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDbcsMessageSetRep() {
		return dbcsMessageSetRepEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDbcsMessageRep() {
		return dbcsMessageRepEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDbcsStructureRep() {
		return dbcsStructureRepEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDbcsDesc() {
		return dbcsDescEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDbcsDesc_FieldDBCSArray() {
		return (EAttribute) dbcsDescEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDbcsDesc_NSymbol() {
		return (EAttribute) dbcsDescEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDbcsDesc_FieldAttribute() {
		return (EAttribute) dbcsDescEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getNSymbolEnumeration() {
		return nSymbolEnumerationEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getFieldAttributeEnumeration() {
		return fieldAttributeEnumerationEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DbcsFactory getDbcsFactory() {
		return (DbcsFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Flag to determine whether the package contents has been created.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		dbcsMessageSetRepEClass = createEClass(DBCS_MESSAGE_SET_REP);

		dbcsMessageRepEClass = createEClass(DBCS_MESSAGE_REP);

		dbcsStructureRepEClass = createEClass(DBCS_STRUCTURE_REP);

		dbcsDescEClass = createEClass(DBCS_DESC);
		createEAttribute(dbcsDescEClass, DBCS_DESC__FIELD_DBCS_ARRAY);
		createEAttribute(dbcsDescEClass, DBCS_DESC__NSYMBOL);
		createEAttribute(dbcsDescEClass, DBCS_DESC__FIELD_ATTRIBUTE);

		// Create enums
		nSymbolEnumerationEEnum = createEEnum(NSYMBOL_ENUMERATION);
		fieldAttributeEnumerationEEnum = createEEnum(FIELD_ATTRIBUTE_ENUMERATION);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Flag to determine whether the package contents has been initialized.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE
			.getEPackage(MSGCoreModelPackage.eNS_URI);

		// Add supertypes to classes
		dbcsMessageSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		dbcsMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		dbcsStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		dbcsDescEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());

		// Initialize classes and features; add operations and parameters
		initEClass(dbcsMessageSetRepEClass,
			DbcsMessageSetRep.class,
			"DbcsMessageSetRep",
			!IS_ABSTRACT,
			!IS_INTERFACE,
			IS_GENERATED_INSTANCE_CLASS);

		initEClass(dbcsMessageRepEClass,
			DbcsMessageRep.class,
			"DbcsMessageRep",
			!IS_ABSTRACT,
			!IS_INTERFACE,
			IS_GENERATED_INSTANCE_CLASS);

		initEClass(dbcsStructureRepEClass,
			DbcsStructureRep.class,
			"DbcsStructureRep",
			!IS_ABSTRACT,
			!IS_INTERFACE,
			IS_GENERATED_INSTANCE_CLASS);

		initEClass(dbcsDescEClass,
			DbcsDesc.class,
			"DbcsDesc",
			!IS_ABSTRACT,
			!IS_INTERFACE,
			IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDbcsDesc_FieldDBCSArray(),
			ecorePackage.getEString(),
			"fieldDBCSArray",
			null,
			0,
			1,
			DbcsDesc.class,
			!IS_TRANSIENT,
			!IS_VOLATILE,
			IS_CHANGEABLE,
			!IS_UNSETTABLE,
			!IS_ID,
			IS_UNIQUE,
			!IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getDbcsDesc_NSymbol(),
			getNSymbolEnumeration(),
			"NSymbol",
			"NONE",
			0,
			1,
			DbcsDesc.class,
			!IS_TRANSIENT,
			!IS_VOLATILE,
			IS_CHANGEABLE,
			!IS_UNSETTABLE,
			!IS_ID,
			IS_UNIQUE,
			!IS_DERIVED,
			IS_ORDERED);
		initEAttribute(getDbcsDesc_FieldAttribute(),
			getFieldAttributeEnumeration(),
			"FieldAttribute",
			"NONE",
			0,
			1,
			DbcsDesc.class,
			!IS_TRANSIENT,
			!IS_VOLATILE,
			IS_CHANGEABLE,
			!IS_UNSETTABLE,
			!IS_ID,
			IS_UNIQUE,
			!IS_DERIVED,
			IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(nSymbolEnumerationEEnum, NSymbolEnumeration.class, "NSymbolEnumeration");
		addEEnumLiteral(nSymbolEnumerationEEnum, NSymbolEnumeration.NONE_LITERAL);
		addEEnumLiteral(nSymbolEnumerationEEnum, NSymbolEnumeration.NATIONAL_LITERAL);
		addEEnumLiteral(nSymbolEnumerationEEnum, NSymbolEnumeration.DBCS_LITERAL);

		initEEnum(fieldAttributeEnumerationEEnum,
			FieldAttributeEnumeration.class,
			"FieldAttributeEnumeration");
		addEEnumLiteral(fieldAttributeEnumerationEEnum, FieldAttributeEnumeration.NONE_LITERAL);
		addEEnumLiteral(fieldAttributeEnumerationEEnum, FieldAttributeEnumeration.GRAPHIC_LITERAL);
		addEEnumLiteral(fieldAttributeEnumerationEEnum, FieldAttributeEnumeration.DBCS_LITERAL);
		addEEnumLiteral(fieldAttributeEnumerationEEnum,
			FieldAttributeEnumeration.SBCS_LITERAL);

		// Create resource
		createResource(eNS_URI);
	}

} // DbcsPackageImpl
