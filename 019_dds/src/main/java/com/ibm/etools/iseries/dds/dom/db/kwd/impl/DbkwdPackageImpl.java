package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdFactory;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <p>
 * This class is the principal package class for the DB keyword model.  It defines
 * the meta-objects of the package.
 * </p>
 *
 * @see #eINSTANCE
 * @generated
 */
public class DbkwdPackageImpl extends EPackageImpl implements DbkwdPackage
{
	
	public static final String copyright =
		" (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	private EClass dB_CCSIDEClass = null;

	private EClass dB_CHECKEClass = null;

	private EClass dB_COLHDGEClass = null;

	private EClass dB_REFSHIFTEClass = null;

	private EClass dB_VARLENEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private DbkwdPackageImpl()
	{
		super("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore", DbkwdFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Set in the package's static initialization method to be true.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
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
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static DbkwdPackage init()
	{
		if (isInited) return (DbkwdPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore");

		// Obtain or create and register package
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : new DbkwdPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : DomPackageImpl.eINSTANCE);
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : DevPackageImpl.eINSTANCE);
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackageImpl.eINSTANCE);
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : PrtkwdPackageImpl.eINSTANCE);
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackageImpl.eINSTANCE);
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : AnnotationPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theDbkwdPackage.createPackageContents();
		theDomPackage.createPackageContents();
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		theDbkwdPackage.initializePackageContents();
		theDomPackage.initializePackageContents();
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDbkwdPackage.freeze();

		return theDbkwdPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDB_CCSID()
	{
		return dB_CCSIDEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDB_CHECK()
	{
		return dB_CHECKEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDB_COLHDG()
	{
		return dB_COLHDGEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDB_REFSHIFT()
	{
		return dB_REFSHIFTEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDB_VARLEN()
	{
		return dB_VARLENEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DbkwdFactory getDbkwdFactory()
	{
		return (DbkwdFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Set once the package contents have been created.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc -->
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		dB_CCSIDEClass = createEClass(0);

		dB_CHECKEClass = createEClass(1);

		dB_COLHDGEClass = createEClass(2);

		dB_REFSHIFTEClass = createEClass(3);

		dB_VARLENEClass = createEClass(4);
	}

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc -->
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("kwd");
		setNsPrefix("ibm.dds.dbkwd");
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore");

		// Obtain other dependent packages
		DomPackageImpl theDomPackage = (DomPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore");

		// Add supertypes to classes
		dB_CCSIDEClass.getESuperTypes().add(theDomPackage.getKeyword());
		dB_CHECKEClass.getESuperTypes().add(theDomPackage.getKeyword());
		dB_COLHDGEClass.getESuperTypes().add(theDomPackage.getKeyword());
		dB_REFSHIFTEClass.getESuperTypes().add(theDomPackage.getKeyword());
		dB_VARLENEClass.getESuperTypes().add(theDomPackage.getKeyword());

		// Initialize classes and features; add operations and parameters
		initEClass(dB_CCSIDEClass, DB_CCSID.class, "DB_CCSID", false, false, true);

		initEClass(dB_CHECKEClass, DB_CHECK.class, "DB_CHECK", false, false, true);

		initEClass(dB_COLHDGEClass, DB_COLHDG.class, "DB_COLHDG", false, false, true);

		initEClass(dB_REFSHIFTEClass, DB_REFSHIFT.class, "DB_REFSHIFT", false, false, true);

		initEClass(dB_VARLENEClass, DB_VARLEN.class, "DB_VARLEN", false, false, true);
	}

} //DbkwdPackageImpl
