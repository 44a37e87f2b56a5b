package com.ibm.etools.iseries.app.model.impl;

import com.ibm.etools.iseries.app.model.ModelPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the iSeries core model <b>Package</b>. Its contents are made in two
 * guarded steps, so that the source model can create and initialize it together with itself.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {

	/**
	 * Creates the package, registered with {@link org.eclipse.emf.ecore.EPackage.Registry} under
	 * its namespace URI; use {@link #init()}.
	 */
	private ModelPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	/**
	 * Set once {@link #init()} has registered this package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the registered one.
	 */
	public static ModelPackage init() {
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new ModelPackageImpl());

		isInited = true;

		theModelPackage.createPackageContents();
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		return theModelPackage;
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package; only the first call does anything.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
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

		// Create resource
		createResource(eNS_URI);
	}

}
