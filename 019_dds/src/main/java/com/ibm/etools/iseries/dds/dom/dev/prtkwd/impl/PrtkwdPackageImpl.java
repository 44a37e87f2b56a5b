package com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class PrtkwdPackageImpl extends EPackageImpl implements PrtkwdPackage {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Set only by createPackageContents; it stays null before that.
	 */
	private EClass prtF_CCSIDEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private PrtkwdPackageImpl() {
		// This URI is the key used for the registry lookups in init(), so the two strings must
		// stay the same.
		super("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore", PrtkwdFactory.eINSTANCE); //$NON-NLS-1$
	}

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
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static PrtkwdPackage init() {
		// Once the flag is set, later calls take the package from the global registry by its
		// namespace URI instead of building it again, so every caller shares one instance.
		if (isInited) return (PrtkwdPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore"); //$NON-NLS-1$

		// Obtain or create and register package
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : new PrtkwdPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		// The flag is set before the dependent packages are touched, so a package that calls back
		// into init() while they load gets the registered instance and does not start a second
		// initialization.
		isInited = true;

		// Obtain or create and register interdependencies
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : DomPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		// Each dependency is taken from the registry when it is already an instance of its
		// implementation class, and otherwise from that class's eINSTANCE; either way the same
		// object is used for both phases below.
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : DevPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : DbkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : AnnotationPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

		// Create package meta-data objects
		thePrtkwdPackage.createPackageContents();
		// Every package creates its classes before any package initializes, because initialization
		// links classes across packages, such as the supertype taken from the dev package, and
		// those classes must already exist.
		theDomPackage.createPackageContents();
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		thePrtkwdPackage.initializePackageContents();
		// Each initializePackageContents call is guarded, so a package that was already
		// initialized through another route is left unchanged here.
		theDomPackage.initializePackageContents();
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thePrtkwdPackage.freeze();

		// Only this package is frozen here; the dependency packages are left as they are.
		return thePrtkwdPackage;
	}


	/**
	 * Returns null until createPackageContents has run.
	 */
	public EClass getPRTF_CCSID() {
		return prtF_CCSIDEClass;
	}

	public PrtkwdFactory getPrtkwdFactory() {
		return (PrtkwdFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that repeated calls from init() in several interdependent
	 * packages build the classes only once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		prtF_CCSIDEClass = createEClass(0);

	}

	/**
	 * Guards initializePackageContents so that supertypes are not added twice when several
	 * packages each drive initialization.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("prtkwd"); //$NON-NLS-1$
		// The name, prefix and namespace URI set here must match the URI used for the registry
		// lookups in init(), or later calls would not find this package.
		setNsPrefix("ibm.dds.prtkwd"); //$NON-NLS-1$
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore"); //$NON-NLS-1$

		// Obtain other dependent packages
		DevPackageImpl theDevPackage = (DevPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore"); //$NON-NLS-1$

		// Add supertypes to classes
		prtF_CCSIDEClass.getESuperTypes().add(theDevPackage.getConditionableKeyword());

		// Initialize classes and features; add operations and parameters
		initEClass(prtF_CCSIDEClass, PRTF_CCSID.class, "PRTF_CCSID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	}

} //PrtkwdPackageImpl
