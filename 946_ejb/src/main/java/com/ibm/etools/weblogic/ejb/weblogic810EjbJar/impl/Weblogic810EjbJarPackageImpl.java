package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Sets up the package registration and provides accessors for the EMF classes and
 * features of the weblogic810 EJB jar model.
 */
public class Weblogic810EjbJarPackageImpl extends EPackageImpl implements Weblogic810EjbJarPackage {
	/**
	 * Each EClass field stays null until init() runs the content-creation step. Class getters
	 * return null before then. Feature getters dereference these fields and throw
	 * NullPointerException if called that early.
	 */
	private EClass documentRootEClass = null;
	private EClass ejbLocalReferenceDescriptionTypeEClass = null;
	private EClass ejbReferenceDescriptionTypeEClass = null;
	private EClass entityCacheRefTypeEClass = null;
	private EClass entityCacheTypeEClass = null;
	private EClass entityClusteringTypeEClass = null;
	private EClass entityDescriptorTypeEClass = null;
	private EClass externallyDefinedTypeEClass = null;
	private EClass globalRoleTypeEClass = null;
	private EClass idempotentMethodsTypeEClass = null;
	private EClass iiopSecurityDescriptorTypeEClass = null;
	private EClass invalidationTargetTypeEClass = null;
	private EClass messageDrivenDescriptorTypeEClass = null;
	private EClass methodParamsTypeEClass = null;
	private EClass methodTypeEClass = null;
	private EClass persistenceTypeEClass = null;
	private EClass persistenceUseTypeEClass = null;
	private EClass poolTypeEClass = null;
	private EClass referenceDescriptorTypeEClass = null;
	private EClass resourceDescriptionTypeEClass = null;
	private EClass resourceEnvDescriptionTypeEClass = null;
	private EClass runAsRoleAssignmentTypeEClass = null;
	private EClass securityPermissionTypeEClass = null;
	private EClass securityRoleAssignmentTypeEClass = null;
	private EClass statefulSessionCacheTypeEClass = null;
	private EClass statefulSessionClusteringTypeEClass = null;
	private EClass statefulSessionDescriptorTypeEClass = null;
	private EClass statelessClusteringTypeEClass = null;
	private EClass statelessSessionDescriptorTypeEClass = null;
	private EClass transactionDescriptorTypeEClass = null;
	private EClass transactionIsolationTypeEClass = null;
	private EClass transportRequirementsTypeEClass = null;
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
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private Weblogic810EjbJarPackageImpl() {
		// This URI literal is repeated three times in init(), and all copies must stay identical.
		// If they differ, init() will not find the instance registered here and will not return
		// it. It also serves as this package's namespace URI.
		super("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd", Weblogic810EjbJarFactory.eINSTANCE);
	}

	/**
	 * A flag indicating if the package has been initialized.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else. This method drives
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
	public static Weblogic810EjbJarPackage init() {
		// Second and later calls, including a re-entrant call made while this method is still
		// running, skip all building and return the registry entry under the package URI. The cast
		// requires that entry to implement Weblogic810EjbJarPackage. Any other object registered
		// under the same URI makes this throw ClassCastException.
		if (isInited) return (Weblogic810EjbJarPackage)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");

		// Obtain or create and register package
		Weblogic810EjbJarPackageImpl theWeblogic810EjbJarPackage = (Weblogic810EjbJarPackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd") instanceof Weblogic810EjbJarPackageImpl ? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd") : new Weblogic810EjbJarPackageImpl());

		// Set before the dependency and content steps so that any call back into init() while they
		// run takes the early return above instead of recursing and building a second set of meta
		// objects. The registry entry fetched just above is reused only if it is already this
		// implementation class. Otherwise a fresh instance is constructed. The flag is never
		// reset. If a later step throws, every later call still takes the early return and gets
		// whatever the registry holds.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogic810EjbJarPackage.createPackageContents();

		// Initialize created meta-data
		theWeblogic810EjbJarPackage.initializePackageContents();

		// Both phases have completed for this instance by this point. All meta objects are created
		// before any are initialized, because initialization links classes and features to one
		// another.
		return theWeblogic810EjbJarPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot <em>Document Root</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot
	 */
	public EClass getDocumentRoot() {
		// This returns null until init() has created the package contents, and the same holds for
		// every class getter below.
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Mixed() {
		// Every feature getter finds its feature by position in the owning class's structural
		// feature list, so an index is valid only while features keep their creation order.
		// Inserting or removing one shifts every later index in that class, and the getters then
		// silently return the wrong feature or fail the cast. Index 0 is the mixed-content list
		// that an EMF XML document root uses to keep text and child elements in document order.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		// This is a reference, not an attribute, because EMF models map-valued features as
		// containment lists of map-entry objects. Casting it to EAttribute would throw
		// ClassCastException.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		// This has the same shape as the prefix map: a map feature, hence EReference. Indices 0 to
		// 2 are the document root's bookkeeping features, and the schema's own content starts at
		// index 3.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowConcurrentCalls()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_AllowConcurrentCalls() {
		// From here on, each cast must match the feature's kind. Attributes hold simple-typed
		// values, and EReference is used for the containment references to the complex types whose
		// EClass fields are declared above. Attributes and references share one list, so a
		// mismatch surfaces only as a ClassCastException when the getter is called.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowRemoveDuringTransaction <em>Allow Remove During Transaction</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowRemoveDuringTransaction()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_AllowRemoveDuringTransaction() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheBetweenTransactions <em>Cache Between Transactions</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheBetweenTransactions()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_CacheBetweenTransactions() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheType <em>Cache Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheType()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_CacheType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientAuthentication <em>Client Authentication</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientAuthentication()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientAuthentication() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientCertAuthentication <em>Client Cert Authentication</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientCertAuthentication()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientCertAuthentication() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientsOnSameServer <em>Clients On Same Server</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientsOnSameServer()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientsOnSameServer() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConcurrencyStrategy <em>Concurrency Strategy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConcurrencyStrategy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ConcurrencyStrategy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConfidentiality <em>Confidentiality</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConfidentiality()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Confidentiality() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConnectionFactoryJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ConnectionFactoryJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDescription <em>Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDescription()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDestinationJndiName <em>Destination Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDestinationJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DestinationJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDisableWarning <em>Disable Warning</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDisableWarning()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DisableWarning() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDispatchPolicy <em>Dispatch Policy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDispatchPolicy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DispatchPolicy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbLocalReferenceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EjbLocalReferenceDescription() {
		// Attributes and containment references are interleaved in one list, so this reference
		// sits at 18 between the attributes at 17 and 19. Its index counts the attributes before
		// it as well as the references.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbName <em>Ejb Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbReferenceDescription <em>Ejb Reference Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbReferenceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EjbReferenceDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EjbRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableBeanClassRedeploy <em>Enable Bean Class Redeploy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableBeanClassRedeploy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableBeanClassRedeploy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableCallByReference <em>Enable Call By Reference</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableCallByReference()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableCallByReference() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableDynamicQueries <em>Enable Dynamic Queries</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableDynamicQueries()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableDynamicQueries() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCache <em>Entity Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCache()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EntityCacheName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheRef <em>Entity Cache Ref</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheRef()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityCacheRef() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityClustering <em>Entity Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityDescriptor <em>Entity Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEstimatedBeanSize <em>Estimated Bean Size</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEstimatedBeanSize()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EstimatedBeanSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getExternallyDefined <em>Externally Defined</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getExternallyDefined()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ExternallyDefined() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getFindersLoadBean <em>Finders Load Bean</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getFindersLoadBean()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_FindersLoadBean() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getGlobalRole <em>Global Role</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getGlobalRole()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_GlobalRole() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeCallRouterClassName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeCallRouterClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeIsClusterable <em>Home Is Clusterable</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeIsClusterable()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeIsClusterable() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeLoadAlgorithm()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeLoadAlgorithm() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdempotentMethods <em>Idempotent Methods</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdempotentMethods()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_IdempotentMethods() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdentityAssertion <em>Identity Assertion</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdentityAssertion()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IdentityAssertion() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdleTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IdleTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIiopSecurityDescriptor <em>Iiop Security Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIiopSecurityDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_IiopSecurityDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialBeansInFreePool()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_InitialBeansInFreePool() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialContextFactory <em>Initial Context Factory</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialContextFactory()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_InitialContextFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIntegrity <em>Integrity</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIntegrity()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Integrity() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInvalidationTarget <em>Invalidation Target</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInvalidationTarget()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_InvalidationTarget() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsModifiedMethodName <em>Is Modified Method Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsModifiedMethodName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IsModifiedMethodName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsolationLevel <em>Isolation Level</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsolationLevel()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IsolationLevel() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsClientId <em>Jms Client Id</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsClientId()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JmsClientId() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsPollingIntervalSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JmsPollingIntervalSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getLocalJndiName <em>Local Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getLocalJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_LocalJndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInCache()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInFreePool()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MaxBeansInFreePool() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMessageDrivenDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_MessageDrivenDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethod <em>Method</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethod()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Method() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodIntf <em>Method Intf</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodIntf()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodIntf() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodName <em>Method Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParam <em>Method Param</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParam()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParams <em>Method Params</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParams()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_MethodParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistence <em>Persistence</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistence()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Persistence() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistenceUse <em>Persistence Use</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistenceUse()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_PersistenceUse() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistentStoreDir <em>Persistent Store Dir</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistentStoreDir()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_PersistentStoreDir() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPool <em>Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPool()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Pool() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPrincipalName <em>Principal Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPrincipalName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getProviderUrl <em>Provider Url</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getProviderUrl()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ProviderUrl() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReadTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ReadTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReferenceDescriptor <em>Reference Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReferenceDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ReferenceDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(66);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReplicationType <em>Replication Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReplicationType()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ReplicationType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(67);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResEnvRefName <em>Res Env Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResEnvRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ResEnvRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(68);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceDescription <em>Resource Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ResourceDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(69);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceEnvDescription <em>Resource Env Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceEnvDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ResourceEnvDescription() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(70);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResRefName <em>Res Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ResRefName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(71);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRoleName <em>Role Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRoleName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(72);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsIdentityPrincipal()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RunAsIdentityPrincipal() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(73);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsPrincipalName <em>Run As Principal Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsPrincipalName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RunAsPrincipalName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(74);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsRoleAssignment <em>Run As Role Assignment</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsRoleAssignment()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_RunAsRoleAssignment() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(75);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermission <em>Security Permission</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermission()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_SecurityPermission() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(76);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermissionSpec <em>Security Permission Spec</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermissionSpec()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_SecurityPermissionSpec() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(77);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityRoleAssignment <em>Security Role Assignment</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityRoleAssignment()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(78);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionCache <em>Stateful Session Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionCache()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(79);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionClustering <em>Stateful Session Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(80);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(81);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanCallRouterClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(82);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanIsClusterable()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanIsClusterable() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(83);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(84);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(85);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessClustering <em>Stateless Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatelessClustering() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(86);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessSessionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatelessSessionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(87);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionDescriptor <em>Transaction Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransactionDescriptor() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(88);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionIsolation <em>Transaction Isolation</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionIsolation()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransactionIsolation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(89);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransportRequirements <em>Transport Requirements</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransportRequirements()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransportRequirements() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(90);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TransTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(91);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeIdentifier <em>Type Identifier</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeIdentifier()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeIdentifier() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(92);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeStorage <em>Type Storage</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeStorage()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeStorage() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(93);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeVersion <em>Type Version</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeVersion()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeVersion() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(94);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getUseServersideStubs <em>Use Serverside Stubs</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getUseServersideStubs()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_UseServersideStubs() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(95);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEjbJar <em>Weblogic Ejb Jar</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEjbJar()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_WeblogicEjbJar() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(96);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEnterpriseBean()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_WeblogicEnterpriseBean() {
		// Index 97 is the last document root feature, so the list holds 98 entries (0 to 97). A
		// feature appended after it would take index 98 without disturbing any getter above.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(97);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType <em>Ejb Local Reference Description Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType
	 */
	public EClass getEjbLocalReferenceDescriptionType() {
		return ejbLocalReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_EjbRefName() {
		// Indices restart at 0 for every class. This EjbRefName is a separate feature object from
		// the document root's EjbRefName at index 21, even though the names match. Passing one
		// where the other is expected addresses a feature of the wrong class.
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getJndiName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_JndiName() {
		// This JndiName at index 1 belongs to EjbLocalReferenceDescriptionType. The document
		// root's JndiName is a different feature at index 49.
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType
	 */
	public EClass getEjbReferenceDescriptionType() {
		return ejbReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbReferenceDescriptionType()
	 */
	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		// This class uses the same layout as EjbLocalReferenceDescriptionType, with the name at 0
		// and the JNDI name at 1. The two classes still own separate feature objects, so the
		// getters are not interchangeable.
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getJndiName()
	 * @see #getEjbReferenceDescriptionType()
	 */
	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType <em>Entity Cache Ref Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType
	 */
	public EClass getEntityCacheRefType() {
		return entityCacheRefTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEntityCacheName()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_EntityCacheName() {
		// EntityCacheRefType features are read at indices 0 to 4. Their order here differs from
		// the order of the same-named document root features, so positions cannot be carried over
		// between the two classes.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getReadTimeoutSeconds()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_ReadTimeoutSeconds() {
		// This ReadTimeoutSeconds at index 1 is distinct from the document root feature of the
		// same name at index 65. Each getter is bound to its own class.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getConcurrencyStrategy <em>Concurrency Strategy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getConcurrencyStrategy()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_ConcurrencyStrategy() {
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getCacheBetweenTransactions <em>Cache Between Transactions</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getCacheBetweenTransactions()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_CacheBetweenTransactions() {
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEstimatedBeanSize <em>Estimated Bean Size</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEstimatedBeanSize()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_EstimatedBeanSize() {
		// Index 4 closes the run 0 to 4 read by the EntityCacheRefType getters. Changing the
		// feature order in that class requires updating all five.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType <em>Entity Cache Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType
	 */
	public EClass getEntityCacheType() {
		return entityCacheTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType#getMaxBeansInCache()
	 * @see #getEntityCacheType()
	 */
	public EAttribute getEntityCacheType_MaxBeansInCache() {
		// MaxBeansInCache at index 0 of EntityCacheType is distinct from the document root feature
		// of the same name at index 51.
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}

}
