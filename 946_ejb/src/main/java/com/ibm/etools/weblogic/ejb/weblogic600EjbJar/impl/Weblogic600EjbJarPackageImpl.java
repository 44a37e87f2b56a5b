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

}
