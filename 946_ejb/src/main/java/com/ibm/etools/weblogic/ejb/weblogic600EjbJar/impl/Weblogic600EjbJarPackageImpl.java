package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Weblogic600EjbJarPackageImpl extends EPackageImpl implements Weblogic600EjbJarPackage {
	private EClass documentRootEClass = null;
	private EClass ejbLocalReferenceDescriptionTypeEClass = null;
	private EClass ejbReferenceDescriptionTypeEClass = null;
	private EClass entityCacheTypeEClass = null;
	private EClass entityClusteringTypeEClass = null;
	private EClass entityDescriptorTypeEClass = null;
	private EClass invalidationTargetTypeEClass = null;
	private EClass lifecycleTypeEClass = null;
	private EClass messageDrivenDescriptorTypeEClass = null;
	private EClass methodParamsTypeEClass = null;
	private EClass methodTypeEClass = null;
	private EClass persistenceTypeEClass = null;
	private EClass persistenceTypeTypeEClass = null;
	private EClass persistenceUseTypeEClass = null;
	private EClass poolTypeEClass = null;
	private EClass referenceDescriptorTypeEClass = null;
	private EClass resourceDescriptionTypeEClass = null;
	private EClass resourceEnvDescriptionTypeEClass = null;
	private EClass securityRoleAssignmentTypeEClass = null;
	private EClass statefulSessionCacheTypeEClass = null;
	private EClass statefulSessionClusteringTypeEClass = null;
	private EClass statefulSessionDescriptorTypeEClass = null;
	private EClass statelessClusteringTypeEClass = null;
	private EClass statelessSessionDescriptorTypeEClass = null;
	private EClass transactionDescriptorTypeEClass = null;
	private EClass transactionIsolationTypeEClass = null;
	private EClass weblogicEjbJarTypeEClass = null;
	private EClass weblogicEnterpriseBeanTypeEClass = null;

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
	 * @see #init()
	 * @generated
	 */
	private Weblogic600EjbJarPackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd", Weblogic600EjbJarFactory.eINSTANCE);
	}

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
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static Weblogic600EjbJarPackage init() {
		if (isInited) return (Weblogic600EjbJarPackage)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd");

		// Obtain or create and register package
		Weblogic600EjbJarPackageImpl theWeblogic600EjbJarPackage = (Weblogic600EjbJarPackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd") instanceof Weblogic600EjbJarPackageImpl ? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd") : new Weblogic600EjbJarPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogic600EjbJarPackage.createPackageContents();

		// Initialize created meta-data
		theWeblogic600EjbJarPackage.initializePackageContents();

		return theWeblogic600EjbJarPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Allow Concurrent Calls</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getAllowConcurrentCalls()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_AllowConcurrentCalls() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getCacheType <em>Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getCacheType()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getClientsOnSameServer <em>Clients On Same Server</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Clients On Same Server</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getClientsOnSameServer()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ClientsOnSameServer() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getConcurrencyStrategy <em>Concurrency Strategy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Concurrency Strategy</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getConcurrencyStrategy()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ConcurrencyStrategy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Factory Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getConnectionFactoryJndiName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ConnectionFactoryJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDbIsShared <em>Db Is Shared</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Db Is Shared</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDbIsShared()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DbIsShared() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Delay Updates Until End Of Tx</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDestinationJndiName <em>Destination Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Destination Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDestinationJndiName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DestinationJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDispatchPolicy <em>Dispatch Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dispatch Policy</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getDispatchPolicy()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DispatchPolicy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Ejb Local Reference Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbLocalReferenceDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EjbLocalReferenceDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbName <em>Ejb Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbReferenceDescription <em>Ejb Reference Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Ejb Reference Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbReferenceDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EjbReferenceDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Ref Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEjbRefName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EjbRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEnableCallByReference <em>Enable Call By Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Call By Reference</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEnableCallByReference()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EnableCallByReference() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityCache <em>Entity Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Entity Cache</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EntityCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityClustering <em>Entity Clustering</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Entity Clustering</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityClustering()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EntityClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityDescriptor <em>Entity Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Entity Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getEntityDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EntityDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getFindersLoadBean <em>Finders Load Bean</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Finders Load Bean</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getFindersLoadBean()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_FindersLoadBean() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Home Call Router Class Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeCallRouterClassName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_HomeCallRouterClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeIsClusterable <em>Home Is Clusterable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Home Is Clusterable</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeIsClusterable()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_HomeIsClusterable() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Home Load Algorithm</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getHomeLoadAlgorithm()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_HomeLoadAlgorithm() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Idle Timeout Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIdleTimeoutSeconds()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_IdleTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Initial Beans In Free Pool</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInitialBeansInFreePool()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitialBeansInFreePool() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInitialContextFactory <em>Initial Context Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Initial Context Factory</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInitialContextFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitialContextFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInvalidationTarget <em>Invalidation Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Invalidation Target</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getInvalidationTarget()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_InvalidationTarget() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIsModifiedMethodName <em>Is Modified Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Modified Method Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIsModifiedMethodName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_IsModifiedMethodName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIsolationLevel <em>Isolation Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Isolation Level</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getIsolationLevel()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_IsolationLevel() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJmsClientId <em>Jms Client Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jms Client Id</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJmsClientId()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_JmsClientId() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jms Polling Interval Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJmsPollingIntervalSeconds()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_JmsPollingIntervalSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJndiName <em>Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getJndiName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getLifecycle <em>Lifecycle</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Lifecycle</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getLifecycle()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Lifecycle() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getLocalJndiName <em>Local Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Local Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getLocalJndiName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_LocalJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Beans In Cache</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMaxBeansInCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Beans In Free Pool</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMaxBeansInFreePool()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxBeansInFreePool() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Message Driven Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMessageDrivenDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_MessageDrivenDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Method</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethod()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Method() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodIntf <em>Method Intf</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Intf</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodIntf()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MethodIntf() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MethodName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodParam <em>Method Param</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Param</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodParam()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodParams <em>Method Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Method Params</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getMethodParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_MethodParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPassivationStrategy <em>Passivation Strategy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Passivation Strategy</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPassivationStrategy()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_PassivationStrategy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistence <em>Persistence</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Persistence</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistence()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Persistence() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistenceType <em>Persistence Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Persistence Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistenceType()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_PersistenceType() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistenceUse <em>Persistence Use</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Persistence Use</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistenceUse()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_PersistenceUse() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistentStoreDir <em>Persistent Store Dir</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Persistent Store Dir</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPersistentStoreDir()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_PersistentStoreDir() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPool <em>Pool</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Pool</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPool()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Pool() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPrincipalName <em>Principal Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Principal Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getPrincipalName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getProviderUrl <em>Provider Url</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Provider Url</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getProviderUrl()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ProviderUrl() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read Timeout Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReadTimeoutSeconds()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ReadTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReferenceDescriptor <em>Reference Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Reference Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReferenceDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ReferenceDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReplicationType <em>Replication Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Replication Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getReplicationType()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ReplicationType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResEnvRefName <em>Res Env Ref Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Res Env Ref Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResEnvRefName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResEnvRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResourceDescription <em>Resource Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Resource Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResourceDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ResourceDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResourceEnvDescription <em>Resource Env Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Resource Env Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResourceEnvDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ResourceEnvDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResRefName <em>Res Ref Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Res Ref Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getResRefName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getRoleName <em>Role Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Role Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getRoleName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Run As Identity Principal</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getRunAsIdentityPrincipal()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RunAsIdentityPrincipal() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getSecurityRoleAssignment <em>Security Role Assignment</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Security Role Assignment</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getSecurityRoleAssignment()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionCache <em>Stateful Session Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Stateful Session Cache</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_StatefulSessionCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionClustering <em>Stateful Session Clustering</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Stateful Session Clustering</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionClustering()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_StatefulSessionClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Stateful Session Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatefulSessionDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_StatefulSessionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stateless Bean Call Router Class Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StatelessBeanCallRouterClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stateless Bean Is Clusterable</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanIsClusterable()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StatelessBeanIsClusterable() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(66);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stateless Bean Load Algorithm</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(67);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stateless Bean Methods Are Idempotent</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(68);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessClustering <em>Stateless Clustering</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Stateless Clustering</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessClustering()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_StatelessClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(69);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Stateless Session Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getStatelessSessionDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_StatelessSessionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(70);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransactionDescriptor <em>Transaction Descriptor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Transaction Descriptor</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransactionDescriptor()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_TransactionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(71);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransactionIsolation <em>Transaction Isolation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Transaction Isolation</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransactionIsolation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_TransactionIsolation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(72);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Trans Timeout Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTransTimeoutSeconds()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TransTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(73);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeIdentifier <em>Type Identifier</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type Identifier</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeIdentifier()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TypeIdentifier() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(74);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeStorage <em>Type Storage</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type Storage</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeStorage()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TypeStorage() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(75);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeVersion <em>Type Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type Version</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getTypeVersion()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TypeVersion() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(76);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getUseServersideStubs <em>Use Serverside Stubs</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Serverside Stubs</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getUseServersideStubs()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_UseServersideStubs() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(77);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getWeblogicEjbJar <em>Weblogic Ejb Jar</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Weblogic Ejb Jar</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getWeblogicEjbJar()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicEjbJar() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(78);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Weblogic Enterprise Bean</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot#getWeblogicEnterpriseBean()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicEnterpriseBean() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(79);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType <em>Ejb Local Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Ejb Local Reference Description Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType
	 * @generated
	 */
	public EClass getEjbLocalReferenceDescriptionType() {
		return ejbLocalReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Ref Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 * @generated
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_EjbRefName() {
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType#getJndiName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 * @generated
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_JndiName() {
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Ejb Reference Description Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType
	 * @generated
	 */
	public EClass getEjbReferenceDescriptionType() {
		return ejbReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Ref Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbReferenceDescriptionType()
	 * @generated
	 */
	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jndi Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType#getJndiName()
	 * @see #getEjbReferenceDescriptionType()
	 * @generated
	 */
	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType <em>Entity Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Cache Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType
	 * @generated
	 */
	public EClass getEntityCacheType() {
		return entityCacheTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Beans In Cache</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getMaxBeansInCache()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_MaxBeansInCache() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Idle Timeout Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getIdleTimeoutSeconds()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_IdleTimeoutSeconds() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read Timeout Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType#getReadTimeoutSeconds()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_ReadTimeoutSeconds() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(2);
	}


    /**
     * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType <em>Weblogic Enterprise Bean Type</em>}'.
     * @return the meta object for class '<em>Weblogic Enterprise Bean Type</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType
     * @generated
     */
    public EClass getWeblogicEnterpriseBeanType() {
        return weblogicEnterpriseBeanTypeEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEjbName <em>Ejb Name</em>}'.
     * @return the meta object for the attribute '<em>Ejb Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEjbName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_EjbName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEntityDescriptor <em>Entity Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Entity Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEntityDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_EntityDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Stateless Session Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatelessSessionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Stateful Session Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getStatefulSessionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Message Driven Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getMessageDrivenDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getTransactionDescriptor <em>Transaction Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Transaction Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getTransactionDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getReferenceDescriptor <em>Reference Descriptor</em>}'.
     * @return the meta object for the containment reference '<em>Reference Descriptor</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getReferenceDescriptor()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor() {
        return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEnableCallByReference <em>Enable Call By Reference</em>}'.
     * @return the meta object for the attribute '<em>Enable Call By Reference</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getEnableCallByReference()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getClientsOnSameServer <em>Clients On Same Server</em>}'.
     * @return the meta object for the attribute '<em>Clients On Same Server</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getClientsOnSameServer()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}'.
     * @return the meta object for the attribute '<em>Run As Identity Principal</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getRunAsIdentityPrincipal()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getJndiName <em>Jndi Name</em>}'.
     * @return the meta object for the attribute '<em>Jndi Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getJndiName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_JndiName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getLocalJndiName <em>Local Jndi Name</em>}'.
     * @return the meta object for the attribute '<em>Local Jndi Name</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getLocalJndiName()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getDispatchPolicy <em>Dispatch Policy</em>}'.
     * @return the meta object for the attribute '<em>Dispatch Policy</em>'.
     * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType#getDispatchPolicy()
     * @see #getWeblogicEnterpriseBeanType()
     * @generated
     */
    public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy() {
        return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     * @generated
     */
    public Weblogic600EjbJarFactory getWeblogic600EjbJarFactory() {
        return (Weblogic600EjbJarFactory) getEFactoryInstance();
    }

    /**
     * Flag set TRUE to indicate the contents of the package have already been created.
     */
    private boolean isCreated = false;

    /**
     * Creates the content of the model and all it owns and references.
     * @generated
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        this.documentRootEClass = this.createEClass(0);
        this.createEAttribute(this.documentRootEClass, 0);
        this.createEReference(this.documentRootEClass, 1);
        this.createEReference(this.documentRootEClass, 2);
        this.createEAttribute(this.documentRootEClass, 3);
        this.createEAttribute(this.documentRootEClass, 4);
        this.createEAttribute(this.documentRootEClass, 5);
        this.createEAttribute(this.documentRootEClass, 6);
        this.createEAttribute(this.documentRootEClass, 7);
        this.createEAttribute(this.documentRootEClass, 8);
        this.createEAttribute(this.documentRootEClass, 9);
        this.createEAttribute(this.documentRootEClass, 10);
        this.createEAttribute(this.documentRootEClass, 11);
        this.createEAttribute(this.documentRootEClass, 12);
        this.createEReference(this.documentRootEClass, 13);
        this.createEAttribute(this.documentRootEClass, 14);
        this.createEReference(this.documentRootEClass, 15);
        this.createEAttribute(this.documentRootEClass, 16);
        this.createEAttribute(this.documentRootEClass, 17);
        this.createEReference(this.documentRootEClass, 18);
        this.createEReference(this.documentRootEClass, 19);
        this.createEReference(this.documentRootEClass, 20);
        this.createEAttribute(this.documentRootEClass, 21);
        this.createEAttribute(this.documentRootEClass, 22);
        this.createEAttribute(this.documentRootEClass, 23);
        this.createEAttribute(this.documentRootEClass, 24);
        this.createEAttribute(this.documentRootEClass, 25);
        this.createEAttribute(this.documentRootEClass, 26);
        this.createEAttribute(this.documentRootEClass, 27);
        this.createEReference(this.documentRootEClass, 28);
        this.createEAttribute(this.documentRootEClass, 29);
        this.createEAttribute(this.documentRootEClass, 30);
        this.createEAttribute(this.documentRootEClass, 31);
        this.createEAttribute(this.documentRootEClass, 32);
        this.createEAttribute(this.documentRootEClass, 33);
        this.createEReference(this.documentRootEClass, 34);
        this.createEAttribute(this.documentRootEClass, 35);
        this.createEAttribute(this.documentRootEClass, 36);
        this.createEAttribute(this.documentRootEClass, 37);
        this.createEReference(this.documentRootEClass, 38);
        this.createEReference(this.documentRootEClass, 39);
        this.createEAttribute(this.documentRootEClass, 40);
        this.createEAttribute(this.documentRootEClass, 41);
        this.createEAttribute(this.documentRootEClass, 42);
        this.createEReference(this.documentRootEClass, 43);
        this.createEAttribute(this.documentRootEClass, 44);
        this.createEReference(this.documentRootEClass, 45);
        this.createEReference(this.documentRootEClass, 46);
        this.createEReference(this.documentRootEClass, 47);
        this.createEAttribute(this.documentRootEClass, 48);
        this.createEReference(this.documentRootEClass, 49);
        this.createEAttribute(this.documentRootEClass, 50);
        this.createEAttribute(this.documentRootEClass, 51);
        this.createEAttribute(this.documentRootEClass, 52);
        this.createEReference(this.documentRootEClass, 53);
        this.createEAttribute(this.documentRootEClass, 54);
        this.createEAttribute(this.documentRootEClass, 55);
        this.createEReference(this.documentRootEClass, 56);
        this.createEReference(this.documentRootEClass, 57);
        this.createEAttribute(this.documentRootEClass, 58);
        this.createEAttribute(this.documentRootEClass, 59);
        this.createEAttribute(this.documentRootEClass, 60);
        this.createEReference(this.documentRootEClass, 61);
        this.createEReference(this.documentRootEClass, 62);
        this.createEReference(this.documentRootEClass, 63);
        this.createEReference(this.documentRootEClass, 64);
        this.createEAttribute(this.documentRootEClass, 65);
        this.createEAttribute(this.documentRootEClass, 66);
        this.createEAttribute(this.documentRootEClass, 67);
        this.createEAttribute(this.documentRootEClass, 68);
        this.createEReference(this.documentRootEClass, 69);
        this.createEReference(this.documentRootEClass, 70);
        this.createEReference(this.documentRootEClass, 71);
        this.createEReference(this.documentRootEClass, 72);
        this.createEAttribute(this.documentRootEClass, 73);
        this.createEAttribute(this.documentRootEClass, 74);
        this.createEAttribute(this.documentRootEClass, 75);
        this.createEAttribute(this.documentRootEClass, 76);
        this.createEAttribute(this.documentRootEClass, 77);
        this.createEReference(this.documentRootEClass, 78);
        this.createEReference(this.documentRootEClass, 79);

        this.ejbLocalReferenceDescriptionTypeEClass = this.createEClass(1);
        this.createEAttribute(this.ejbLocalReferenceDescriptionTypeEClass, 0);
        this.createEAttribute(this.ejbLocalReferenceDescriptionTypeEClass, 1);

        this.ejbReferenceDescriptionTypeEClass = this.createEClass(2);
        this.createEAttribute(this.ejbReferenceDescriptionTypeEClass, 0);
        this.createEAttribute(this.ejbReferenceDescriptionTypeEClass, 1);

        this.entityCacheTypeEClass = this.createEClass(3);
        this.createEAttribute(this.entityCacheTypeEClass, 0);
        this.createEAttribute(this.entityCacheTypeEClass, 1);
        this.createEAttribute(this.entityCacheTypeEClass, 2);
        this.createEAttribute(this.entityCacheTypeEClass, 3);

        this.entityClusteringTypeEClass = this.createEClass(4);
        this.createEAttribute(this.entityClusteringTypeEClass, 0);
        this.createEAttribute(this.entityClusteringTypeEClass, 1);
        this.createEAttribute(this.entityClusteringTypeEClass, 2);
        this.createEAttribute(this.entityClusteringTypeEClass, 3);

        this.entityDescriptorTypeEClass = this.createEClass(5);
        this.createEReference(this.entityDescriptorTypeEClass, 0);
        this.createEReference(this.entityDescriptorTypeEClass, 1);
        this.createEReference(this.entityDescriptorTypeEClass, 2);
        this.createEReference(this.entityDescriptorTypeEClass, 3);
        this.createEReference(this.entityDescriptorTypeEClass, 4);
        this.createEReference(this.entityDescriptorTypeEClass, 5);

        this.invalidationTargetTypeEClass = this.createEClass(6);
        this.createEAttribute(this.invalidationTargetTypeEClass, 0);

        this.lifecycleTypeEClass = this.createEClass(7);
        this.createEAttribute(this.lifecycleTypeEClass, 0);

        this.messageDrivenDescriptorTypeEClass = this.createEClass(8);
        this.createEReference(this.messageDrivenDescriptorTypeEClass, 0);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 1);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 2);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 3);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 4);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 5);
        this.createEAttribute(this.messageDrivenDescriptorTypeEClass, 6);

        this.methodParamsTypeEClass = this.createEClass(9);
        this.createEAttribute(this.methodParamsTypeEClass, 0);

        this.methodTypeEClass = this.createEClass(10);
        this.createEAttribute(this.methodTypeEClass, 0);
        this.createEAttribute(this.methodTypeEClass, 1);
        this.createEAttribute(this.methodTypeEClass, 2);
        this.createEAttribute(this.methodTypeEClass, 3);
        this.createEReference(this.methodTypeEClass, 4);

        this.persistenceTypeEClass = this.createEClass(11);
        this.createEAttribute(this.persistenceTypeEClass, 0);
        this.createEAttribute(this.persistenceTypeEClass, 1);
        this.createEAttribute(this.persistenceTypeEClass, 2);
        this.createEReference(this.persistenceTypeEClass, 3);
        this.createEAttribute(this.persistenceTypeEClass, 4);
        this.createEReference(this.persistenceTypeEClass, 5);

        this.persistenceTypeTypeEClass = this.createEClass(12);
        this.createEAttribute(this.persistenceTypeTypeEClass, 0);
        this.createEAttribute(this.persistenceTypeTypeEClass, 1);
        this.createEAttribute(this.persistenceTypeTypeEClass, 2);

        this.persistenceUseTypeEClass = this.createEClass(13);
        this.createEAttribute(this.persistenceUseTypeEClass, 0);
        this.createEAttribute(this.persistenceUseTypeEClass, 1);

        this.poolTypeEClass = this.createEClass(14);
        this.createEAttribute(this.poolTypeEClass, 0);
        this.createEAttribute(this.poolTypeEClass, 1);

        this.referenceDescriptorTypeEClass = this.createEClass(15);
        this.createEReference(this.referenceDescriptorTypeEClass, 0);
        this.createEReference(this.referenceDescriptorTypeEClass, 1);
        this.createEReference(this.referenceDescriptorTypeEClass, 2);
        this.createEReference(this.referenceDescriptorTypeEClass, 3);

        this.resourceDescriptionTypeEClass = this.createEClass(16);
        this.createEAttribute(this.resourceDescriptionTypeEClass, 0);
        this.createEAttribute(this.resourceDescriptionTypeEClass, 1);

        this.resourceEnvDescriptionTypeEClass = this.createEClass(17);
        this.createEAttribute(this.resourceEnvDescriptionTypeEClass, 0);
        this.createEAttribute(this.resourceEnvDescriptionTypeEClass, 1);

        this.securityRoleAssignmentTypeEClass = this.createEClass(18);
        this.createEAttribute(this.securityRoleAssignmentTypeEClass, 0);
        this.createEAttribute(this.securityRoleAssignmentTypeEClass, 1);

        this.statefulSessionCacheTypeEClass = this.createEClass(19);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 0);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 1);
        this.createEAttribute(this.statefulSessionCacheTypeEClass, 2);

        this.statefulSessionClusteringTypeEClass = this.createEClass(20);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 0);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 1);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 2);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 3);
        this.createEAttribute(this.statefulSessionClusteringTypeEClass, 4);

        this.statefulSessionDescriptorTypeEClass = this.createEClass(21);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 0);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 1);
        this.createEAttribute(this.statefulSessionDescriptorTypeEClass, 2);
        this.createEReference(this.statefulSessionDescriptorTypeEClass, 3);
        this.createEAttribute(this.statefulSessionDescriptorTypeEClass, 4);

        this.statelessClusteringTypeEClass = this.createEClass(22);
        this.createEAttribute(this.statelessClusteringTypeEClass, 0);
        this.createEAttribute(this.statelessClusteringTypeEClass, 1);
        this.createEAttribute(this.statelessClusteringTypeEClass, 2);
        this.createEAttribute(this.statelessClusteringTypeEClass, 3);
        this.createEAttribute(this.statelessClusteringTypeEClass, 4);
        this.createEAttribute(this.statelessClusteringTypeEClass, 5);
        this.createEAttribute(this.statelessClusteringTypeEClass, 6);
        this.createEAttribute(this.statelessClusteringTypeEClass, 7);

        this.statelessSessionDescriptorTypeEClass = this.createEClass(23);
        this.createEReference(this.statelessSessionDescriptorTypeEClass, 0);
        this.createEReference(this.statelessSessionDescriptorTypeEClass, 1);

        this.transactionDescriptorTypeEClass = this.createEClass(24);
        this.createEAttribute(this.transactionDescriptorTypeEClass, 0);

        this.transactionIsolationTypeEClass = this.createEClass(25);
        this.createEAttribute(this.transactionIsolationTypeEClass, 0);
        this.createEReference(this.transactionIsolationTypeEClass, 1);

        this.weblogicEjbJarTypeEClass = this.createEClass(26);
        this.createEAttribute(this.weblogicEjbJarTypeEClass, 0);
        this.createEReference(this.weblogicEjbJarTypeEClass, 1);
        this.createEReference(this.weblogicEjbJarTypeEClass, 2);
        this.createEReference(this.weblogicEjbJarTypeEClass, 3);

        this.weblogicEnterpriseBeanTypeEClass = this.createEClass(27);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 0);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 1);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 2);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 3);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 4);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 5);
        this.createEReference(this.weblogicEnterpriseBeanTypeEClass, 6);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 7);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 8);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 9);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 10);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 11);
        this.createEAttribute(this.weblogicEnterpriseBeanTypeEClass, 12);
    }

    /**
     * Flag set TRUE to indicate the package has already been initialized.
     */
    private boolean isInitialized = false;

	/**
	 * These static fields cache the instance classes. Each is looked up by name once, and later
	 * package instances in the same class loader reuse it. They are written without
	 * synchronization, so two threads that arrive together may each call Class.forName. Both calls
	 * resolve the name through the same loader.
	 */
	static Class documentRootClass;
	static Class ejbLocalReferenceDescriptionTypeClass;
	static Class ejbReferenceDescriptionTypeClass;
	static Class entityCacheTypeClass;
	static Class entityClusteringTypeClass;
	static Class entityDescriptorTypeClass;
	static Class invalidationTargetTypeClass;
	static Class lifecycleTypeClass;
	static Class messageDrivenDescriptorTypeClass;
	static Class methodParamsTypeClass;
	static Class methodTypeClass;
	static Class persistenceTypeClass;
	static Class persistenceTypeTypeClass;
	static Class persistenceUseTypeClass;
	static Class poolTypeClass;
	static Class referenceDescriptorTypeClass;
	static Class resourceDescriptionTypeClass;
	static Class resourceEnvDescriptionTypeClass;
	static Class securityRoleAssignmentTypeClass;
	static Class statefulSessionCacheTypeClass;
	static Class statefulSessionClusteringTypeClass;
	static Class statefulSessionDescriptorTypeClass;
	static Class statelessClusteringTypeClass;
	static Class statelessSessionDescriptorTypeClass;
	static Class transactionDescriptorTypeClass;
	static Class transactionIsolationTypeClass;
	static Class weblogicEjbJarTypeClass;
	static Class weblogicEnterpriseBeanTypeClass;

	/**
	 * Completes the initialization of the package's meta-model. This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag is set before any work, so a nested or repeated call returns at once. If a step
		// below throws, the flag stays set and later calls on this instance do not try again, so
		// the package stays partly built.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("weblogic600EjbJar");
		// This prefix is written for the namespace when documents of this model are serialized.
		setNsPrefix("weblogic600EjbJar");
		// The resource created at the end of this method uses the same string, so the two must
		// stay equal. Documents of this model refer to it by this namespace URI, so changing it
		// stops existing documents from matching the model.
		setNsURI("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd");

		// The XMLType package must already be registered under this namespace. The registry
		// returns null for an unknown namespace, and the first getString() call below would then
		// fail. Every attribute in this package takes its String type from here.
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Initialize classes and their features
		Class docRootCls = documentRootClass;
		// The instance class is found by name. A ClassNotFoundException becomes a
		// NoClassDefFoundError, which is unchecked, so this method declares no exception. Every
		// type below repeats this lookup-and-cache step.
		if (docRootCls == null)
		{
			try
			{
				docRootCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot");
			}
			catch (ClassNotFoundException e)
			{
				// Only the message carries over, because the original exception is not attached as
				// the cause.
				throw new NoClassDefFoundError(e.getMessage());
			}
			// The cache is written only after a successful lookup. If a lookup fails, the field
			// stays null and a later package instance tries again.
			documentRootClass = docRootCls;
		}
		// The flags mean concrete, not an interface, and a generated instance class. The container
		// class passed to every DocumentRoot feature is null.
		initEClass(documentRootEClass, docRootCls, "DocumentRoot", false, false, true);		
		// The mixed feature map keeps the document's top-level content in order, from 0 to
		// unbounded (-1). Its entries are non-unique and ordered, so a repeated element or text
		// keeps its place in the sequence.
		initEAttribute(getDocumentRoot_Mixed(), 
					   ecorePackage.getEFeatureMapEntry(), 
					   "mixed", 
					   null, 
					   0, 
					   -1, 
					   null, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// This holds the document's namespace prefix bindings as a containment list of
		// string-to-string entries, from 0 to unbounded. It is transient, so it is skipped when
		// feature values are saved.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), 
					   ecorePackage.getEStringToStringMapEntry(), 
					   null, 
					   "xMLNSPrefixMap", 
					   null, 
					   0, 
					   -1, 
					   null, 
					   true, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// This has the same shape as the prefix map and holds schema location pairs as
		// string-to-string entries.
		initEReference(getDocumentRoot_XSISchemaLocation(), 
					   ecorePackage.getEStringToStringMapEntry(), 
					   null, 
					   "xSISchemaLocation", 
					   null, 
					   0, 
					   -1, 
					   null, 
					   true, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// Every DocumentRoot attribute from here on is transient, volatile and derived, so it
		// stores no value of its own. The upper bound -2 leaves the multiplicity unspecified, as
		// for a top-level element that is not itself a list. All of them are plain XMLType
		// strings.
		initEAttribute(getDocumentRoot_AllowConcurrentCalls(), 
					   theXMLTypePackage.getString(), 
					   "allowConcurrentCalls", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_CacheType(), 
					   theXMLTypePackage.getString(), 
					   "cacheType", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ClientsOnSameServer(), 
					   theXMLTypePackage.getString(), 
					   "clientsOnSameServer", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ConcurrencyStrategy(), 
					   theXMLTypePackage.getString(), 
					   "concurrencyStrategy", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ConnectionFactoryJndiName(), 
					   theXMLTypePackage.getString(), 
					   "connectionFactoryJndiName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_DbIsShared(), 
					   theXMLTypePackage.getString(), 
					   "dbIsShared", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_DelayUpdatesUntilEndOfTx(), 
					   theXMLTypePackage.getString(), 
					   "delayUpdatesUntilEndOfTx", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_Description(), 
					   theXMLTypePackage.getString(), 
					   "description", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_DestinationJndiName(), 
					   theXMLTypePackage.getString(), 
					   "destinationJndiName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_DispatchPolicy(), 
					   theXMLTypePackage.getString(), 
					   "dispatchPolicy", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		// DocumentRoot references share one flag set: transient, volatile, changeable,
		// containment, proxies not resolved, unique, derived and ordered. The upper bound is again
		// unspecified (-2).
		initEReference(getDocumentRoot_EjbLocalReferenceDescription(), 
					   this.getEjbLocalReferenceDescriptionType(), 
					   null, 
					   "ejbLocalReferenceDescription", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_EjbName(), 
					   theXMLTypePackage.getString(), 
					   "ejbName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_EjbReferenceDescription(), 
					   this.getEjbReferenceDescriptionType(), 
					   null, 
					   "ejbReferenceDescription", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_EjbRefName(), 
					   theXMLTypePackage.getString(), 
					   "ejbRefName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_EnableCallByReference(), 
					   theXMLTypePackage.getString(), 
					   "enableCallByReference", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_EntityCache(), 
					   this.getEntityCacheType(), 
					   null, 
					   "entityCache", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_EntityClustering(), 
					   this.getEntityClusteringType(), 
					   null, 
					   "entityClustering", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_EntityDescriptor(), 
					   this.getEntityDescriptorType(), 
					   null, 
					   "entityDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_FindersLoadBean(), 
					   theXMLTypePackage.getString(), 
					   "findersLoadBean", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_HomeCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "homeCallRouterClassName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_HomeIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "homeIsClusterable", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_HomeLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "homeLoadAlgorithm", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_IdleTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "idleTimeoutSeconds", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_InitialBeansInFreePool(), 
					   theXMLTypePackage.getString(), 
					   "initialBeansInFreePool", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_InitialContextFactory(), 
					   theXMLTypePackage.getString(), 
					   "initialContextFactory", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_InvalidationTarget(), 
					   this.getInvalidationTargetType(), 
					   null, 
					   "invalidationTarget", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_IsModifiedMethodName(), 
					   theXMLTypePackage.getString(), 
					   "isModifiedMethodName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_IsolationLevel(), 
					   theXMLTypePackage.getString(), 
					   "isolationLevel", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_JmsClientId(), 
					   theXMLTypePackage.getString(), 
					   "jmsClientId", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_JmsPollingIntervalSeconds(), 
					   theXMLTypePackage.getString(), 
					   "jmsPollingIntervalSeconds", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_Lifecycle(), 
					   this.getLifecycleType(), 
					   null, 
					   "lifecycle", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_LocalJndiName(), 
					   theXMLTypePackage.getString(), 
					   "localJndiName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_MaxBeansInCache(), 
					   theXMLTypePackage.getString(), 
					   "maxBeansInCache", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_MaxBeansInFreePool(), 
					   theXMLTypePackage.getString(), 
					   "maxBeansInFreePool", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_MessageDrivenDescriptor(), 
					   this.getMessageDrivenDescriptorType(), 
					   null, 
					   "messageDrivenDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_Method(), 
					   this.getMethodType(), 
					   null, 
					   "method", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_MethodIntf(), 
					   theXMLTypePackage.getString(), 
					   "methodIntf", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_MethodName(), 
					   theXMLTypePackage.getString(), 
					   "methodName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		// In the document root, methodParam is one string with an unspecified bound. Inside
		// MethodParamsType, the same name is an unbounded list.
		initEAttribute(getDocumentRoot_MethodParam(), 
					   theXMLTypePackage.getString(), 
					   "methodParam", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_MethodParams(), 
					   this.getMethodParamsType(), 
					   null, 
					   "methodParams", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_PassivationStrategy(), 
					   theXMLTypePackage.getString(), 
					   "passivationStrategy", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_Persistence(), 
					   this.getPersistenceType(), 
					   null, 
					   "persistence", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		// persistenceType names both this DocumentRoot reference and a list reference inside
		// PersistenceType. The separate getters keep the two apart.
		initEReference(getDocumentRoot_PersistenceType(), 
					   this.getPersistenceTypeType(), 
					   null, 
					   "persistenceType", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_PersistenceUse(), 
					   this.getPersistenceUseType(), 
					   null, 
					   "persistenceUse", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_PersistentStoreDir(), 
					   theXMLTypePackage.getString(), 
					   "persistentStoreDir", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_Pool(), 
					   this.getPoolType(), 
					   null, 
					   "pool", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_PrincipalName(), 
					   theXMLTypePackage.getString(), 
					   "principalName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ProviderUrl(), 
					   theXMLTypePackage.getString(), 
					   "providerUrl", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ReadTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "readTimeoutSeconds", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_ReferenceDescriptor(), 
					   this.getReferenceDescriptorType(), 
					   null, 
					   "referenceDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ReplicationType(), 
					   theXMLTypePackage.getString(), 
					   "replicationType", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ResEnvRefName(), 
					   theXMLTypePackage.getString(), 
					   "resEnvRefName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_ResourceDescription(), 
					   this.getResourceDescriptionType(), 
					   null, 
					   "resourceDescription", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_ResourceEnvDescription(), 
					   this.getResourceEnvDescriptionType(), 
					   null, 
					   "resourceEnvDescription", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_ResRefName(), 
					   theXMLTypePackage.getString(), 
					   "resRefName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_RoleName(), 
					   theXMLTypePackage.getString(), 
					   "roleName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_RunAsIdentityPrincipal(), 
					   theXMLTypePackage.getString(), 
					   "runAsIdentityPrincipal", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_SecurityRoleAssignment(), 
					   this.getSecurityRoleAssignmentType(), 
					   null, 
					   "securityRoleAssignment", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_StatefulSessionCache(), 
					   this.getStatefulSessionCacheType(), 
					   null, 
					   "statefulSessionCache", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_StatefulSessionClustering(), 
					   this.getStatefulSessionClusteringType(), 
					   null, 
					   "statefulSessionClustering", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_StatefulSessionDescriptor(), 
					   this.getStatefulSessionDescriptorType(), 
					   null, 
					   "statefulSessionDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_StatelessBeanCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanCallRouterClassName", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_StatelessBeanIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanIsClusterable", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_StatelessBeanLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanLoadAlgorithm", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_StatelessBeanMethodsAreIdempotent(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanMethodsAreIdempotent", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_StatelessClustering(), 
					   this.getStatelessClusteringType(), 
					   null, 
					   "statelessClustering", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_StatelessSessionDescriptor(), 
					   this.getStatelessSessionDescriptorType(), 
					   null, 
					   "statelessSessionDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_TransactionDescriptor(), 
					   this.getTransactionDescriptorType(), 
					   null, 
					   "transactionDescriptor", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_TransactionIsolation(), 
					   this.getTransactionIsolationType(), 
					   null, 
					   "transactionIsolation", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_TransTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "transTimeoutSeconds", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_TypeIdentifier(), 
					   theXMLTypePackage.getString(), 
					   "typeIdentifier", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_TypeStorage(), 
					   theXMLTypePackage.getString(), 
					   "typeStorage", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_TypeVersion(), 
					   theXMLTypePackage.getString(), 
					   "typeVersion", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		initEAttribute(getDocumentRoot_UseServersideStubs(), 
					   theXMLTypePackage.getString(), 
					   "useServersideStubs", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   false, 
					   true, 
					   true);		
		// A descriptor's top element resolves through this reference to WeblogicEjbJarType,
		// defined near the end.
		initEReference(getDocumentRoot_WeblogicEjbJar(), 
					   this.getWeblogicEjbJarType(), 
					   null, 
					   "weblogicEjbJar", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		initEReference(getDocumentRoot_WeblogicEnterpriseBean(), 
					   this.getWeblogicEnterpriseBeanType(), 
					   null, 
					   "weblogicEnterpriseBean", 
					   null, 
					   0, 
					   -2, 
					   null, 
					   true, 
					   true, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   true, 
					   true);		
		// From here on, each type repeats the DocumentRoot lookup. The local class is also passed
		// to each of its features as the container class.
		Class ejbLocalRefTypeCls = ejbLocalReferenceDescriptionTypeClass;
		if (ejbLocalRefTypeCls == null)
		{
		  try
		  {
		    ejbLocalRefTypeCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  ejbLocalReferenceDescriptionTypeClass = ejbLocalRefTypeCls;
		}
		// EjbLocalReferenceDescriptionType and EjbReferenceDescriptionType define the same two
		// required strings. Only the EClass and the instance class differ.
		initEClass(ejbLocalReferenceDescriptionTypeEClass, ejbLocalRefTypeCls, "EjbLocalReferenceDescriptionType", false, false, true);		
		// After the name, the arguments are: default value, lower bound, upper bound, container
		// class, then transient, volatile, changeable, unsettable, ID, unique, derived, ordered.
		// Attributes of the ordinary types are persistent, changeable, non-unique and ordered. A
		// lower bound of 1 does not stop a null from being set; the bound is checked only when the
		// object is validated.
		initEAttribute(getEjbLocalReferenceDescriptionType_EjbRefName(), 
					   theXMLTypePackage.getString(), 
					   "ejbRefName", 
					   null, 
					   1, 
					   1, 
					   ejbLocalRefTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEjbLocalReferenceDescriptionType_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   1, 
					   1, 
					   ejbLocalRefTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class ejbRefTypeCls = ejbReferenceDescriptionTypeClass;
		if (ejbRefTypeCls == null)
		{
		  try
		  {
		    ejbRefTypeCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  ejbReferenceDescriptionTypeClass = ejbRefTypeCls;
		}
		initEClass(ejbReferenceDescriptionTypeEClass, ejbRefTypeCls, "EjbReferenceDescriptionType", false, false, true);		
		initEAttribute(getEjbReferenceDescriptionType_EjbRefName(), 
					   theXMLTypePackage.getString(), 
					   "ejbRefName", 
					   null, 
					   1, 
					   1, 
					   ejbRefTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEjbReferenceDescriptionType_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   1, 
					   1, 
					   ejbRefTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class entityCacheCls = entityCacheTypeClass;
		if (entityCacheCls == null)
		{
		  try
		  {
		    entityCacheCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  entityCacheTypeClass = entityCacheCls;
		}
		initEClass(entityCacheTypeEClass, entityCacheCls, "EntityCacheType", false, false, true);		
		// All four entity cache settings are optional (0..1) strings, including the
		// numeric-sounding ones. maxBeansInCache "1000" or idleTimeoutSeconds "600" are kept as
		// the text written, and nothing here checks that they are numbers.
		initEAttribute(getEntityCacheType_MaxBeansInCache(), 
					   theXMLTypePackage.getString(), 
					   "maxBeansInCache", 
					   null, 
					   0, 
					   1, 
					   entityCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityCacheType_IdleTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "idleTimeoutSeconds", 
					   null, 
					   0, 
					   1, 
					   entityCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityCacheType_ReadTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "readTimeoutSeconds", 
					   null, 
					   0, 
					   1, 
					   entityCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityCacheType_ConcurrencyStrategy(), 
					   theXMLTypePackage.getString(), 
					   "concurrencyStrategy", 
					   null, 
					   0, 
					   1, 
					   entityCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class entityClusteringCls = entityClusteringTypeClass;
		if (entityClusteringCls == null)
		{
		  try
		  {
		    entityClusteringCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  entityClusteringTypeClass = entityClusteringCls;
		}
		initEClass(entityClusteringTypeEClass, entityClusteringCls, "EntityClusteringType", false, false, true);		
		initEAttribute(getEntityClusteringType_HomeIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "homeIsClusterable", 
					   null, 
					   0, 
					   1, 
					   entityClusteringCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityClusteringType_HomeLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "homeLoadAlgorithm", 
					   null, 
					   0, 
					   1, 
					   entityClusteringCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityClusteringType_HomeCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "homeCallRouterClassName", 
					   null, 
					   0, 
					   1, 
					   entityClusteringCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getEntityClusteringType_UseServersideStubs(), 
					   theXMLTypePackage.getString(), 
					   "useServersideStubs", 
					   null, 
					   0, 
					   1, 
					   entityClusteringCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class entityDescCls = entityDescriptorTypeClass;
		if (entityDescCls == null)
		{
		  try
		  {
		    entityDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  entityDescriptorTypeClass = entityDescCls;
		}
		// The entity descriptor groups six optional single children: pool, cache, lifecycle,
		// persistence, clustering and invalidation target. All are containments.
		initEClass(entityDescriptorTypeEClass, entityDescCls, "EntityDescriptorType", false, false, true);		
		// After the name, the arguments are: opposite end, name, default value, lower bound, upper
		// bound, container class, then transient, volatile, changeable, containment, resolve
		// proxies, unsettable, unique, derived, ordered. Each reference here is a changeable
		// containment, so a PoolType object has one parent. Adding it under another descriptor
		// removes it from the first.
		initEReference(getEntityDescriptorType_Pool(), 
					   this.getPoolType(), 
					   null, 
					   "pool", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getEntityDescriptorType_EntityCache(), 
					   this.getEntityCacheType(), 
					   null, 
					   "entityCache", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getEntityDescriptorType_Lifecycle(), 
					   this.getLifecycleType(), 
					   null, 
					   "lifecycle", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getEntityDescriptorType_Persistence(), 
					   this.getPersistenceType(), 
					   null, 
					   "persistence", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getEntityDescriptorType_EntityClustering(), 
					   this.getEntityClusteringType(), 
					   null, 
					   "entityClustering", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getEntityDescriptorType_InvalidationTarget(), 
					   this.getInvalidationTargetType(), 
					   null, 
					   "invalidationTarget", 
					   null, 
					   0, 
					   1, 
					   entityDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class invalidationCls = invalidationTargetTypeClass;
		if (invalidationCls == null)
		{
		  try
		  {
		    invalidationCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  invalidationTargetTypeClass = invalidationCls;
		}
		initEClass(invalidationTargetTypeEClass, invalidationCls, "InvalidationTargetType", false, false, true);		
		// The single attribute is required (1..1).
		initEAttribute(getInvalidationTargetType_EjbName(), 
					   theXMLTypePackage.getString(), 
					   "ejbName", 
					   null, 
					   1, 
					   1, 
					   invalidationCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class lifecycleCls = lifecycleTypeClass;
		if (lifecycleCls == null)
		{
		  try
		  {
		    lifecycleCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  lifecycleTypeClass = lifecycleCls;
		}
		initEClass(lifecycleTypeEClass, lifecycleCls, "LifecycleType", false, false, true);		
		// passivationStrategy is optional. LifecycleType is contained by both EntityDescriptorType
		// and StatefulSessionDescriptorType.
		initEAttribute(getLifecycleType_PassivationStrategy(), 
					   theXMLTypePackage.getString(), 
					   "passivationStrategy", 
					   null, 
					   0, 
					   1, 
					   lifecycleCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class mdCls = messageDrivenDescriptorTypeClass;
		if (mdCls == null)
		{
		  try
		  {
		    mdCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  messageDrivenDescriptorTypeClass = mdCls;
		}
		initEClass(messageDrivenDescriptorTypeEClass, mdCls, "MessageDrivenDescriptorType", false, false, true);		
		// The message-driven descriptor has an optional pool and six optional strings.
		// jmsPollingIntervalSeconds is text, like the other numeric settings.
		initEReference(getMessageDrivenDescriptorType_Pool(), 
					   this.getPoolType(), 
					   null, 
					   "pool", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_DestinationJndiName(), 
					   theXMLTypePackage.getString(), 
					   "destinationJndiName", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_InitialContextFactory(), 
					   theXMLTypePackage.getString(), 
					   "initialContextFactory", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_ProviderUrl(), 
					   theXMLTypePackage.getString(), 
					   "providerUrl", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), 
					   theXMLTypePackage.getString(), 
					   "connectionFactoryJndiName", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), 
					   theXMLTypePackage.getString(), 
					   "jmsPollingIntervalSeconds", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMessageDrivenDescriptorType_JmsClientId(), 
					   theXMLTypePackage.getString(), 
					   "jmsClientId", 
					   null, 
					   0, 
					   1, 
					   mdCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class methodParamsCls = methodParamsTypeClass;
		if (methodParamsCls == null)
		{
		  try
		  {
		    methodParamsCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  methodParamsTypeClass = methodParamsCls;
		}
		initEClass(methodParamsTypeEClass, methodParamsCls, "MethodParamsType", false, false, true);		
		// methodParam is an unbounded (-1), non-unique, ordered list of strings, so a signature
		// keeps duplicates and order. For example, parameters (String, String, int) are stored as
		// three entries, and the first two are equal. An empty list is valid because the lower
		// bound is 0.
		initEAttribute(getMethodParamsType_MethodParam(), 
					   theXMLTypePackage.getString(), 
					   "methodParam", 
					   null, 
					   0, 
					   -1, 
					   methodParamsCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class methodCls = methodTypeClass;
		if (methodCls == null)
		{
		  try
		  {
		    methodCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  methodTypeClass = methodCls;
		}
		// Of MethodType's five features, only ejbName and methodName are required (1..1).
		// description and methodIntf are optional, and methodParams is an optional containment.
		initEClass(methodTypeEClass, methodCls, "MethodType", false, false, true);		
		initEAttribute(getMethodType_Description(), 
					   theXMLTypePackage.getString(), 
					   "description", 
					   null, 
					   0, 
					   1, 
					   methodCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMethodType_EjbName(), 
					   theXMLTypePackage.getString(), 
					   "ejbName", 
					   null, 
					   1, 
					   1, 
					   methodCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMethodType_MethodIntf(), 
					   theXMLTypePackage.getString(), 
					   "methodIntf", 
					   null, 
					   0, 
					   1, 
					   methodCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getMethodType_MethodName(), 
					   theXMLTypePackage.getString(), 
					   "methodName", 
					   null, 
					   1, 
					   1, 
					   methodCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEReference(getMethodType_MethodParams(), 
					   this.getMethodParamsType(), 
					   null, 
					   "methodParams", 
					   null, 
					   0, 
					   1, 
					   methodCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class persistenceCls = persistenceTypeClass;
		if (persistenceCls == null)
		{
		  try
		  {
		    persistenceCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  persistenceTypeClass = persistenceCls;
		}
		initEClass(persistenceTypeEClass, persistenceCls, "PersistenceType", false, false, true);		
		initEAttribute(getPersistenceType_IsModifiedMethodName(), 
					   theXMLTypePackage.getString(), 
					   "isModifiedMethodName", 
					   null, 
					   0, 
					   1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPersistenceType_DelayUpdatesUntilEndOfTx(), 
					   theXMLTypePackage.getString(), 
					   "delayUpdatesUntilEndOfTx", 
					   null, 
					   0, 
					   1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPersistenceType_FindersLoadBean(), 
					   theXMLTypePackage.getString(), 
					   "findersLoadBean", 
					   null, 
					   0, 
					   1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// persistenceType is the only list in PersistenceType (0..-1). The persistenceUse
		// reference next to it is a single optional element, so a descriptor may list several
		// persistence types but holds at most one persistenceUse.
		initEReference(getPersistenceType_PersistenceType(), 
					   this.getPersistenceTypeType(), 
					   null, 
					   "persistenceType", 
					   null, 
					   0, 
					   -1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEAttribute(getPersistenceType_DbIsShared(), 
					   theXMLTypePackage.getString(), 
					   "dbIsShared", 
					   null, 
					   0, 
					   1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEReference(getPersistenceType_PersistenceUse(), 
					   this.getPersistenceUseType(), 
					   null, 
					   "persistenceUse", 
					   null, 
					   0, 
					   1, 
					   persistenceCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class persistenceTypeCls = persistenceTypeTypeClass;
		if (persistenceTypeCls == null)
		{
		  try
		  {
		    persistenceTypeCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  persistenceTypeTypeClass = persistenceTypeCls;
		}
		initEClass(persistenceTypeTypeEClass, persistenceTypeCls, "PersistenceTypeType", false, false, true);		
		// All three parts are required. PersistenceUseType below repeats typeIdentifier and
		// typeVersion but has no typeStorage.
		initEAttribute(getPersistenceTypeType_TypeIdentifier(), 
					   theXMLTypePackage.getString(), 
					   "typeIdentifier", 
					   null, 
					   1, 
					   1, 
					   persistenceTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPersistenceTypeType_TypeVersion(), 
					   theXMLTypePackage.getString(), 
					   "typeVersion", 
					   null, 
					   1, 
					   1, 
					   persistenceTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPersistenceTypeType_TypeStorage(), 
					   theXMLTypePackage.getString(), 
					   "typeStorage", 
					   null, 
					   1, 
					   1, 
					   persistenceTypeCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class persistenceUseCls = persistenceUseTypeClass;
		if (persistenceUseCls == null)
		{
		  try
		  {
		    persistenceUseCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  persistenceUseTypeClass = persistenceUseCls;
		}
		initEClass(persistenceUseTypeEClass, persistenceUseCls, "PersistenceUseType", false, false, true);		
		initEAttribute(getPersistenceUseType_TypeIdentifier(), 
					   theXMLTypePackage.getString(), 
					   "typeIdentifier", 
					   null, 
					   1, 
					   1, 
					   persistenceUseCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPersistenceUseType_TypeVersion(), 
					   theXMLTypePackage.getString(), 
					   "typeVersion", 
					   null, 
					   1, 
					   1, 
					   persistenceUseCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class poolCls = poolTypeClass;
		if (poolCls == null)
		{
		  try
		  {
		    poolCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  poolTypeClass = poolCls;
		}
		initEClass(poolTypeEClass, poolCls, "PoolType", false, false, true);		
		// Both pool sizes are optional strings, for example maxBeansInFreePool "100" and
		// initialBeansInFreePool "10". No relation between the two is enforced here.
		initEAttribute(getPoolType_MaxBeansInFreePool(), 
					   theXMLTypePackage.getString(), 
					   "maxBeansInFreePool", 
					   null, 
					   0, 
					   1, 
					   poolCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getPoolType_InitialBeansInFreePool(), 
					   theXMLTypePackage.getString(), 
					   "initialBeansInFreePool", 
					   null, 
					   0, 
					   1, 
					   poolCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class refDescCls = referenceDescriptorTypeClass;
		if (refDescCls == null)
		{
		  try
		  {
		    refDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  referenceDescriptorTypeClass = refDescCls;
		}
		initEClass(referenceDescriptorTypeEClass, refDescCls, "ReferenceDescriptorType", false, false, true);		
		// ReferenceDescriptorType holds four unbounded containment lists (0..-1), and empty lists
		// are valid.
		initEReference(getReferenceDescriptorType_ResourceDescription(), 
					   this.getResourceDescriptionType(), 
					   null, 
					   "resourceDescription", 
					   null, 
					   0, 
					   -1, 
					   refDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getReferenceDescriptorType_ResourceEnvDescription(), 
					   this.getResourceEnvDescriptionType(), 
					   null, 
					   "resourceEnvDescription", 
					   null, 
					   0, 
					   -1, 
					   refDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getReferenceDescriptorType_EjbReferenceDescription(), 
					   this.getEjbReferenceDescriptionType(), 
					   null, 
					   "ejbReferenceDescription", 
					   null, 
					   0, 
					   -1, 
					   refDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getReferenceDescriptorType_EjbLocalReferenceDescription(), 
					   this.getEjbLocalReferenceDescriptionType(), 
					   null, 
					   "ejbLocalReferenceDescription", 
					   null, 
					   0, 
					   -1, 
					   refDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class resDescCls = resourceDescriptionTypeClass;
		if (resDescCls == null)
		{
		  try
		  {
		    resDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  resourceDescriptionTypeClass = resDescCls;
		}
		initEClass(resourceDescriptionTypeEClass, resDescCls, "ResourceDescriptionType", false, false, true);		
		// Both strings are required (1..1).
		initEAttribute(getResourceDescriptionType_ResRefName(), 
					   theXMLTypePackage.getString(), 
					   "resRefName", 
					   null, 
					   1, 
					   1, 
					   resDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getResourceDescriptionType_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   1, 
					   1, 
					   resDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class resEnvDescCls = resourceEnvDescriptionTypeClass;
		if (resEnvDescCls == null)
		{
		  try
		  {
		    resEnvDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  resourceEnvDescriptionTypeClass = resEnvDescCls;
		}
		initEClass(resourceEnvDescriptionTypeEClass, resEnvDescCls, "ResourceEnvDescriptionType", false, false, true);		
		// Both strings are required (1..1), mirroring ResourceDescriptionType.
		initEAttribute(getResourceEnvDescriptionType_ResEnvRefName(), 
					   theXMLTypePackage.getString(), 
					   "resEnvRefName", 
					   null, 
					   1, 
					   1, 
					   resEnvDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getResourceEnvDescriptionType_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   1, 
					   1, 
					   resEnvDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class secRoleCls = securityRoleAssignmentTypeClass;
		if (secRoleCls == null)
		{
		  try
		  {
		    secRoleCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  securityRoleAssignmentTypeClass = secRoleCls;
		}
		initEClass(securityRoleAssignmentTypeEClass, secRoleCls, "SecurityRoleAssignmentType", false, false, true);		
		initEAttribute(getSecurityRoleAssignmentType_RoleName(), 
					   theXMLTypePackage.getString(), 
					   "roleName", 
					   null, 
					   1, 
					   1, 
					   secRoleCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// roleName is a single required string, and principalName needs at least one entry
		// (1..-1). A role assignment with an empty principal list fails validation.
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(), 
					   theXMLTypePackage.getString(), 
					   "principalName", 
					   null, 
					   1, 
					   -1, 
					   secRoleCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class statefulCacheCls = statefulSessionCacheTypeClass;
		if (statefulCacheCls == null)
		{
		  try
		  {
		    statefulCacheCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  statefulSessionCacheTypeClass = statefulCacheCls;
		}
		initEClass(statefulSessionCacheTypeEClass, statefulCacheCls, "StatefulSessionCacheType", false, false, true);		
		// The stateful cache settings are all optional strings, and cacheType is free text as
		// well.
		initEAttribute(getStatefulSessionCacheType_MaxBeansInCache(), 
					   theXMLTypePackage.getString(), 
					   "maxBeansInCache", 
					   null, 
					   0, 
					   1, 
					   statefulCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionCacheType_IdleTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "idleTimeoutSeconds", 
					   null, 
					   0, 
					   1, 
					   statefulCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionCacheType_CacheType(), 
					   theXMLTypePackage.getString(), 
					   "cacheType", 
					   null, 
					   0, 
					   1, 
					   statefulCacheCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class statefulClustCls = statefulSessionClusteringTypeClass;
		if (statefulClustCls == null)
		{
		  try
		  {
		    statefulClustCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  statefulSessionClusteringTypeClass = statefulClustCls;
		}
		initEClass(statefulSessionClusteringTypeEClass, statefulClustCls, "StatefulSessionClusteringType", false, false, true);		
		// These are the same four clustering names as in EntityClusteringType plus
		// replicationType. All are optional strings.
		initEAttribute(getStatefulSessionClusteringType_HomeIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "homeIsClusterable", 
					   null, 
					   0, 
					   1, 
					   statefulClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionClusteringType_HomeLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "homeLoadAlgorithm", 
					   null, 
					   0, 
					   1, 
					   statefulClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionClusteringType_HomeCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "homeCallRouterClassName", 
					   null, 
					   0, 
					   1, 
					   statefulClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionClusteringType_UseServersideStubs(), 
					   theXMLTypePackage.getString(), 
					   "useServersideStubs", 
					   null, 
					   0, 
					   1, 
					   statefulClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionClusteringType_ReplicationType(), 
					   theXMLTypePackage.getString(), 
					   "replicationType", 
					   null, 
					   0, 
					   1, 
					   statefulClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class statefulDescCls = statefulSessionDescriptorTypeClass;
		if (statefulDescCls == null)
		{
		  try
		  {
		    statefulDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  statefulSessionDescriptorTypeClass = statefulDescCls;
		}
		initEClass(statefulSessionDescriptorTypeEClass, statefulDescCls, "StatefulSessionDescriptorType", false, false, true);		
		// The stateful session descriptor has optional cache, lifecycle and clustering children
		// and two optional strings.
		initEReference(getStatefulSessionDescriptorType_StatefulSessionCache(), 
					   this.getStatefulSessionCacheType(), 
					   null, 
					   "statefulSessionCache", 
					   null, 
					   0, 
					   1, 
					   statefulDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getStatefulSessionDescriptorType_Lifecycle(), 
					   this.getLifecycleType(), 
					   null, 
					   "lifecycle", 
					   null, 
					   0, 
					   1, 
					   statefulDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionDescriptorType_PersistentStoreDir(), 
					   theXMLTypePackage.getString(), 
					   "persistentStoreDir", 
					   null, 
					   0, 
					   1, 
					   statefulDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEReference(getStatefulSessionDescriptorType_StatefulSessionClustering(), 
					   this.getStatefulSessionClusteringType(), 
					   null, 
					   "statefulSessionClustering", 
					   null, 
					   0, 
					   1, 
					   statefulDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEAttribute(getStatefulSessionDescriptorType_AllowConcurrentCalls(), 
					   theXMLTypePackage.getString(), 
					   "allowConcurrentCalls", 
					   null, 
					   0, 
					   1, 
					   statefulDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class statelessClustCls = statelessClusteringTypeClass;
		if (statelessClustCls == null)
		{
		  try
		  {
		    statelessClustCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  statelessClusteringTypeClass = statelessClustCls;
		}
		initEClass(statelessClusteringTypeEClass, statelessClustCls, "StatelessClusteringType", false, false, true);		
		// StatelessClusteringType adds four statelessBean settings to the four home settings. All
		// eight are optional strings, so a yes/no setting such as
		// statelessBeanMethodsAreIdempotent holds text like "true".
		initEAttribute(getStatelessClusteringType_HomeIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "homeIsClusterable", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_HomeLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "homeLoadAlgorithm", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_HomeCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "homeCallRouterClassName", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_UseServersideStubs(), 
					   theXMLTypePackage.getString(), 
					   "useServersideStubs", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_StatelessBeanIsClusterable(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanIsClusterable", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanLoadAlgorithm", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_StatelessBeanCallRouterClassName(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanCallRouterClassName", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), 
					   theXMLTypePackage.getString(), 
					   "statelessBeanMethodsAreIdempotent", 
					   null, 
					   0, 
					   1, 
					   statelessClustCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class statelessDescCls = statelessSessionDescriptorTypeClass;
		if (statelessDescCls == null)
		{
		  try
		  {
		    statelessDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  statelessSessionDescriptorTypeClass = statelessDescCls;
		}
		initEClass(statelessSessionDescriptorTypeEClass, statelessDescCls, "StatelessSessionDescriptorType", false, false, true);		
		// The stateless descriptor holds at most one pool and one clustering element.
		initEReference(getStatelessSessionDescriptorType_Pool(), 
					   this.getPoolType(), 
					   null, 
					   "pool", 
					   null, 
					   0, 
					   1, 
					   statelessDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getStatelessSessionDescriptorType_StatelessClustering(), 
					   this.getStatelessClusteringType(), 
					   null, 
					   "statelessClustering", 
					   null, 
					   0, 
					   1, 
					   statelessDescCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class txDescCls = transactionDescriptorTypeClass;
		if (txDescCls == null)
		{
		  try
		  {
		    txDescCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  transactionDescriptorTypeClass = txDescCls;
		}
		initEClass(transactionDescriptorTypeEClass, txDescCls, "TransactionDescriptorType", false, false, true);		
		// transTimeoutSeconds is an optional string such as "30", not an integer feature.
		initEAttribute(getTransactionDescriptorType_TransTimeoutSeconds(), 
					   theXMLTypePackage.getString(), 
					   "transTimeoutSeconds", 
					   null, 
					   0, 
					   1, 
					   txDescCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		Class txIsoCls = transactionIsolationTypeClass;
		if (txIsoCls == null)
		{
		  try
		  {
		    txIsoCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  transactionIsolationTypeClass = txIsoCls;
		}
		initEClass(transactionIsolationTypeEClass, txIsoCls, "TransactionIsolationType", false, false, true);		
		// isolationLevel is required, and the method list below needs at least one entry (1..-1).
		// An isolation setting with no method fails validation.
		initEAttribute(getTransactionIsolationType_IsolationLevel(), 
					   theXMLTypePackage.getString(), 
					   "isolationLevel", 
					   null, 
					   1, 
					   1, 
					   txIsoCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		// This is a containment list of MethodType, so one MethodType object cannot sit in two
		// isolation elements at once.
		initEReference(getTransactionIsolationType_Method(), 
					   this.getMethodType(), 
					   null, 
					   "method", 
					   null, 
					   1, 
					   -1, 
					   txIsoCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class wlEjbJarCls = weblogicEjbJarTypeClass;
		if (wlEjbJarCls == null)
		{
		  try
		  {
		    wlEjbJarCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  weblogicEjbJarTypeClass = wlEjbJarCls;
		}
		initEClass(weblogicEjbJarTypeEClass, wlEjbJarCls, "WeblogicEjbJarType", false, false, true);		
		// This is the root type: an optional description and three unbounded containment lists. A
		// descriptor with all three lists empty is valid at this level.
		initEAttribute(getWeblogicEjbJarType_Description(), 
					   theXMLTypePackage.getString(), 
					   "description", 
					   null, 
					   0, 
					   1, 
					   wlEjbJarCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEReference(getWeblogicEjbJarType_WeblogicEnterpriseBean(), 
					   this.getWeblogicEnterpriseBeanType(), 
					   null, 
					   "weblogicEnterpriseBean", 
					   null, 
					   0, 
					   -1, 
					   wlEjbJarCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEjbJarType_SecurityRoleAssignment(), 
					   this.getSecurityRoleAssignmentType(), 
					   null, 
					   "securityRoleAssignment", 
					   null, 
					   0, 
					   -1, 
					   wlEjbJarCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEjbJarType_TransactionIsolation(), 
					   this.getTransactionIsolationType(), 
					   null, 
					   "transactionIsolation", 
					   null, 
					   0, 
					   -1, 
					   wlEjbJarCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		Class wlEntBeanCls = weblogicEnterpriseBeanTypeClass;
		if (wlEntBeanCls == null)
		{
		  try
		  {
		    wlEntBeanCls = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType");
		  }
		  catch (ClassNotFoundException e)
		  {
		    throw new NoClassDefFoundError(e.getMessage());
		  }
		  weblogicEnterpriseBeanTypeClass = wlEntBeanCls;
		}
		initEClass(weblogicEnterpriseBeanTypeEClass, wlEntBeanCls, "WeblogicEnterpriseBeanType", false, false, true);		
		// ejbName is the only required feature of WeblogicEnterpriseBeanType. Nothing in these
		// bounds limits the descriptor kinds to one, so a bean may carry entity, stateless,
		// stateful and message-driven descriptors together, each 0..1.
		initEAttribute(getWeblogicEnterpriseBeanType_EjbName(), 
					   theXMLTypePackage.getString(), 
					   "ejbName", 
					   null, 
					   1, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_EntityDescriptor(), 
					   this.getEntityDescriptorType(), 
					   null, 
					   "entityDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), 
					   this.getStatelessSessionDescriptorType(), 
					   null, 
					   "statelessSessionDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), 
					   this.getStatefulSessionDescriptorType(), 
					   null, 
					   "statefulSessionDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), 
					   this.getMessageDrivenDescriptorType(), 
					   null, 
					   "messageDrivenDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_TransactionDescriptor(), 
					   this.getTransactionDescriptorType(), 
					   null, 
					   "transactionDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEReference(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), 
					   this.getReferenceDescriptorType(), 
					   null, 
					   "referenceDescriptor", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   true, 
					   false, 
					   false, 
					   true, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_EnableCallByReference(), 
					   theXMLTypePackage.getString(), 
					   "enableCallByReference", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_ClientsOnSameServer(), 
					   theXMLTypePackage.getString(), 
					   "clientsOnSameServer", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(), 
					   theXMLTypePackage.getString(), 
					   "runAsIdentityPrincipal", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_JndiName(), 
					   theXMLTypePackage.getString(), 
					   "jndiName", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_LocalJndiName(), 
					   theXMLTypePackage.getString(), 
					   "localJndiName", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		
		initEAttribute(getWeblogicEnterpriseBeanType_DispatchPolicy(), 
					   theXMLTypePackage.getString(), 
					   "dispatchPolicy", 
					   null, 
					   0, 
					   1, 
					   wlEntBeanCls, 
					   false, 
					   false, 
					   true, 
					   false, 
					   false, 
					   false, 
					   false, 
					   true);		

		// Create resource
		createResource("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd");

		// Create annotations
		createExtendedMetaDataAnnotations();
	}

    /**
     * Registers the XML name and content kind for every class and feature of the package. It must
     * run only after the EClass fields and their features exist, because every field starts out
     * null. Each class annotation is followed by the annotations for that class's own features.
     * Call order matters only in that each target must already exist.
     */
    protected void createExtendedMetaDataAnnotations() {
        // The source must equal the ExtendedMetaData annotation URI exactly. The XML load and save
        // ignore annotations under any other source, and every class and feature would fall back
        // to its Java name.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        // Each details array is read as alternating key and value entries, so its length must be
        // even. One dropped value shifts every later key into a value slot. Setting qualified to
        // false makes ExtendedMetaData report no namespace for this package. The package namespace
        // URI is therefore not written on elements, and every ##targetNamespace below resolves to
        // no namespace either. Setting it to true would move every element into the package
        // namespace, and documents written with unqualified element names would stop matching
        // these features.
        addAnnotation(this, source, new String[]{"qualified", "false"});
        // A document root is the class whose extended metadata name is empty, and EMF finds it by
        // that empty name. Giving this class a name would stop it being recognised as the root
        // that maps top-level elements. Kind mixed lets it hold text as well as elements.
        addAnnotation(this.documentRootEClass, source, new String[]{"name", "", "kind", "mixed"});
        // The elementWildcard kind with the :mixed name is the form ExtendedMetaData looks for to
        // identify the mixed feature map of a class. Renaming it would leave the document root
        // without one.
        addAnnotation(getDocumentRoot_Mixed(), source, new String[]{"kind", "elementWildcard", "name", ":mixed"});
        // Maps the xmlns prefix declarations of the root element, so prefixes read on load can be
        // written back on save.
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[]{"kind", "attribute", "name", "xmlns:prefix"});
        // Maps the xsi:schemaLocation attribute of the root element, so a schema hint read on load
        // can be written back on save.
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[]{"kind", "attribute", "name", "xsi:schemaLocation"});
        // From here to the end of the document root entries, each feature is tied to one top-level
        // element name. The parser and serializer match this name string, so it must equal the tag
        // exactly, including hyphens and case. The Java feature name plays no part in the match.
        addAnnotation(getDocumentRoot_AllowConcurrentCalls(), source, new String[]{"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_CacheType(), source, new String[]{"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ClientsOnSameServer(), source, new String[]{"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ConcurrencyStrategy(), source, new String[]{"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ConnectionFactoryJndiName(), source, new String[]{"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DbIsShared(), source, new String[]{"kind", "element", "name", "db-is-shared", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DelayUpdatesUntilEndOfTx(), source, new String[]{"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DestinationJndiName(), source, new String[]{"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DispatchPolicy(), source, new String[]{"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbLocalReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EnableCallByReference(), source, new String[]{"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityCache(), source, new String[]{"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityClustering(), source, new String[]{"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityDescriptor(), source, new String[]{"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_FindersLoadBean(), source, new String[]{"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InitialBeansInFreePool(), source, new String[]{"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InitialContextFactory(), source, new String[]{"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InvalidationTarget(), source, new String[]{"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IsModifiedMethodName(), source, new String[]{"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IsolationLevel(), source, new String[]{"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JmsClientId(), source, new String[]{"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JmsPollingIntervalSeconds(), source, new String[]{"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_LocalJndiName(), source, new String[]{"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MaxBeansInFreePool(), source, new String[]{"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MessageDrivenDescriptor(), source, new String[]{"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Method(), source, new String[]{"kind", "element", "name", "method", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodIntf(), source, new String[]{"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodName(), source, new String[]{"kind", "element", "name", "method-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodParam(), source, new String[]{"kind", "element", "name", "method-param", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodParams(), source, new String[]{"kind", "element", "name", "method-params", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PassivationStrategy(), source, new String[]{"kind", "element", "name", "passivation-strategy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Persistence(), source, new String[]{"kind", "element", "name", "persistence", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistenceType(), source, new String[]{"kind", "element", "name", "persistence-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistenceUse(), source, new String[]{"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistentStoreDir(), source, new String[]{"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PrincipalName(), source, new String[]{"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ProviderUrl(), source, new String[]{"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReadTimeoutSeconds(), source, new String[]{"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReferenceDescriptor(), source, new String[]{"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReplicationType(), source, new String[]{"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResEnvRefName(), source, new String[]{"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResourceDescription(), source, new String[]{"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResourceEnvDescription(), source, new String[]{"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResRefName(), source, new String[]{"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_RoleName(), source, new String[]{"kind", "element", "name", "role-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_RunAsIdentityPrincipal(), source, new String[]{"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[]{"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionCache(), source, new String[]{"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionClustering(), source, new String[]{"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanCallRouterClassName(), source, new String[]{"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanIsClusterable(), source, new String[]{"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanLoadAlgorithm(), source, new String[]{"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanMethodsAreIdempotent(), source, new String[]{"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessClustering(), source, new String[]{"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransactionDescriptor(), source, new String[]{"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransactionIsolation(), source, new String[]{"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransTimeoutSeconds(), source, new String[]{"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeStorage(), source, new String[]{"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_WeblogicEjbJar(), source, new String[]{"kind", "element", "name", "weblogic-ejb-jar", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_WeblogicEnterpriseBean(), source, new String[]{"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"});
        // Anonymous complex types take the element name plus _._type as their type name, so this
        // class stands for the type declared inside the ejb-local-reference-description element.
        // Kind elementOnly means only child elements are expected, with no text between them.
        addAnnotation(this.ejbLocalReferenceDescriptionTypeEClass, source, new String[]{"name", "ejb-local-reference-description_._type", "kind", "elementOnly"});
        // Every feature of the complex types is mapped as kind element, so none of them is read
        // from an XML attribute. Local names such as ejb-ref-name and jndi-name repeat across
        // classes and again at the document root. ExtendedMetaData resolves a local element name
        // within its containing class, so these repeats do not collide.
        addAnnotation(getEjbLocalReferenceDescriptionType_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getEjbLocalReferenceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.ejbReferenceDescriptionTypeEClass, source, new String[]{"name", "ejb-reference-description_._type", "kind", "elementOnly"});
        addAnnotation(getEjbReferenceDescriptionType_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getEjbReferenceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        // entity-cache and stateful-session-cache both carry max-beans-in-cache and
        // idle-timeout-seconds. Only entity-cache adds read-timeout-seconds and
        // concurrency-strategy, and only stateful-session-cache adds cache-type.
        addAnnotation(this.entityCacheTypeEClass, source, new String[]{"name", "entity-cache_._type", "kind", "elementOnly"});
        addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_ReadTimeoutSeconds(), source, new String[]{"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_ConcurrencyStrategy(), source, new String[]{"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"});
        addAnnotation(this.entityClusteringTypeEClass, source, new String[]{"name", "entity-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getEntityClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        // The names pool and lifecycle are reused by the session and message-driven descriptors.
        // Each one is resolved against its own containing class, not against this one.
        addAnnotation(this.entityDescriptorTypeEClass, source, new String[]{"name", "entity-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getEntityDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_EntityCache(), source, new String[]{"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_Persistence(), source, new String[]{"kind", "element", "name", "persistence", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_EntityClustering(), source, new String[]{"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_InvalidationTarget(), source, new String[]{"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"});
        addAnnotation(this.invalidationTargetTypeEClass, source, new String[]{"name", "invalidation-target_._type", "kind", "elementOnly"});
        addAnnotation(getInvalidationTargetType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(this.lifecycleTypeEClass, source, new String[]{"name", "lifecycle_._type", "kind", "elementOnly"});
        addAnnotation(getLifecycleType_PassivationStrategy(), source, new String[]{"kind", "element", "name", "passivation-strategy", "namespace", "##targetNamespace"});
        addAnnotation(this.messageDrivenDescriptorTypeEClass, source, new String[]{"name", "message-driven-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getMessageDrivenDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_DestinationJndiName(), source, new String[]{"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_InitialContextFactory(), source, new String[]{"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_ProviderUrl(), source, new String[]{"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), source, new String[]{"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), source, new String[]{"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_JmsClientId(), source, new String[]{"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"});
        // These are the local method-param children of method-params. The document root also has
        // top-level method-param and method-params elements, which are separate features.
        addAnnotation(this.methodParamsTypeEClass, source, new String[]{"name", "method-params_._type", "kind", "elementOnly"});
        addAnnotation(getMethodParamsType_MethodParam(), source, new String[]{"kind", "element", "name", "method-param", "namespace", "##targetNamespace"});
        addAnnotation(this.methodTypeEClass, source, new String[]{"name", "method_._type", "kind", "elementOnly"});
        addAnnotation(getMethodType_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodIntf(), source, new String[]{"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodName(), source, new String[]{"kind", "element", "name", "method-name", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodParams(), source, new String[]{"kind", "element", "name", "method-params", "namespace", "##targetNamespace"});
        // persistenceTypeEClass is the type of the persistence element. persistenceTypeTypeEClass,
        // further down, is the type of the persistence-type child element. Likewise
        // getPersistenceType_PersistenceType is the persistence-type child of persistence, not the
        // class itself.
        addAnnotation(this.persistenceTypeEClass, source, new String[]{"name", "persistence_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceType_IsModifiedMethodName(), source, new String[]{"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_DelayUpdatesUntilEndOfTx(), source, new String[]{"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_FindersLoadBean(), source, new String[]{"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_PersistenceType(), source, new String[]{"kind", "element", "name", "persistence-type", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_DbIsShared(), source, new String[]{"kind", "element", "name", "db-is-shared", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_PersistenceUse(), source, new String[]{"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"});
        addAnnotation(this.persistenceTypeTypeEClass, source, new String[]{"name", "persistence-type_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceTypeType_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceTypeType_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceTypeType_TypeStorage(), source, new String[]{"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"});
        // persistence-use carries type-identifier and type-version like persistence-type, but has
        // no type-storage element.
        addAnnotation(this.persistenceUseTypeEClass, source, new String[]{"name", "persistence-use_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceUseType_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceUseType_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(this.poolTypeEClass, source, new String[]{"name", "pool_._type", "kind", "elementOnly"});
        addAnnotation(getPoolType_MaxBeansInFreePool(), source, new String[]{"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getPoolType_InitialBeansInFreePool(), source, new String[]{"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(this.referenceDescriptorTypeEClass, source, new String[]{"name", "reference-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getReferenceDescriptorType_ResourceDescription(), source, new String[]{"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_ResourceEnvDescription(), source, new String[]{"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_EjbReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_EjbLocalReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(this.resourceDescriptionTypeEClass, source, new String[]{"name", "resource-description_._type", "kind", "elementOnly"});
        addAnnotation(getResourceDescriptionType_ResRefName(), source, new String[]{"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getResourceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.resourceEnvDescriptionTypeEClass, source, new String[]{"name", "resource-env-description_._type", "kind", "elementOnly"});
        addAnnotation(getResourceEnvDescriptionType_ResEnvRefName(), source, new String[]{"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getResourceEnvDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.securityRoleAssignmentTypeEClass, source, new String[]{"name", "security-role-assignment_._type", "kind", "elementOnly"});
        addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[]{"kind", "element", "name", "role-name", "namespace", "##targetNamespace"});
        addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[]{"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionCacheTypeEClass, source, new String[]{"name", "stateful-session-cache_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionCacheType_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionCacheType_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionCacheType_CacheType(), source, new String[]{"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionClusteringTypeEClass, source, new String[]{"name", "stateful-session-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_ReplicationType(), source, new String[]{"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionDescriptorTypeEClass, source, new String[]{"name", "stateful-session-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionDescriptorType_StatefulSessionCache(), source, new String[]{"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_PersistentStoreDir(), source, new String[]{"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_StatefulSessionClustering(), source, new String[]{"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_AllowConcurrentCalls(), source, new String[]{"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"});
        // The four home-* and use-serverside-stubs elements match those in the entity and stateful
        // clustering types. The stateless-bean-* elements appear only in this type.
        addAnnotation(this.statelessClusteringTypeEClass, source, new String[]{"name", "stateless-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getStatelessClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanIsClusterable(), source, new String[]{"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), source, new String[]{"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanCallRouterClassName(), source, new String[]{"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), source, new String[]{"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"});
        addAnnotation(this.statelessSessionDescriptorTypeEClass, source, new String[]{"name", "stateless-session-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getStatelessSessionDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessSessionDescriptorType_StatelessClustering(), source, new String[]{"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"});
        addAnnotation(this.transactionDescriptorTypeEClass, source, new String[]{"name", "transaction-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getTransactionDescriptorType_TransTimeoutSeconds(), source, new String[]{"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(this.transactionIsolationTypeEClass, source, new String[]{"name", "transaction-isolation_._type", "kind", "elementOnly"});
        addAnnotation(getTransactionIsolationType_IsolationLevel(), source, new String[]{"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"});
        addAnnotation(getTransactionIsolationType_Method(), source, new String[]{"kind", "element", "name", "method", "namespace", "##targetNamespace"});
        // This type is named plain weblogic-ejb-jar, without the _._type suffix that every other
        // complex type here carries. Any lookup of this type by its XML type name must use the
        // bare element name.
        addAnnotation(this.weblogicEjbJarTypeEClass, source, new String[]{"name", "weblogic-ejb-jar", "kind", "elementOnly"});
        addAnnotation(getWeblogicEjbJarType_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_WeblogicEnterpriseBean(), source, new String[]{"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_SecurityRoleAssignment(), source, new String[]{"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_TransactionIsolation(), source, new String[]{"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"});
        // These annotations set only element names and the element-only content kind. Which
        // descriptors a bean may hold, and how many of each, are not set here.
        addAnnotation(this.weblogicEnterpriseBeanTypeEClass, source, new String[]{"name", "weblogic-enterprise-bean_._type", "kind", "elementOnly"});
        addAnnotation(getWeblogicEnterpriseBeanType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_EntityDescriptor(), source, new String[]{"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), source, new String[]{"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_TransactionDescriptor(), source, new String[]{"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), source, new String[]{"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_EnableCallByReference(), source, new String[]{"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_ClientsOnSameServer(), source, new String[]{"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(), source, new String[]{"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_LocalJndiName(), source, new String[]{"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_DispatchPolicy(), source, new String[]{"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"});
    }

	public EAttribute getEntityCacheType_ConcurrencyStrategy() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEntityClusteringType() {
		return entityClusteringTypeEClass;
	}

	public EAttribute getEntityClusteringType_HomeIsClusterable() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntityClusteringType_HomeCallRouterClassName() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityClusteringType_UseServersideStubs() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEntityDescriptorType() {
		return entityDescriptorTypeEClass;
	}

	public EReference getEntityDescriptorType_Pool() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEntityDescriptorType_EntityCache() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEntityDescriptorType_Lifecycle() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getEntityDescriptorType_Persistence() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getEntityDescriptorType_EntityClustering() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getEntityDescriptorType_InvalidationTarget() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getInvalidationTargetType() {
		return invalidationTargetTypeEClass;
	}

	public EAttribute getInvalidationTargetType_EjbName() {
		return (EAttribute) invalidationTargetTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLifecycleType() {
		return lifecycleTypeEClass;
	}

	public EAttribute getLifecycleType_PassivationStrategy() {
		return (EAttribute) lifecycleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMessageDrivenDescriptorType() {
		return messageDrivenDescriptorTypeEClass;
	}

	public EReference getMessageDrivenDescriptorType_Pool() {
		return (EReference) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMessageDrivenDescriptorType_DestinationJndiName() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMessageDrivenDescriptorType_InitialContextFactory() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMessageDrivenDescriptorType_ProviderUrl() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMessageDrivenDescriptorType_ConnectionFactoryJndiName() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMessageDrivenDescriptorType_JmsClientId() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getMethodParamsType() {
		return methodParamsTypeEClass;
	}

	public EAttribute getMethodParamsType_MethodParam() {
		return (EAttribute) methodParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMethodType() {
		return methodTypeEClass;
	}

	public EAttribute getMethodType_Description() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMethodType_EjbName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMethodType_MethodIntf() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMethodType_MethodName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getMethodType_MethodParams() {
		return (EReference) methodTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getPersistenceType() {
		return persistenceTypeEClass;
	}

	public EAttribute getPersistenceType_IsModifiedMethodName() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPersistenceType_DelayUpdatesUntilEndOfTx() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPersistenceType_FindersLoadBean() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPersistenceType_PersistenceType() {
		return (EReference) persistenceTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPersistenceType_DbIsShared() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getPersistenceType_PersistenceUse() {
		return (EReference) persistenceTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getPersistenceTypeType() {
		return persistenceTypeTypeEClass;
	}

	public EAttribute getPersistenceTypeType_TypeIdentifier() {
		return (EAttribute) persistenceTypeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPersistenceTypeType_TypeVersion() {
		return (EAttribute) persistenceTypeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPersistenceTypeType_TypeStorage() {
		return (EAttribute) persistenceTypeTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPersistenceUseType() {
		return persistenceUseTypeEClass;
	}

	public EAttribute getPersistenceUseType_TypeIdentifier() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPersistenceUseType_TypeVersion() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPoolType() {
		return poolTypeEClass;
	}

	public EAttribute getPoolType_MaxBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPoolType_InitialBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getReferenceDescriptorType() {
		return referenceDescriptorTypeEClass;
	}

	public EReference getReferenceDescriptorType_ResourceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getReferenceDescriptorType_ResourceEnvDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getReferenceDescriptorType_EjbReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getReferenceDescriptorType_EjbLocalReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getResourceDescriptionType() {
		return resourceDescriptionTypeEClass;
	}

	public EAttribute getResourceDescriptionType_ResRefName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceDescriptionType_JndiName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getResourceEnvDescriptionType() {
		return resourceEnvDescriptionTypeEClass;
	}

	public EAttribute getResourceEnvDescriptionType_ResEnvRefName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceEnvDescriptionType_JndiName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getStatefulSessionCacheType() {
		return statefulSessionCacheTypeEClass;
	}

	public EAttribute getStatefulSessionCacheType_MaxBeansInCache() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStatefulSessionCacheType_IdleTimeoutSeconds() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStatefulSessionCacheType_CacheType() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getStatefulSessionClusteringType() {
		return statefulSessionClusteringTypeEClass;
	}

	public EAttribute getStatefulSessionClusteringType_HomeIsClusterable() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStatefulSessionClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStatefulSessionClusteringType_HomeCallRouterClassName() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStatefulSessionClusteringType_UseServersideStubs() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStatefulSessionClusteringType_ReplicationType() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getStatefulSessionDescriptorType() {
		return statefulSessionDescriptorTypeEClass;
	}

	public EReference getStatefulSessionDescriptorType_StatefulSessionCache() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getStatefulSessionDescriptorType_Lifecycle() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStatefulSessionDescriptorType_PersistentStoreDir() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getStatefulSessionDescriptorType_StatefulSessionClustering() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getStatelessClusteringType() {
		return statelessClusteringTypeEClass;
	}

	public EAttribute getStatelessClusteringType_HomeIsClusterable() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStatelessClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStatelessClusteringType_HomeCallRouterClassName() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStatelessClusteringType_UseServersideStubs() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStatelessClusteringType_StatelessBeanIsClusterable() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getStatelessClusteringType_StatelessBeanLoadAlgorithm() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getStatelessClusteringType_StatelessBeanCallRouterClassName() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getStatelessClusteringType_StatelessBeanMethodsAreIdempotent() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getStatelessSessionDescriptorType() {
		return statelessSessionDescriptorTypeEClass;
	}

	public EReference getStatelessSessionDescriptorType_Pool() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getStatelessSessionDescriptorType_StatelessClustering() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTransactionDescriptorType() {
		return transactionDescriptorTypeEClass;
	}

	public EAttribute getTransactionDescriptorType_TransTimeoutSeconds() {
		return (EAttribute) transactionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTransactionIsolationType() {
		return transactionIsolationTypeEClass;
	}

	public EAttribute getTransactionIsolationType_IsolationLevel() {
		return (EAttribute) transactionIsolationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTransactionIsolationType_Method() {
		return (EReference) transactionIsolationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWeblogicEjbJarType() {
		return weblogicEjbJarTypeEClass;
	}

	public EAttribute getWeblogicEjbJarType_Description() {
		return (EAttribute) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWeblogicEjbJarType_WeblogicEnterpriseBean() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWeblogicEjbJarType_SecurityRoleAssignment() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicEjbJarType_TransactionIsolation() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(3);
	}
}
