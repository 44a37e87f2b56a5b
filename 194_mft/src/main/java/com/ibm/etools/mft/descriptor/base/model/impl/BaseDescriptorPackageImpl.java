package com.ibm.etools.mft.descriptor.base.model.impl;

import com.ibm.etools.mft.descriptor.app.model.ApplicationPackage;
import com.ibm.etools.mft.descriptor.app.model.impl.ApplicationPackageImpl;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorFactory;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType;
import com.ibm.etools.mft.descriptor.base.model.References;
import com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference;
import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.impl.ServicePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class BaseDescriptorPackageImpl extends EPackageImpl implements BaseDescriptorPackage {
	private EClass baseDescriptorTypeEClass = null;

	private EClass referencesEClass = null;

	private EClass sharedLibraryReferenceEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private BaseDescriptorPackageImpl() {
		super(eNS_URI, BaseDescriptorFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  
	 * 
	 * <p>This method is used to initialize {@link BaseDescriptorPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static BaseDescriptorPackage init() {
		if (isInited)
			return (BaseDescriptorPackage) EPackage.Registry.INSTANCE
					.getEPackage(BaseDescriptorPackage.eNS_URI);

		// Obtain or create and register package
		BaseDescriptorPackageImpl theBaseDescriptorPackage = (BaseDescriptorPackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof BaseDescriptorPackageImpl ? EPackage.Registry.INSTANCE
				.get(eNS_URI) : new BaseDescriptorPackageImpl());

		isInited = true;

		// Force loading of dependent packages
		XMLTypePackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		ServicePackageImpl theServicePackage = (ServicePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://com.ibm.etools.mft.service") instanceof ServicePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://com.ibm.etools.mft.service") : ServicePackage.eINSTANCE);
		ApplicationPackageImpl theApplicationPackage = (ApplicationPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://com.ibm.etools.mft.descriptor.app") instanceof ApplicationPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://com.ibm.etools.mft.descriptor.app") : ApplicationPackage.eINSTANCE);

		// Create package meta-data objects
		theBaseDescriptorPackage.createPackageContents();
		theServicePackage.createPackageContents();
		theApplicationPackage.createPackageContents();

		// Initialize created meta-data
		theBaseDescriptorPackage.initializePackageContents();
		theServicePackage.initializePackageContents();
		theApplicationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBaseDescriptorPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(BaseDescriptorPackage.eNS_URI, theBaseDescriptorPackage);
		return theBaseDescriptorPackage;
	}

	@Override
	public EClass getBaseDescriptorType() {
		return baseDescriptorTypeEClass;
	}

	@Override
	public EReference getBaseDescriptorType_References() {
		return (EReference) baseDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getReferences() {
		return referencesEClass;
	}

	@Override
	public EReference getReferences_SharedLibraryReference() {
		return (EReference) referencesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSharedLibraryReference() {
		return sharedLibraryReferenceEClass;
	}

	@Override
	public EAttribute getSharedLibraryReference_LibraryName() {
		return (EAttribute) sharedLibraryReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public BaseDescriptorFactory getBaseDescriptorFactory() {
		return (BaseDescriptorFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		baseDescriptorTypeEClass = createEClass(BASE_DESCRIPTOR_TYPE);
		createEReference(baseDescriptorTypeEClass, BASE_DESCRIPTOR_TYPE__REFERENCES);

		referencesEClass = createEClass(REFERENCES);
		createEReference(referencesEClass, REFERENCES__SHARED_LIBRARY_REFERENCE);

		sharedLibraryReferenceEClass = createEClass(SHARED_LIBRARY_REFERENCE);
		createEAttribute(sharedLibraryReferenceEClass, SHARED_LIBRARY_REFERENCE__LIBRARY_NAME);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Create classes and their features
		initEClass(baseDescriptorTypeEClass, BaseDescriptorType.class, "BaseDescriptorType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBaseDescriptorType_References(), this.getReferences(), null, "references", null, 1, 1,
				BaseDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referencesEClass, References.class, "References", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReferences_SharedLibraryReference(), this.getSharedLibraryReference(), null,
				"sharedLibraryReference", null, 0, -1, References.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sharedLibraryReferenceEClass, SharedLibraryReference.class, "SharedLibraryReference",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSharedLibraryReference_LibraryName(), theXMLTypePackage.getString(), "libraryName", null, 1,
				1, SharedLibraryReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(baseDescriptorTypeEClass, source, new String[] { "name", "BaseDescriptorType", "kind",
				"elementOnly" });
		addAnnotation(getBaseDescriptorType_References(), source, new String[] { "kind", "element", "name",
				"references", "namespace", "##targetNamespace" });
		addAnnotation(referencesEClass, source, new String[] { "name", "References", "kind", "elementOnly" });
		addAnnotation(getReferences_SharedLibraryReference(), source, new String[] { "kind", "element", "name",
				"sharedLibraryReference", "namespace", "##targetNamespace" });
		addAnnotation(sharedLibraryReferenceEClass, source, new String[] { "name", "SharedLibraryReference", "kind",
				"elementOnly" });
		addAnnotation(getSharedLibraryReference_LibraryName(), source, new String[] { "kind", "element", "name",
				"libraryName", "namespace", "##targetNamespace" });
	}

} //BaseDescriptorPackageImpl
