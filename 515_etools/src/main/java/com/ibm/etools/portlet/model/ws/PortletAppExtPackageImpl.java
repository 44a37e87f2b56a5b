package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class PortletAppExtPackageImpl extends EPackageImpl implements PortletAppExtPackage {
	private EClass portletAppExtensionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry PackageRegistry}
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see com.ibm.etools.portlet.model.ws.PortletAppExtPackage#eNS_URI
   * @see #init()
	 * @generated
	 */
	private PortletAppExtPackageImpl() {
		super(eNS_URI, PortletAppExtFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static PortletAppExtPackage init() {
		if (isInited)
			return (PortletAppExtPackage) EPackage.Registry.INSTANCE.getEPackage(PortletAppExtPackage.eNS_URI);

		// Obtain or create and register package
		PortletAppExtPackageImpl thePortletAppExtPackage = (PortletAppExtPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(PortletAppExtPackage.eNS_URI) instanceof PortletAppExtPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(PortletAppExtPackage.eNS_URI) : new PortletAppExtPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		thePortletAppExtPackage.createPackageContents();

		// Initialize created meta-data
		thePortletAppExtPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thePortletAppExtPackage.freeze();


		// Return package
		return thePortletAppExtPackage;
	}


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension <em>Portlet App Extension</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Portlet App Extension</em>'.
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtension
	 * @generated
	 */
	public EClass getPortletAppExtension() {
		return portletAppExtensionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled <em>Portlet Serving Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Portlet Serving Enabled</em>'.
	 * @see com.ibm.etools.portlet.model.ws.PortletAppExtension#isPortletServingEnabled()
	 * @see #getPortletAppExtension()
	 * @generated
	 */
	public EAttribute getPortletAppExtension_PortletServingEnabled() {
		return (EAttribute) portletAppExtensionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public PortletAppExtFactory getPortletAppExtFactory() {
		return (PortletAppExtFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <code>true</code> once the contents of the package have been created.
	 * <!-- end-user-doc -->
   * @see #createPackageContents()
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @see #isCreated
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		portletAppExtensionEClass = createEClass(PORTLET_APP_EXTENSION);
		createEAttribute(portletAppExtensionEClass, PORTLET_APP_EXTENSION__PORTLET_SERVING_ENABLED);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <code>true</code> once the contents of the package have been initialized.
	 * <!-- end-user-doc -->
   * @see #initializePackageContents()
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
   * @see #createPackageContents()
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
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(portletAppExtensionEClass, PortletAppExtension.class, "PortletAppExtension", false, false, true);
		initEAttribute(getPortletAppExtension_PortletServingEnabled(), theXMLTypePackage.getBoolean(), "portletServingEnabled", null, 0, 1, PortletAppExtension.class, false, false, true, true, false, false, false, true);

		// Create resource
		createResource(eNS_URI);
	}
} //PortletAppExtPackageImpl
