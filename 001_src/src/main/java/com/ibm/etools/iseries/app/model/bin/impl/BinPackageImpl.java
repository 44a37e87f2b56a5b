package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the iSeries binary model <b>Package</b>. Its contents are made in two
 * guarded steps, so that the source model can create and initialize it together with itself.
 */
public class BinPackageImpl extends EPackageImpl implements BinPackage {

	/**
	 * Creates the package, registered with {@link org.eclipse.emf.ecore.EPackage.Registry} under
	 * its namespace URI; use {@link #init()}.
	 */
	private BinPackageImpl() {
		super(eNS_URI, BinFactory.eINSTANCE);
	}

	/**
	 * Set once {@link #init()} has registered this package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the registered one.
	 */
	public static BinPackage init() {
		if (isInited) return (BinPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		// Obtain or create and register package
		BinPackageImpl theBinPackage = (BinPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof BinPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new BinPackageImpl());

		isInited = true;

		theBinPackage.createPackageContents();
		theBinPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBinPackage.freeze();

		return theBinPackage;
	}

	private EClass ileProgramEClass = null;
	private EClass opmProgramEClass = null;
	private EClass serviceProgramEClass = null;
	private EClass ileBoundModuleEClass = null;

	public EClass getILEProgram() {
		return ileProgramEClass;
	}

	public EClass getOPMProgram() {
		return opmProgramEClass;
	}

	public EReference getOPMProgram_SourceContainer() {
		return (EReference)opmProgramEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOPMProgram_Debuggable() {
		return (EAttribute)opmProgramEClass.getEStructuralFeatures().get(1);
	}

	public EClass getServiceProgram() {
		return serviceProgramEClass;
	}

	public EClass getILEBoundModule() {
		return ileBoundModuleEClass;
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package; only the first call does anything.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		ileProgramEClass = createEClass(ILE_PROGRAM);
		opmProgramEClass = createEClass(OPM_PROGRAM);
		createEReference(opmProgramEClass, OPM_PROGRAM__SOURCE_CONTAINER);
		createEAttribute(opmProgramEClass, OPM_PROGRAM__DEBUGGABLE);
		serviceProgramEClass = createEClass(SERVICE_PROGRAM);
		ileBoundModuleEClass = createEClass(ILE_BOUND_MODULE);
	}

	private boolean isInitialized = false;

	/**
	 * Names the package and creates its resource; only the first call does anything.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The application model's binary and source packages these classes extend
		com.ibm.etools.systems.app.model.bin.BinPackage theSystemsBinPackage = com.ibm.etools.systems.app.model.bin.BinPackage.eINSTANCE;
		SrcPackage theSystemsSrcPackage = SrcPackage.eINSTANCE;

		ileProgramEClass.getESuperTypes().add(theSystemsBinPackage.getExecutable());
		opmProgramEClass.getESuperTypes().add(theSystemsBinPackage.getExecutable());
		serviceProgramEClass.getESuperTypes().add(theSystemsBinPackage.getLibrary());
		ileBoundModuleEClass.getESuperTypes().add(theSystemsBinPackage.getBoundModule());

		initEClass(ileProgramEClass, ILEProgram.class, "ILEProgram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(opmProgramEClass, OPMProgram.class, "OPMProgram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getOPMProgram_SourceContainer(), theSystemsSrcPackage.getSourceContainer(), null, "sourceContainer", null, 0, 1, OPMProgram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOPMProgram_Debuggable(), ecorePackage.getEBoolean(), "debuggable", null, 0, 1, OPMProgram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED); //$NON-NLS-1$
		initEClass(serviceProgramEClass, ServiceProgram.class, "ServiceProgram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(ileBoundModuleEClass, ILEBoundModule.class, "ILEBoundModule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);
	}

}
