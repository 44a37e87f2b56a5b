/*
 * Builds and serves the Ecore metamodel for a weblogic810 EJB jar deployment descriptor:
 * thirty-four classes are created by ID, then given names, types and bounds, then annotated with
 * the XML element names that EMF's XML resources use to read and write descriptor files. The
 * static init() fixes the order of work. It gets or constructs the registered package, initializes
 * the XML type package this one depends on, runs createPackageContents to build bare classes and
 * features, then runs initializePackageContents to type, bound and annotate them. A boolean flag
 * keeps each of those steps to a single run. The class and feature accessors either return a
 * cached EClass field or read a class's feature list by a fixed position, so those positions must
 * match the order of creation.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;
import org.eclipse.emf.ecore.EPackage.Registry;

/**
 * Sets up the package registration and provides accessors for the EMF classes and
 * features of the weblogic810 EJB jar model.
 */
public class Weblogic810EjbJarPackageImpl extends EPackageImpl implements Weblogic810EjbJarPackage {
	/**
	 * Set by createEClass(0) to the document root, which has 98 features: one per global element,
	 * plus the mixed content, namespace prefix and schema-location entries. It is null until
	 * createPackageContents runs, and every getDocumentRoot_* accessor dereferences it.
	 */
	private EClass documentRootEClass = null;
	/**
	 * Classifier ID 1, with two attributes, ejbRefName at position 0 and jndiName at position 1,
	 * both required once initializePackageContents has bounded them 1..1.
	 */
	private EClass ejbLocalReferenceDescriptionTypeEClass = null;
	/**
	 * Classifier ID 2, the same two-attribute shape as the local variant but a separate class; its
	 * two accessors read positions 0 and 1.
	 */
	private EClass ejbReferenceDescriptionTypeEClass = null;
	/**
	 * Classifier ID 3, with five string attributes; positions 0 (entityCacheName) and 2
	 * (concurrencyStrategy) get lower bound 1 and the other three are optional.
	 */
	private EClass entityCacheRefTypeEClass = null;
	/**
	 * Classifier ID 4, with five optional string attributes at positions 0-4; the accessor for
	 * position 0 sits in the early block and the others come after initializePackageContents.
	 */
	private EClass entityCacheTypeEClass = null;
	/**
	 * Classifier ID 5, with four optional string attributes for home clustering, the home load
	 * algorithm, the router class and server-side stubs.
	 */
	private EClass entityClusteringTypeEClass = null;
	/**
	 * Classifier ID 6, with six single-valued containment references at positions 0-5, followed by
	 * one string attribute at position 6.
	 */
	private EClass entityDescriptorTypeEClass = null;
	/**
	 * Classifier ID 7, created with no features and annotated with content kind empty, so an
	 * instance stands for an element that has no content.
	 */
	private EClass externallyDefinedTypeEClass = null;
	/**
	 * Classifier ID 8, featureless like classifier 7 and annotated with empty content as well.
	 */
	private EClass globalRoleTypeEClass = null;
	/**
	 * Classifier ID 9, whose only feature is a containment reference that holds any number of
	 * method entries.
	 */
	private EClass idempotentMethodsTypeEClass = null;
	/**
	 * Classifier ID 10, with a transport-requirements reference at position 0 and two string
	 * attributes at positions 1 and 2.
	 */
	private EClass iiopSecurityDescriptorTypeEClass = null;
	/**
	 * Classifier ID 11, with a single required ejbName attribute.
	 */
	private EClass invalidationTargetTypeEClass = null;
	/**
	 * Classifier ID 12, with an optional pool reference at position 0 and six optional string
	 * attributes at positions 1-6.
	 */
	private EClass messageDrivenDescriptorTypeEClass = null;
	/**
	 * Classifier ID 13, with one many-valued string attribute, so the parameters are kept as an
	 * ordered list.
	 */
	private EClass methodParamsTypeEClass = null;
	/**
	 * Classifier ID 14, with four string attributes, of which ejbName and methodName are required,
	 * and then the method-params reference at position 4.
	 */
	private EClass methodTypeEClass = null;
	/**
	 * Classifier ID 15, with three optional string attributes and then a persistence-use reference
	 * at position 3.
	 */
	private EClass persistenceTypeEClass = null;
	/**
	 * Classifier ID 16, with three required string attributes, identifier, version and storage, at
	 * positions 0, 1 and 2.
	 */
	private EClass persistenceUseTypeEClass = null;
	/**
	 * Classifier ID 17, with two optional string attributes for the maximum and initial free-pool
	 * sizes.
	 */
	private EClass poolTypeEClass = null;
	/**
	 * Classifier ID 18, with four many-valued containment references, one for each kind of
	 * reference description.
	 */
	private EClass referenceDescriptorTypeEClass = null;
	/**
	 * Classifier ID 19, with two required attributes, resRefName and then jndiName.
	 */
	private EClass resourceDescriptionTypeEClass = null;
	/**
	 * Classifier ID 20, with two required attributes, resEnvRefName and then jndiName.
	 */
	private EClass resourceEnvDescriptionTypeEClass = null;
	/**
	 * Classifier ID 21, with two required attributes, roleName and then runAsPrincipalName.
	 */
	private EClass runAsRoleAssignmentTypeEClass = null;
	/**
	 * Classifier ID 22, with an optional description at position 0 and a required
	 * securityPermissionSpec at position 1.
	 */
	private EClass securityPermissionTypeEClass = null;
	/**
	 * Classifier ID 23, with a required roleName, a many-valued principalName, and then
	 * externallyDefined and globalRole references at positions 2 and 3.
	 */
	private EClass securityRoleAssignmentTypeEClass = null;
	/**
	 * Classifier ID 24, with three optional string attributes for the cache size, the idle timeout
	 * and the cache type.
	 */
	private EClass statefulSessionCacheTypeEClass = null;
	/**
	 * Classifier ID 25, with five optional string attributes: the four that every clustering class
	 * has, plus replicationType.
	 */
	private EClass statefulSessionClusteringTypeEClass = null;
	/**
	 * Classifier ID 26, where references and attributes alternate: references at positions 0 and
	 * 2, attributes at positions 1, 3 and 4.
	 */
	private EClass statefulSessionDescriptorTypeEClass = null;
	/**
	 * Classifier ID 27, with eight optional string attributes: four home settings followed by four
	 * stateless-bean settings.
	 */
	private EClass statelessClusteringTypeEClass = null;
	/**
	 * Classifier ID 28, with two optional containment references, pool and then
	 * statelessClustering.
	 */
	private EClass statelessSessionDescriptorTypeEClass = null;
	/**
	 * Classifier ID 29, with one optional transTimeoutSeconds attribute.
	 */
	private EClass transactionDescriptorTypeEClass = null;
	/**
	 * Classifier ID 30, with a required isolationLevel attribute and then a method reference that
	 * needs at least one entry.
	 */
	private EClass transactionIsolationTypeEClass = null;
	/**
	 * Classifier ID 31, with three optional string attributes: integrity, confidentiality and
	 * client certificate authentication.
	 */
	private EClass transportRequirementsTypeEClass = null;
	/**
	 * Classifier ID 32, the type of the descriptor's top-level element. It has nine features:
	 * attributes at positions 0, 7 and 8 and containment references at positions 1-6.
	 */
	private EClass weblogicEjbJarTypeEClass = null;
	/**
	 * Classifier ID 33, with a required ejbName at position 0, seven containment references at
	 * positions 1-7 and seven optional string attributes at positions 8-14.
	 */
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
		// Passes the namespace URI and the model factory singleton to EPackageImpl. The same URI
		// string is the registry key that init() looks up, and it is set again by setNsURI and
		// createResource, so every copy must stay identical or init() will miss the registered
		// instance. Because the constructor is private, instances come only through init().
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
		// A repeat call skips all setup and returns whatever the global registry holds under the
		// namespace URI. The constructor's registration is what put this package there on the
		// first call.
		if (isInited) return (Weblogic810EjbJarPackage)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");

		// Obtain or create and register package
		Weblogic810EjbJarPackageImpl theWeblogic810EjbJarPackage = (Weblogic810EjbJarPackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd") instanceof Weblogic810EjbJarPackageImpl ? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd") : new Weblogic810EjbJarPackageImpl());

		// The flag is set before the create and initialize steps rather than after them, so any
		// init() call that arrives while those steps run takes the early return above and does not
		// build a second package.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogic810EjbJarPackage.createPackageContents();

		// Initialize created meta-data
		theWeblogic810EjbJarPackage.initializePackageContents();

		// The caller receives a finished instance. createPackageContents has filled the EClass
		// fields that the accessors read, and initializePackageContents has named, typed and
		// annotated the features, so the accessors are safe to use from this point.
		return theWeblogic810EjbJarPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot <em>Document Root</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot
	 */
	public EClass getDocumentRoot() {
		// Null until createPackageContents has run; after that it returns the same EClass on every
		// call. It has classifier ID 0 and comes first in the package's classifier list.
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Mixed() {
		// Position 0 of the root's feature list, made by createEAttribute(documentRootEClass, 0).
		// initializePackageContents types it as a feature-map entry with upper bound -1
		// (unbounded), and the annotation step marks it as the element wildcard named :mixed.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		// Position 1. It is created as a reference because its type is EMF's string-to-string map
		// entry. It is contained, transient and unbounded, and it is annotated as the xmlns:prefix
		// attribute, so it carries the document's namespace prefix mappings.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		// Position 2, the second map-entry reference, with the same flags as the prefix map. It is
		// annotated as the xsi:schemaLocation attribute, whose entries pair a namespace with a
		// schema location.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowConcurrentCalls()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_AllowConcurrentCalls() {
		// Position 3 and the first of the root's string features. It is an XMLType string that is
		// transient, volatile, changeable and derived, with multiplicity -2 (EMF's unspecified
		// bound), and it is mapped to element allow-concurrent-calls.
		// StatefulSessionDescriptorType has the same element at its position 3.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowRemoveDuringTransaction <em>Allow Remove During Transaction</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getAllowRemoveDuringTransaction()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_AllowRemoveDuringTransaction() {
		// Position 4, a root string feature for element allow-remove-during-transaction. The
		// matching 0..1 attribute is at position 4 of StatefulSessionDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheBetweenTransactions <em>Cache Between Transactions</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheBetweenTransactions()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_CacheBetweenTransactions() {
		// Position 5, element cache-between-transactions. The name appears again at position 3 of
		// EntityCacheRefType and at position 4 of EntityCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheType <em>Cache Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getCacheType()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_CacheType() {
		// Position 6, element cache-type. Inside a bean it is position 2 of
		// StatefulSessionCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientAuthentication <em>Client Authentication</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientAuthentication()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientAuthentication() {
		// Position 7, element client-authentication, which is also position 1 of
		// IiopSecurityDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientCertAuthentication <em>Client Cert Authentication</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientCertAuthentication()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientCertAuthentication() {
		// Position 8, element client-cert-authentication, which is also position 2 of
		// TransportRequirementsType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientsOnSameServer <em>Clients On Same Server</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getClientsOnSameServer()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ClientsOnSameServer() {
		// Position 9, element clients-on-same-server. On a bean it is position 9 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConcurrencyStrategy <em>Concurrency Strategy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConcurrencyStrategy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ConcurrencyStrategy() {
		// Position 10, element concurrency-strategy. It is required (lower bound 1) at position 2
		// of EntityCacheRefType but optional at position 3 of EntityCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConfidentiality <em>Confidentiality</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConfidentiality()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Confidentiality() {
		// Position 11, element confidentiality, which is also position 1 of
		// TransportRequirementsType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getConnectionFactoryJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ConnectionFactoryJndiName() {
		// Position 12, element connection-factory-jndi-name, which is also position 4 of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDelayUpdatesUntilEndOfTx()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx() {
		// Position 13, element delay-updates-until-end-of-tx, which is also position 1 of
		// PersistenceType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDescription <em>Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDescription()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Description() {
		// Position 14, element description. MethodType, SecurityPermissionType and
		// WeblogicEjbJarType each hold their own optional copy at position 0.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDestinationJndiName <em>Destination Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDestinationJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DestinationJndiName() {
		// Position 15, element destination-jndi-name, which is also position 1 of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDisableWarning <em>Disable Warning</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDisableWarning()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DisableWarning() {
		// Position 16, element disable-warning. On WeblogicEjbJarType it is position 8 with upper
		// bound -1, so one jar can list many warnings.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDispatchPolicy <em>Dispatch Policy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getDispatchPolicy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_DispatchPolicy() {
		// Position 17, element dispatch-policy. On a bean it is the last feature, position 14 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbLocalReferenceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EjbLocalReferenceDescription() {
		// Position 18, the first root reference to a model class: a contained
		// EjbLocalReferenceDescriptionType with the same transient, derived and -2 flags as the
		// string features. Here unique is true, whereas the string features are non-unique.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbName <em>Ejb Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EjbName() {
		// Position 19, element ejb-name. It is required (1..1) in every class that owns it:
		// position 0 of InvalidationTargetType, position 1 of MethodType and position 0 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbReferenceDescription <em>Ejb Reference Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbReferenceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EjbReferenceDescription() {
		// Position 20, a contained EjbReferenceDescriptionType. ReferenceDescriptorType holds a
		// list of these at position 2.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEjbRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EjbRefName() {
		// Position 21, element ejb-ref-name, which is the required first attribute of both EJB
		// reference description classes.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableBeanClassRedeploy <em>Enable Bean Class Redeploy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableBeanClassRedeploy()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableBeanClassRedeploy() {
		// Position 22, element enable-bean-class-redeploy, which is also position 7 of
		// WeblogicEjbJarType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableCallByReference <em>Enable Call By Reference</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableCallByReference()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableCallByReference() {
		// Position 23, element enable-call-by-reference, which is also position 8 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableDynamicQueries <em>Enable Dynamic Queries</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEnableDynamicQueries()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EnableDynamicQueries() {
		// Position 24, element enable-dynamic-queries. It is the only attribute of
		// EntityDescriptorType, at that class's position 6.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCache <em>Entity Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCache()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityCache() {
		// Position 25, a contained EntityCacheType. EntityDescriptorType has the 0..1 counterpart
		// at position 1.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EntityCacheName() {
		// Position 26, element entity-cache-name, which is the required position 0 of
		// EntityCacheRefType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheRef <em>Entity Cache Ref</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityCacheRef()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityCacheRef() {
		// Position 27, a contained EntityCacheRefType, mirrored by position 2 of
		// EntityDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityClustering <em>Entity Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityClustering() {
		// Position 28, a contained EntityClusteringType, mirrored by position 4 of
		// EntityDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityDescriptor <em>Entity Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEntityDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_EntityDescriptor() {
		// Position 29, a contained EntityDescriptorType. On a bean it is position 1 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEstimatedBeanSize <em>Estimated Bean Size</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getEstimatedBeanSize()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_EstimatedBeanSize() {
		// Position 30, element estimated-bean-size, which is the last attribute (position 4) of
		// EntityCacheRefType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getExternallyDefined <em>Externally Defined</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getExternallyDefined()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ExternallyDefined() {
		// Position 31, a contained ExternallyDefinedType, which is a featureless class.
		// SecurityRoleAssignmentType can hold one at position 2.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getFindersLoadBean <em>Finders Load Bean</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getFindersLoadBean()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_FindersLoadBean() {
		// Position 32, element finders-load-bean, which is also position 2 of PersistenceType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getGlobalRole <em>Global Role</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getGlobalRole()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_GlobalRole() {
		// Position 33, a contained GlobalRoleType, also featureless, mirrored by position 3 of
		// SecurityRoleAssignmentType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeCallRouterClassName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeCallRouterClassName() {
		// Position 34, element home-call-router-class-name. Each of the three clustering classes
		// has it at position 2.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeIsClusterable <em>Home Is Clusterable</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeIsClusterable()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeIsClusterable() {
		// Position 35, element home-is-clusterable, which is position 0 of each clustering class.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getHomeLoadAlgorithm()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_HomeLoadAlgorithm() {
		// Position 36, element home-load-algorithm, which is position 1 of each clustering class.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdempotentMethods <em>Idempotent Methods</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdempotentMethods()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_IdempotentMethods() {
		// Position 37, a contained IdempotentMethodsType. WeblogicEjbJarType may hold one at
		// position 6.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdentityAssertion <em>Identity Assertion</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdentityAssertion()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IdentityAssertion() {
		// Position 38, element identity-assertion, which is also position 2 of
		// IiopSecurityDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIdleTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IdleTimeoutSeconds() {
		// Position 39, element idle-timeout-seconds, which is position 1 of both EntityCacheType
		// and StatefulSessionCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIiopSecurityDescriptor <em>Iiop Security Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIiopSecurityDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_IiopSecurityDescriptor() {
		// Position 40, a contained IiopSecurityDescriptorType, mirrored by position 6 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialBeansInFreePool()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_InitialBeansInFreePool() {
		// Position 41, element initial-beans-in-free-pool, which is also position 1 of PoolType.
		// Like every root attribute it is typed as a plain XMLType string, not as a number.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialContextFactory <em>Initial Context Factory</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInitialContextFactory()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_InitialContextFactory() {
		// Position 42, element initial-context-factory, which is also position 2 of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIntegrity <em>Integrity</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIntegrity()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_Integrity() {
		// Position 43, element integrity, which is also position 0 of TransportRequirementsType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInvalidationTarget <em>Invalidation Target</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getInvalidationTarget()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_InvalidationTarget() {
		// Position 44, a contained InvalidationTargetType, mirrored by position 5 of
		// EntityDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsModifiedMethodName <em>Is Modified Method Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsModifiedMethodName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IsModifiedMethodName() {
		// Position 45, element is-modified-method-name, which is also position 0 of
		// PersistenceType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsolationLevel <em>Isolation Level</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getIsolationLevel()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_IsolationLevel() {
		// Position 46, element isolation-level, which is the required position 0 of
		// TransactionIsolationType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsClientId <em>Jms Client Id</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsClientId()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JmsClientId() {
		// Position 47, element jms-client-id, which is the last attribute (position 6) of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJmsPollingIntervalSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JmsPollingIntervalSeconds() {
		// Position 48, element jms-polling-interval-seconds, which is also position 5 of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_JndiName() {
		// Position 49, element jndi-name. Five classes own it: it is required at position 1 of the
		// two EJB and two resource description classes, and optional at position 12 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getLocalJndiName <em>Local Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getLocalJndiName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_LocalJndiName() {
		// Position 50, element local-jndi-name, which is also position 13 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInCache()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		// Position 51, element max-beans-in-cache, which is position 0 of both EntityCacheType and
		// StatefulSessionCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMaxBeansInFreePool()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MaxBeansInFreePool() {
		// Position 52, element max-beans-in-free-pool, which is also position 0 of PoolType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMessageDrivenDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_MessageDrivenDescriptor() {
		// Position 53, a contained MessageDrivenDescriptorType, mirrored by position 4 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethod <em>Method</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethod()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Method() {
		// Position 54, a contained MethodType. IdempotentMethodsType lists these at position 0 and
		// TransactionIsolationType at position 1.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodIntf <em>Method Intf</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodIntf()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodIntf() {
		// Position 55, element method-intf, which is the optional position 2 of MethodType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodName <em>Method Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodName() {
		// Position 56, element method-name, which is the required position 3 of MethodType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParam <em>Method Param</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParam()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		// Position 57, element method-param. MethodParamsType holds it as an unbounded list at
		// position 0.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParams <em>Method Params</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getMethodParams()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_MethodParams() {
		// Position 58, a contained MethodParamsType, mirrored by MethodType's last feature at
		// position 4.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistence <em>Persistence</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistence()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Persistence() {
		// Position 59, a contained PersistenceType, mirrored by position 3 of
		// EntityDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistenceUse <em>Persistence Use</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistenceUse()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_PersistenceUse() {
		// Position 60, a contained PersistenceUseType, mirrored by position 3 of PersistenceType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistentStoreDir <em>Persistent Store Dir</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPersistentStoreDir()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_PersistentStoreDir() {
		// Position 61, element persistent-store-dir, which is also position 1 of
		// StatefulSessionDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPool <em>Pool</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPool()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_Pool() {
		// Position 62, a contained PoolType. Three descriptor classes hold it at their position 0:
		// the entity, message-driven and stateless session descriptors.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPrincipalName <em>Principal Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getPrincipalName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		// Position 63, element principal-name. SecurityRoleAssignmentType holds it as an unbounded
		// list at position 1.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getProviderUrl <em>Provider Url</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getProviderUrl()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ProviderUrl() {
		// Position 64, element provider-url, which is also position 3 of
		// MessageDrivenDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReadTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ReadTimeoutSeconds() {
		// Position 65, element read-timeout-seconds, at position 1 of EntityCacheRefType and
		// position 2 of EntityCacheType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReferenceDescriptor <em>Reference Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReferenceDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ReferenceDescriptor() {
		// Position 66, a contained ReferenceDescriptorType, mirrored by position 7 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(66);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReplicationType <em>Replication Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getReplicationType()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ReplicationType() {
		// Position 67, element replication-type, which is the extra last attribute (position 4) of
		// StatefulSessionClusteringType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(67);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResEnvRefName <em>Res Env Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResEnvRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ResEnvRefName() {
		// Position 68, element res-env-ref-name, which is the required position 0 of
		// ResourceEnvDescriptionType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(68);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceDescription <em>Resource Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ResourceDescription() {
		// Position 69, a contained ResourceDescriptionType. ReferenceDescriptorType lists these at
		// position 0.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(69);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceEnvDescription <em>Resource Env Description</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResourceEnvDescription()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_ResourceEnvDescription() {
		// Position 70, a contained ResourceEnvDescriptionType. ReferenceDescriptorType lists these
		// at position 1.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(70);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResRefName <em>Res Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getResRefName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_ResRefName() {
		// Position 71, element res-ref-name, which is the required position 0 of
		// ResourceDescriptionType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(71);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRoleName <em>Role Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRoleName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RoleName() {
		// Position 72, element role-name, which is the required position 0 of both role assignment
		// classes.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(72);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsIdentityPrincipal()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RunAsIdentityPrincipal() {
		// Position 73, element run-as-identity-principal, which is also position 10 of
		// WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(73);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsPrincipalName <em>Run As Principal Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsPrincipalName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_RunAsPrincipalName() {
		// Position 74, element run-as-principal-name. It is required at position 1 of
		// RunAsRoleAssignmentType and optional at position 11 of WeblogicEnterpriseBeanType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(74);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsRoleAssignment <em>Run As Role Assignment</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getRunAsRoleAssignment()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_RunAsRoleAssignment() {
		// Position 75, a contained RunAsRoleAssignmentType. WeblogicEjbJarType lists these at
		// position 3.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(75);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermission <em>Security Permission</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermission()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_SecurityPermission() {
		// Position 76, a contained SecurityPermissionType. WeblogicEjbJarType holds at most one,
		// at position 4.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(76);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermissionSpec <em>Security Permission Spec</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityPermissionSpec()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_SecurityPermissionSpec() {
		// Position 77, element security-permission-spec, which is the required position 1 of
		// SecurityPermissionType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(77);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityRoleAssignment <em>Security Role Assignment</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getSecurityRoleAssignment()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_SecurityRoleAssignment() {
		// Position 78, a contained SecurityRoleAssignmentType. WeblogicEjbJarType lists these at
		// position 2.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(78);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionCache <em>Stateful Session Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionCache()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionCache() {
		// Position 79, a contained StatefulSessionCacheType, mirrored by position 0 of
		// StatefulSessionDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(79);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionClustering <em>Stateful Session Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionClustering() {
		// Position 80, a contained StatefulSessionClusteringType, mirrored by position 2 of
		// StatefulSessionDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(80);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatefulSessionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatefulSessionDescriptor() {
		// Position 81, a contained StatefulSessionDescriptorType, mirrored by position 3 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(81);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanCallRouterClassName()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanCallRouterClassName() {
		// Position 82, element stateless-bean-call-router-class-name, which is position 6 of
		// StatelessClusteringType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(82);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanIsClusterable()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanIsClusterable() {
		// Position 83, element stateless-bean-is-clusterable, which is position 4 of
		// StatelessClusteringType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(83);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanLoadAlgorithm()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm() {
		// Position 84, element stateless-bean-load-algorithm, which is position 5 of
		// StatelessClusteringType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(84);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessBeanMethodsAreIdempotent()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent() {
		// Position 85, element stateless-bean-methods-are-idempotent, which is
		// StatelessClusteringType's last attribute at position 7.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(85);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessClustering <em>Stateless Clustering</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessClustering()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatelessClustering() {
		// Position 86, a contained StatelessClusteringType, mirrored by position 1 of
		// StatelessSessionDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(86);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getStatelessSessionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_StatelessSessionDescriptor() {
		// Position 87, a contained StatelessSessionDescriptorType, mirrored by position 2 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(87);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionDescriptor <em>Transaction Descriptor</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionDescriptor()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransactionDescriptor() {
		// Position 88, a contained TransactionDescriptorType, mirrored by position 5 of
		// WeblogicEnterpriseBeanType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(88);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionIsolation <em>Transaction Isolation</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransactionIsolation()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransactionIsolation() {
		// Position 89, a contained TransactionIsolationType. WeblogicEjbJarType lists these at
		// position 5.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(89);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransportRequirements <em>Transport Requirements</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransportRequirements()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_TransportRequirements() {
		// Position 90, a contained TransportRequirementsType, mirrored by position 0 of
		// IiopSecurityDescriptorType.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(90);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTransTimeoutSeconds()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TransTimeoutSeconds() {
		// Position 91, element trans-timeout-seconds, which is the only attribute of
		// TransactionDescriptorType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(91);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeIdentifier <em>Type Identifier</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeIdentifier()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeIdentifier() {
		// Position 92, element type-identifier, which is the required position 0 of
		// PersistenceUseType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(92);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeStorage <em>Type Storage</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeStorage()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeStorage() {
		// Position 93, element type-storage. In PersistenceUseType it sits at position 2, after
		// type-version, so the root order and the class order differ for these two features.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(93);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeVersion <em>Type Version</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getTypeVersion()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_TypeVersion() {
		// Position 94, element type-version, which is position 1 of PersistenceUseType.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(94);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getUseServersideStubs <em>Use Serverside Stubs</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getUseServersideStubs()
	 * @see #getDocumentRoot()
	 */
	public EAttribute getDocumentRoot_UseServersideStubs() {
		// Position 95, element use-serverside-stubs, which is position 3 of each clustering class.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(95);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEjbJar <em>Weblogic Ejb Jar</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEjbJar()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_WeblogicEjbJar() {
		// Position 96, a contained WeblogicEjbJarType, the root feature that stands for the
		// descriptor's top-level weblogic-ejb-jar element.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(96);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot#getWeblogicEnterpriseBean()
	 * @see #getDocumentRoot()
	 */
	public EReference getDocumentRoot_WeblogicEnterpriseBean() {
		// Position 97, the last root feature; WeblogicEjbJarType also lists this type at its
		// position 1. Any change to the 98 create calls in createPackageContents must keep this
		// index and every other root index in step.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(97);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType <em>Ejb Local Reference Description Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType
	 */
	public EClass getEjbLocalReferenceDescriptionType() {
		// Classifier ID 1, the value type of root position 18 and of the list at position 3 of
		// ReferenceDescriptorType.
		return ejbLocalReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_EjbRefName() {
		// Position 0. initializePackageContents makes it a required 1..1 string with
		// EjbLocalReferenceDescriptionType as its container class, mapped to element ejb-ref-name.
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType#getJndiName()
	 * @see #getEjbLocalReferenceDescriptionType()
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_JndiName() {
		// Position 1, a required 1..1 string mapped to element jndi-name; the class has no third
		// feature.
		return (EAttribute)ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType
	 */
	public EClass getEjbReferenceDescriptionType() {
		// Classifier ID 2, the value type of root position 20 and of position 2 of
		// ReferenceDescriptorType.
		return ejbReferenceDescriptionTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getEjbRefName()
	 * @see #getEjbReferenceDescriptionType()
	 */
	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		// Position 0, a required string mapped to element ejb-ref-name; the same shape as the
		// local variant, but a separate class.
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType#getJndiName()
	 * @see #getEjbReferenceDescriptionType()
	 */
	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		// Position 1, a required string mapped to element jndi-name.
		return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType <em>Entity Cache Ref Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType
	 */
	public EClass getEntityCacheRefType() {
		// Classifier ID 3, the type of root position 27 and of position 2 of EntityDescriptorType.
		return entityCacheRefTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEntityCacheName()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_EntityCacheName() {
		// Position 0, lower bound 1, element entity-cache-name.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getReadTimeoutSeconds()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_ReadTimeoutSeconds() {
		// Position 1, optional (0..1), element read-timeout-seconds.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getConcurrencyStrategy <em>Concurrency Strategy</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getConcurrencyStrategy()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_ConcurrencyStrategy() {
		// Position 2, lower bound 1, element concurrency-strategy; the attribute of the same name
		// on EntityCacheType is optional.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getCacheBetweenTransactions <em>Cache Between Transactions</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getCacheBetweenTransactions()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_CacheBetweenTransactions() {
		// Position 3, optional, element cache-between-transactions.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEstimatedBeanSize <em>Estimated Bean Size</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType#getEstimatedBeanSize()
	 * @see #getEntityCacheRefType()
	 */
	public EAttribute getEntityCacheRefType_EstimatedBeanSize() {
		// Position 4, optional, element estimated-bean-size; this is the last of the five
		// attributes created for classifier 3.
		return (EAttribute)entityCacheRefTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType <em>Entity Cache Type</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType
	 */
	public EClass getEntityCacheType() {
		// Classifier ID 4, the type of root position 25 and of position 1 of EntityDescriptorType.
		return entityCacheTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType#getMaxBeansInCache()
	 * @see #getEntityCacheType()
	 */
	public EAttribute getEntityCacheType_MaxBeansInCache() {
		// Position 0, optional, element max-beans-in-cache. The other four EntityCacheType
		// accessors appear after initializePackageContents and read positions 1-4.
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}



	/**
	 * Position 8, the last of WeblogicEjbJarType's nine features and the only one of its
	 * attributes with upper bound -1, so it holds a list of disable-warning strings. The remaining
	 * WeblogicEjbJarType accessors appear near the end of the class.
	 */
	public EAttribute getWeblogicEjbJarType_DisableWarning() {
  		return (EAttribute)weblogicEjbJarTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Classifier ID 33, the type of root position 97 and of the WeblogicEjbJarType list at
	 * position 1.
	 */
	public EClass getWeblogicEnterpriseBeanType() {
		return weblogicEnterpriseBeanTypeEClass;
	}

	/**
	 * Position 0, a required 1..1 string mapped to element ejb-name; every other feature of this
	 * class has lower bound 0.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_EjbName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, the first of seven containment references, a 0..1 EntityDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_EntityDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, a 0..1 containment of StatelessSessionDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, a 0..1 containment of StatefulSessionDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, a 0..1 containment of MessageDrivenDescriptorType. The four descriptor
	 * references at positions 1-4 are separate features, each with its own 0..1 bound.
	 */
	public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, a 0..1 containment of TransactionDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, a 0..1 containment of IiopSecurityDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_IiopSecurityDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7, the last reference of the class, a 0..1 containment of ReferenceDescriptorType.
	 */
	public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor() {
		return (EReference)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8, the first of seven optional string attributes, element enable-call-by-reference.
	 * The cast switches to EAttribute here because the ninth create call for classifier 33 is
	 * createEAttribute.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9, an optional string, element clients-on-same-server.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10, an optional string, element run-as-identity-principal.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11, an optional string, element run-as-principal-name.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_RunAsPrincipalName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Position 12, an optional string, element jndi-name.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_JndiName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Position 13, an optional string, element local-jndi-name.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14, the class's last feature, element dispatch-policy; the classifier 33 block in
	 * createPackageContents ends with createEAttribute(..., 14).
	 */
	public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy() {
		return (EAttribute)weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Casts the factory that the constructor handed to EPackageImpl, the model factory singleton,
	 * back to its model type.
	 */
	public Weblogic810EjbJarFactory getWeblogic810EjbJarFactory() {
		return (Weblogic810EjbJarFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents. Without it, a second call would build a new set of classes
	 * through createEClass and overwrite the fields that every accessor reads.
	 */
	private boolean isCreated = false;

	/**
	 * Builds the bare classifiers and features; names, types and bounds come later from
	 * initializePackageContents. Each accessor reads a feature by list position, so the order of
	 * the create calls below is the contract: the Nth create call on a class yields the feature at
	 * get(N), and its kind decides whether the accessor's cast succeeds. Classifier IDs run 0 to
	 * 33 in the order the classes are created.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// The flag is set before anything is created, so a re-entrant call returns at once rather
		// than creating a second set.
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(0);
		// Feature IDs 0-97 of the root, in list order, where the kind of each call fixes the cast
		// its accessor may make. Example: ID 18 is made with createEReference, so
		// getDocumentRoot_EjbLocalReferenceDescription casts get(18) to EReference; if that call
		// were createEAttribute, the cast would throw ClassCastException at the first access.
		createEAttribute(documentRootEClass, 0);
		// IDs 1 and 2 are created as references because initializePackageContents gives them EMF's
		// string-to-string map entry type, which is modelled as a contained reference.
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEAttribute(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEAttribute(documentRootEClass, 15);
		createEAttribute(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		// The first root feature whose value is a model class, so it is a reference; the same rule
		// decides every createEReference call in this block.
		createEReference(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEReference(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEReference(documentRootEClass, 28);
		createEReference(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEReference(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEReference(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEReference(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEReference(documentRootEClass, 40);
		createEAttribute(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEReference(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEAttribute(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEAttribute(documentRootEClass, 52);
		createEReference(documentRootEClass, 53);
		createEReference(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEAttribute(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEReference(documentRootEClass, 58);
		createEReference(documentRootEClass, 59);
		createEReference(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEReference(documentRootEClass, 62);
		createEAttribute(documentRootEClass, 63);
		createEAttribute(documentRootEClass, 64);
		createEAttribute(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEAttribute(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEReference(documentRootEClass, 69);
		createEReference(documentRootEClass, 70);
		createEAttribute(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEAttribute(documentRootEClass, 73);
		createEAttribute(documentRootEClass, 74);
		createEReference(documentRootEClass, 75);
		createEReference(documentRootEClass, 76);
		createEAttribute(documentRootEClass, 77);
		createEReference(documentRootEClass, 78);
		createEReference(documentRootEClass, 79);
		createEReference(documentRootEClass, 80);
		createEReference(documentRootEClass, 81);
		createEAttribute(documentRootEClass, 82);
		createEAttribute(documentRootEClass, 83);
		createEAttribute(documentRootEClass, 84);
		createEAttribute(documentRootEClass, 85);
		createEReference(documentRootEClass, 86);
		createEReference(documentRootEClass, 87);
		createEReference(documentRootEClass, 88);
		createEReference(documentRootEClass, 89);
		createEReference(documentRootEClass, 90);
		createEAttribute(documentRootEClass, 91);
		createEAttribute(documentRootEClass, 92);
		createEAttribute(documentRootEClass, 93);
		createEAttribute(documentRootEClass, 94);
		createEAttribute(documentRootEClass, 95);
		createEReference(documentRootEClass, 96);
		// Last root feature, ID 97, which getDocumentRoot_WeblogicEnterpriseBean reads; adding a
		// root feature before it would shift this and every later index.
		createEReference(documentRootEClass, 97);

		// Classifier ID 1. Its two create calls give positions 0 and 1, which the two
		// EjbLocalReferenceDescriptionType feature accessors read.
		ejbLocalReferenceDescriptionTypeEClass = createEClass(1);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 1);

		// Classifier ID 2, with the same two-attribute shape at positions 0 and 1.
		ejbReferenceDescriptionTypeEClass = createEClass(2);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 1);

		// Classifier ID 3, five attributes at positions 0-4, in the order entity cache name, read
		// timeout, concurrency strategy, caching between transactions and estimated bean size.
		entityCacheRefTypeEClass = createEClass(3);
		createEAttribute(entityCacheRefTypeEClass, 0);
		createEAttribute(entityCacheRefTypeEClass, 1);
		createEAttribute(entityCacheRefTypeEClass, 2);
		createEAttribute(entityCacheRefTypeEClass, 3);
		createEAttribute(entityCacheRefTypeEClass, 4);

		// Classifier ID 4, five attributes. The accessor for position 0 sits in the early block
		// and those for positions 1-4 come after initializePackageContents, but all of them rely
		// on this creation order.
		entityCacheTypeEClass = createEClass(4);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEAttribute(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);
		createEAttribute(entityCacheTypeEClass, 4);

		// Classifier ID 5, four attributes at positions 0-3.
		entityClusteringTypeEClass = createEClass(5);
		createEAttribute(entityClusteringTypeEClass, 0);
		createEAttribute(entityClusteringTypeEClass, 1);
		createEAttribute(entityClusteringTypeEClass, 2);
		createEAttribute(entityClusteringTypeEClass, 3);

		// Classifier ID 6, with six references first and then the attribute at position 6.
		// Swapping a reference with the attribute here would break the casts in the
		// EntityDescriptorType accessors.
		entityDescriptorTypeEClass = createEClass(6);
		createEReference(entityDescriptorTypeEClass, 0);
		createEReference(entityDescriptorTypeEClass, 1);
		createEReference(entityDescriptorTypeEClass, 2);
		createEReference(entityDescriptorTypeEClass, 3);
		createEReference(entityDescriptorTypeEClass, 4);
		createEReference(entityDescriptorTypeEClass, 5);
		createEAttribute(entityDescriptorTypeEClass, 6);

		// Classifier ID 7 gets no features, which matches its empty-content annotation.
		externallyDefinedTypeEClass = createEClass(7);

		// Classifier ID 8 is featureless as well.
		globalRoleTypeEClass = createEClass(8);

		// Classifier ID 9, a single reference at position 0 that becomes the unbounded method
		// list.
		idempotentMethodsTypeEClass = createEClass(9);
		createEReference(idempotentMethodsTypeEClass, 0);

		// Classifier ID 10, a reference at position 0 before two attributes at positions 1 and 2.
		iiopSecurityDescriptorTypeEClass = createEClass(10);
		createEReference(iiopSecurityDescriptorTypeEClass, 0);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 1);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 2);

		// Classifier ID 11, a single attribute at position 0.
		invalidationTargetTypeEClass = createEClass(11);
		createEAttribute(invalidationTargetTypeEClass, 0);

		// Classifier ID 12, the pool reference at position 0 followed by six attributes at
		// positions 1-6.
		messageDrivenDescriptorTypeEClass = createEClass(12);
		createEReference(messageDrivenDescriptorTypeEClass, 0);
		createEAttribute(messageDrivenDescriptorTypeEClass, 1);
		createEAttribute(messageDrivenDescriptorTypeEClass, 2);
		createEAttribute(messageDrivenDescriptorTypeEClass, 3);
		createEAttribute(messageDrivenDescriptorTypeEClass, 4);
		createEAttribute(messageDrivenDescriptorTypeEClass, 5);
		createEAttribute(messageDrivenDescriptorTypeEClass, 6);

		// Classifier ID 13, one attribute, which becomes the parameter list.
		methodParamsTypeEClass = createEClass(13);
		createEAttribute(methodParamsTypeEClass, 0);

		// Classifier ID 14, four attributes followed by the reference at position 4.
		methodTypeEClass = createEClass(14);
		createEAttribute(methodTypeEClass, 0);
		createEAttribute(methodTypeEClass, 1);
		createEAttribute(methodTypeEClass, 2);
		createEAttribute(methodTypeEClass, 3);
		createEReference(methodTypeEClass, 4);

		// Classifier ID 15, three attributes followed by the reference at position 3.
		persistenceTypeEClass = createEClass(15);
		createEAttribute(persistenceTypeEClass, 0);
		createEAttribute(persistenceTypeEClass, 1);
		createEAttribute(persistenceTypeEClass, 2);
		createEReference(persistenceTypeEClass, 3);

		// Classifier ID 16, three attributes.
		persistenceUseTypeEClass = createEClass(16);
		createEAttribute(persistenceUseTypeEClass, 0);
		createEAttribute(persistenceUseTypeEClass, 1);
		createEAttribute(persistenceUseTypeEClass, 2);

		// Classifier ID 17, two attributes.
		poolTypeEClass = createEClass(17);
		createEAttribute(poolTypeEClass, 0);
		createEAttribute(poolTypeEClass, 1);

		// Classifier ID 18, four references, all of which later become unbounded containment
		// lists.
		referenceDescriptorTypeEClass = createEClass(18);
		createEReference(referenceDescriptorTypeEClass, 0);
		createEReference(referenceDescriptorTypeEClass, 1);
		createEReference(referenceDescriptorTypeEClass, 2);
		createEReference(referenceDescriptorTypeEClass, 3);

		// Classifier ID 19, two attributes.
		resourceDescriptionTypeEClass = createEClass(19);
		createEAttribute(resourceDescriptionTypeEClass, 0);
		createEAttribute(resourceDescriptionTypeEClass, 1);

		// Classifier ID 20, two attributes.
		resourceEnvDescriptionTypeEClass = createEClass(20);
		createEAttribute(resourceEnvDescriptionTypeEClass, 0);
		createEAttribute(resourceEnvDescriptionTypeEClass, 1);

		// Classifier ID 21, two attributes.
		runAsRoleAssignmentTypeEClass = createEClass(21);
		createEAttribute(runAsRoleAssignmentTypeEClass, 0);
		createEAttribute(runAsRoleAssignmentTypeEClass, 1);

		// Classifier ID 22, two attributes.
		securityPermissionTypeEClass = createEClass(22);
		createEAttribute(securityPermissionTypeEClass, 0);
		createEAttribute(securityPermissionTypeEClass, 1);

		// Classifier ID 23, two attributes followed by two references at positions 2 and 3.
		securityRoleAssignmentTypeEClass = createEClass(23);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);
		createEReference(securityRoleAssignmentTypeEClass, 2);
		createEReference(securityRoleAssignmentTypeEClass, 3);

		// Classifier ID 24, three attributes.
		statefulSessionCacheTypeEClass = createEClass(24);
		createEAttribute(statefulSessionCacheTypeEClass, 0);
		createEAttribute(statefulSessionCacheTypeEClass, 1);
		createEAttribute(statefulSessionCacheTypeEClass, 2);

		// Classifier ID 25, five attributes.
		statefulSessionClusteringTypeEClass = createEClass(25);
		createEAttribute(statefulSessionClusteringTypeEClass, 0);
		createEAttribute(statefulSessionClusteringTypeEClass, 1);
		createEAttribute(statefulSessionClusteringTypeEClass, 2);
		createEAttribute(statefulSessionClusteringTypeEClass, 3);
		createEAttribute(statefulSessionClusteringTypeEClass, 4);

		// Classifier ID 26, in the order reference, attribute, reference, attribute, attribute;
		// the StatefulSessionDescriptorType accessors cast positions 0-4 in that same pattern.
		statefulSessionDescriptorTypeEClass = createEClass(26);
		createEReference(statefulSessionDescriptorTypeEClass, 0);
		createEAttribute(statefulSessionDescriptorTypeEClass, 1);
		createEReference(statefulSessionDescriptorTypeEClass, 2);
		createEAttribute(statefulSessionDescriptorTypeEClass, 3);
		createEAttribute(statefulSessionDescriptorTypeEClass, 4);

		// Classifier ID 27, eight attributes at positions 0-7.
		statelessClusteringTypeEClass = createEClass(27);
		createEAttribute(statelessClusteringTypeEClass, 0);
		createEAttribute(statelessClusteringTypeEClass, 1);
		createEAttribute(statelessClusteringTypeEClass, 2);
		createEAttribute(statelessClusteringTypeEClass, 3);
		createEAttribute(statelessClusteringTypeEClass, 4);
		createEAttribute(statelessClusteringTypeEClass, 5);
		createEAttribute(statelessClusteringTypeEClass, 6);
		createEAttribute(statelessClusteringTypeEClass, 7);

		// Classifier ID 28, two references.
		statelessSessionDescriptorTypeEClass = createEClass(28);
		createEReference(statelessSessionDescriptorTypeEClass, 0);
		createEReference(statelessSessionDescriptorTypeEClass, 1);

		// Classifier ID 29, one attribute.
		transactionDescriptorTypeEClass = createEClass(29);
		createEAttribute(transactionDescriptorTypeEClass, 0);

		// Classifier ID 30, an attribute at position 0 and a reference at position 1.
		transactionIsolationTypeEClass = createEClass(30);
		createEAttribute(transactionIsolationTypeEClass, 0);
		createEReference(transactionIsolationTypeEClass, 1);

		// Classifier ID 31, three attributes.
		transportRequirementsTypeEClass = createEClass(31);
		createEAttribute(transportRequirementsTypeEClass, 0);
		createEAttribute(transportRequirementsTypeEClass, 1);
		createEAttribute(transportRequirementsTypeEClass, 2);

		// Classifier ID 32, an attribute at position 0, six references at positions 1-6, and
		// attributes at positions 7 and 8.
		weblogicEjbJarTypeEClass = createEClass(32);
		createEAttribute(weblogicEjbJarTypeEClass, 0);
		createEReference(weblogicEjbJarTypeEClass, 1);
		createEReference(weblogicEjbJarTypeEClass, 2);
		createEReference(weblogicEjbJarTypeEClass, 3);
		createEReference(weblogicEjbJarTypeEClass, 4);
		createEReference(weblogicEjbJarTypeEClass, 5);
		createEReference(weblogicEjbJarTypeEClass, 6);
		createEAttribute(weblogicEjbJarTypeEClass, 7);
		createEAttribute(weblogicEjbJarTypeEClass, 8);

		// Classifier ID 33, the last classifier: one attribute, seven references and seven
		// attributes, fifteen features in all.
		weblogicEnterpriseBeanTypeEClass = createEClass(33);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 0);
		createEReference(weblogicEnterpriseBeanTypeEClass, 1);
		createEReference(weblogicEnterpriseBeanTypeEClass, 2);
		createEReference(weblogicEnterpriseBeanTypeEClass, 3);
		createEReference(weblogicEnterpriseBeanTypeEClass, 4);
		createEReference(weblogicEnterpriseBeanTypeEClass, 5);
		createEReference(weblogicEnterpriseBeanTypeEClass, 6);
		createEReference(weblogicEnterpriseBeanTypeEClass, 7);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 8);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 9);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 10);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 11);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 12);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 13);
		createEAttribute(weblogicEnterpriseBeanTypeEClass, 14);
	}

	/**
	 * Guards initializePackageContents, so a second call returns at once instead of running
	 * initEClass, initEAttribute and the annotation step again on features that are already set.
	 */
	private boolean isInitialized = false;

	/**
	 * Gives the created classes and features their instance classes, names, types and bounds, then
	 * puts the package in a resource and attaches the XML mapping annotations. It reaches features
	 * only through the accessors, so createPackageContents must run first; otherwise the EClass
	 * fields are still null and the first accessor throws NullPointerException. init() calls the
	 * two methods in that order.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// Name and prefix are the same short string. The namespace URI set next is the same string
		// the constructor registered under and init() looks up.
		setName("weblogic810EjbJar");
		setNsPrefix("weblogic810EjbJar");
		setNsURI("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");
		// Looks up the XML type package by its namespace URI in the global registry, and every
		// string-typed feature below takes its type from it. init() calls
		// XMLTypePackageImpl.init() beforehand so that this lookup finds the package.
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		// The root class is concrete, not an interface, and generated, with the DocumentRoot
		// interface as its instance class.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
			false, false, true);
		// After the bounds, the arguments are the container class, then the flags transient,
		// volatile, changeable, unsettable, ID, unique, derived and ordered. The mixed map is
		// 0..-1 (unbounded), stored rather than derived, non-unique and ordered, and like every
		// root feature it has no container class.
		initEAttribute(getDocumentRoot_Mixed(), this.ecorePackage
			.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false,
			false, true, false, false, false, false, true);
		// The reference form adds an opposite (null here) and more flags: transient, volatile,
		// changeable, containment, resolve-proxies, unsettable, unique, derived, ordered. The
		// prefix map is contained, transient and unbounded, and lower bound 0 allows an empty map.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), this.ecorePackage
			.getEStringToStringMapEntry(), null, "xMLNSPrefixMap",
			null, 0, -1, null, true, false, true, true, false, false,
			false, false, true);
		// The same settings as the prefix map, applied to the schema-location map.
		initEReference(getDocumentRoot_XSISchemaLocation(),
			this.ecorePackage.getEStringToStringMapEntry(), null,
			"xSISchemaLocation", null, 0, -1, null, true, false, true,
			true, false, false, false, false, true);
		// The pattern for every root string feature below: bounds 0..-2 (unspecified upper bound);
		// transient, volatile and changeable; not unique; derived and ordered. For example,
		// allowConcurrentCalls gets these flags here and the element name allow-concurrent-calls
		// in the annotation step.
		initEAttribute(getDocumentRoot_AllowConcurrentCalls(),
			theXMLTypePackage.getString(), "allowConcurrentCalls", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_AllowRemoveDuringTransaction(),
			theXMLTypePackage.getString(),
			"allowRemoveDuringTransaction", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheBetweenTransactions(),
			theXMLTypePackage.getString(), "cacheBetweenTransactions",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_CacheType(), theXMLTypePackage
			.getString(), "cacheType", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ClientAuthentication(),
			theXMLTypePackage.getString(), "clientAuthentication", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_ClientCertAuthentication(),
			theXMLTypePackage.getString(), "clientCertAuthentication",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_ClientsOnSameServer(),
			theXMLTypePackage.getString(), "clientsOnSameServer", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_ConcurrencyStrategy(),
			theXMLTypePackage.getString(), "concurrencyStrategy", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_Confidentiality(),
			theXMLTypePackage.getString(), "confidentiality", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ConnectionFactoryJndiName(),
			theXMLTypePackage.getString(), "connectionFactoryJndiName",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_DelayUpdatesUntilEndOfTx(),
			theXMLTypePackage.getString(), "delayUpdatesUntilEndOfTx",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage
			.getString(), "description", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DestinationJndiName(),
			theXMLTypePackage.getString(), "destinationJndiName", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_DisableWarning(),
			theXMLTypePackage.getString(), "disableWarning", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DispatchPolicy(),
			theXMLTypePackage.getString(), "dispatchPolicy", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		// The pattern for every root reference to a model class: bounds 0..-2; transient, volatile
		// and changeable; containment without proxy resolution; unique, derived and ordered. Its
		// type comes from getEjbLocalReferenceDescriptionType(), which needs the class to have
		// been created already.
		initEReference(getDocumentRoot_EjbLocalReferenceDescription(),
			this.getEjbLocalReferenceDescriptionType(), null,
			"ejbLocalReferenceDescription", null, 0, -2, null, true,
			true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EjbName(), theXMLTypePackage
			.getString(), "ejbName", null, 0, -2, null, true, true, true,
			false, false, false, true, true);
		initEReference(getDocumentRoot_EjbReferenceDescription(),
			this.getEjbReferenceDescriptionType(), null,
			"ejbReferenceDescription", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EjbRefName(), theXMLTypePackage
			.getString(), "ejbRefName", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EnableBeanClassRedeploy(),
			theXMLTypePackage.getString(), "enableBeanClassRedeploy",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_EnableCallByReference(),
			theXMLTypePackage.getString(), "enableCallByReference", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_EnableDynamicQueries(),
			theXMLTypePackage.getString(), "enableDynamicQueries", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		// A root reference typed by EntityCacheType; the target class is initialized further down,
		// but its EClass object already exists, so it can serve as a type here.
		initEReference(getDocumentRoot_EntityCache(), this
			.getEntityCacheType(), null, "entityCache", null, 0, -2,
			null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EntityCacheName(),
			theXMLTypePackage.getString(), "entityCacheName", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EntityCacheRef(), this
			.getEntityCacheRefType(), null, "entityCacheRef", null, 0,
			-2, null, true, true, true, true, false, false, true, true,
			true);
		initEReference(getDocumentRoot_EntityClustering(), this
			.getEntityClusteringType(), null, "entityClustering", null,
			0, -2, null, true, true, true, true, false, false, true,
			true, true);
		initEReference(getDocumentRoot_EntityDescriptor(), this
			.getEntityDescriptorType(), null, "entityDescriptor", null,
			0, -2, null, true, true, true, true, false, false, true,
			true, true);
		initEAttribute(getDocumentRoot_EstimatedBeanSize(),
			theXMLTypePackage.getString(), "estimatedBeanSize", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ExternallyDefined(), this
			.getExternallyDefinedType(), null, "externallyDefined",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_FindersLoadBean(),
			theXMLTypePackage.getString(), "findersLoadBean", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_GlobalRole(), this
			.getGlobalRoleType(), null, "globalRole", null, 0, -2,
			null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_HomeCallRouterClassName(),
			theXMLTypePackage.getString(), "homeCallRouterClassName",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_HomeIsClusterable(),
			theXMLTypePackage.getString(), "homeIsClusterable", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_HomeLoadAlgorithm(),
			theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_IdempotentMethods(), this
			.getIdempotentMethodsType(), null, "idempotentMethods",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_IdentityAssertion(),
			theXMLTypePackage.getString(), "identityAssertion", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_IdleTimeoutSeconds(),
			theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_IiopSecurityDescriptor(), this
			.getIiopSecurityDescriptorType(), null,
			"iiopSecurityDescriptor", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_InitialBeansInFreePool(),
			theXMLTypePackage.getString(), "initialBeansInFreePool",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_InitialContextFactory(),
			theXMLTypePackage.getString(), "initialContextFactory", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_Integrity(), theXMLTypePackage
			.getString(), "integrity", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEReference(getDocumentRoot_InvalidationTarget(), this
			.getInvalidationTargetType(), null, "invalidationTarget",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_IsModifiedMethodName(),
			theXMLTypePackage.getString(), "isModifiedMethodName", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEAttribute(getDocumentRoot_IsolationLevel(), theXMLTypePackage
			.getString(), "isolationLevel", null, 0, -2, null, true,
			true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JmsClientId(), theXMLTypePackage
			.getString(), "jmsClientId", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JmsPollingIntervalSeconds(),
			theXMLTypePackage.getString(), "jmsPollingIntervalSeconds",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_JndiName(), theXMLTypePackage
			.getString(), "jndiName", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LocalJndiName(),
			theXMLTypePackage.getString(), "localJndiName", null, 0, -2,
			null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxBeansInCache(),
			theXMLTypePackage.getString(), "maxBeansInCache", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxBeansInFreePool(),
			theXMLTypePackage.getString(), "maxBeansInFreePool", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_MessageDrivenDescriptor(), this
			.getMessageDrivenDescriptorType(), null,
			"messageDrivenDescriptor", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		// The root method reference shares its type with the method lists inside
		// IdempotentMethodsType and TransactionIsolationType.
		initEReference(getDocumentRoot_Method(), this.getMethodType(),
			null, "method", null, 0, -2, null, true, true, true, true,
			false, false, true, true, true);
		initEAttribute(getDocumentRoot_MethodIntf(), theXMLTypePackage
			.getString(), "methodIntf", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodName(), theXMLTypePackage
			.getString(), "methodName", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodParam(), theXMLTypePackage
			.getString(), "methodParam", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEReference(getDocumentRoot_MethodParams(), this
			.getMethodParamsType(), null, "methodParams", null, 0, -2,
			null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Persistence(), this
			.getPersistenceType(), null, "persistence", null, 0, -2,
			null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_PersistenceUse(), this
			.getPersistenceUseType(), null, "persistenceUse", null, 0,
			-2, null, true, true, true, true, false, false, true, true,
			true);
		initEAttribute(getDocumentRoot_PersistentStoreDir(),
			theXMLTypePackage.getString(), "persistentStoreDir", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		// The root pool reference, whose type is shared by the three descriptor classes that hold
		// a pool.
		initEReference(getDocumentRoot_Pool(), this.getPoolType(), null,
			"pool", null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_PrincipalName(), theXMLTypePackage
			.getString(), "principalName", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ProviderUrl(), theXMLTypePackage
			.getString(), "providerUrl", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ReadTimeoutSeconds(),
			theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ReferenceDescriptor(), this
			.getReferenceDescriptorType(), null, "referenceDescriptor",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_ReplicationType(),
			theXMLTypePackage.getString(), "replicationType", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ResEnvRefName(),
			theXMLTypePackage.getString(), "resEnvRefName", null, 0, -2,
			null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ResourceDescription(), this
			.getResourceDescriptionType(), null, "resourceDescription",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_ResourceEnvDescription(), this
			.getResourceEnvDescriptionType(), null,
			"resourceEnvDescription", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ResRefName(), theXMLTypePackage
			.getString(), "resRefName", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RoleName(), theXMLTypePackage
			.getString(), "roleName", null, 0, -2, null, true, true, true,
			false, false, false, true, true);
		initEAttribute(getDocumentRoot_RunAsIdentityPrincipal(),
			theXMLTypePackage.getString(), "runAsIdentityPrincipal", null,
			0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RunAsPrincipalName(),
			theXMLTypePackage.getString(), "runAsPrincipalName", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_RunAsRoleAssignment(), this
			.getRunAsRoleAssignmentType(), null, "runAsRoleAssignment",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_SecurityPermission(),
			this.getSecurityPermissionType(), null, "securityPermission",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_SecurityPermissionSpec(),
			theXMLTypePackage.getString(), "securityPermissionSpec", null,
			0, -2, null, true, true, true, false, false, false, true,
			true);
		initEReference(getDocumentRoot_SecurityRoleAssignment(), this
			.getSecurityRoleAssignmentType(), null,
			"securityRoleAssignment", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatefulSessionCache(), this
			.getStatefulSessionCacheType(), null, "statefulSessionCache",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_StatefulSessionClustering(),
			this.getStatefulSessionClusteringType(), null,
			"statefulSessionClustering", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatefulSessionDescriptor(),
			this.getStatefulSessionDescriptorType(), null,
			"statefulSessionDescriptor", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_StatelessBeanCallRouterClassName(),
			theXMLTypePackage.getString(), "statelessBeanCallRouterClassName",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_StatelessBeanIsClusterable(),
			theXMLTypePackage.getString(), "statelessBeanIsClusterable",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_StatelessBeanLoadAlgorithm(),
			theXMLTypePackage.getString(), "statelessBeanLoadAlgorithm",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEAttribute(getDocumentRoot_StatelessBeanMethodsAreIdempotent(),
			theXMLTypePackage.getString(), "statelessBeanMethodsAreIdempotent",
			null, 0, -2, null, true, true, true, false, false, false,
			true, true);
		initEReference(getDocumentRoot_StatelessClustering(), this
			.getStatelessClusteringType(), null, "statelessClustering",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_StatelessSessionDescriptor(),
			this.getStatelessSessionDescriptorType(), null,
			"statelessSessionDescriptor", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_TransactionDescriptor(), this
			.getTransactionDescriptorType(), null, "transactionDescriptor",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_TransactionIsolation(), this
			.getTransactionIsolationType(), null, "transactionIsolation",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEReference(getDocumentRoot_TransportRequirements(), this
			.getTransportRequirementsType(), null, "transportRequirements",
			null, 0, -2, null, true, true, true, true, false, false,
			true, true, true);
		initEAttribute(getDocumentRoot_TransTimeoutSeconds(),
			theXMLTypePackage.getString(), "transTimeoutSeconds", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeIdentifier(), theXMLTypePackage
			.getString(), "typeIdentifier", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeStorage(), theXMLTypePackage
			.getString(), "typeStorage", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeVersion(), theXMLTypePackage
			.getString(), "typeVersion", null, 0, -2, null, true, true,
			true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_UseServersideStubs(),
			theXMLTypePackage.getString(), "useServersideStubs", null, 0,
			-2, null, true, true, true, false, false, false, true, true);
		// This root reference covers the descriptor's top-level element and is typed by
		// WeblogicEjbJarType.
		initEReference(getDocumentRoot_WeblogicEjbJar(), this
			.getWeblogicEjbJarType(), null, "weblogicEjbJar", null, 0,
			-2, null, true, true, true, true, false, false, true, true,
			true);
		// Last root feature. From here on each class is initialized, followed by its own features
		// in position order.
		initEReference(getDocumentRoot_WeblogicEnterpriseBean(), this
			.getWeblogicEnterpriseBeanType(), null,
			"weblogicEnterpriseBean", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		// The second class, concrete and generated, with instance class
		// EjbLocalReferenceDescriptionType.
		initEClass(ejbLocalReferenceDescriptionTypeEClass,
			EjbLocalReferenceDescriptionType.class,
			"EjbLocalReferenceDescriptionType", false, false, true);
		// The pattern for class-owned attributes: the container class is the owning interface, and
		// the flags are not transient, not volatile, changeable, not unsettable, not an ID, not
		// unique, not derived, ordered. Bounds 1..1 make ejbRefName a required value.
		initEAttribute(getEjbLocalReferenceDescriptionType_EjbRefName(),
			theXMLTypePackage.getString(), "ejbRefName", null, 1, 1,
			EjbLocalReferenceDescriptionType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getEjbLocalReferenceDescriptionType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 1, 1,
			EjbLocalReferenceDescriptionType.class, false, false, true,
			false, false, false, false, true);
		// A separate class with the same two required attributes as the local reference
		// description above.
		initEClass(ejbReferenceDescriptionTypeEClass,
			EjbReferenceDescriptionType.class,
			"EjbReferenceDescriptionType", false, false, true);
		initEAttribute(getEjbReferenceDescriptionType_EjbRefName(),
			theXMLTypePackage.getString(), "ejbRefName", null, 1, 1,
			EjbReferenceDescriptionType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getEjbReferenceDescriptionType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 1, 1,
			EjbReferenceDescriptionType.class, false, false, true, false,
			false, false, false, true);
		// The entity cache reference class, whose attributes mix required and optional bounds.
		initEClass(entityCacheRefTypeEClass, EntityCacheRefType.class,
			"EntityCacheRefType", false, false, true);
		initEAttribute(getEntityCacheRefType_EntityCacheName(),
			theXMLTypePackage.getString(), "entityCacheName", null, 1, 1,
			EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
		// Bounds 0..1 make this attribute optional, unlike the required entityCacheName and
		// concurrencyStrategy beside it.
		initEAttribute(getEntityCacheRefType_ReadTimeoutSeconds(),
			theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0,
			1, EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
		// Lower bound 1 here, whereas the EntityCacheType attribute with the same name is 0..1.
		initEAttribute(getEntityCacheRefType_ConcurrencyStrategy(),
			theXMLTypePackage.getString(), "concurrencyStrategy", null, 1,
			1, EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityCacheRefType_CacheBetweenTransactions(),
			theXMLTypePackage.getString(), "cacheBetweenTransactions",
			null, 0, 1, EntityCacheRefType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getEntityCacheRefType_EstimatedBeanSize(),
			theXMLTypePackage.getString(), "estimatedBeanSize", null, 0,
			1, EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
		// The entity cache class, whose five attributes are all optional.
		initEClass(entityCacheTypeEClass, EntityCacheType.class,
			"EntityCacheType", false, false, true);
		initEAttribute(getEntityCacheType_MaxBeansInCache(),
			theXMLTypePackage.getString(), "maxBeansInCache", null, 0, 1,
			EntityCacheType.class, false, false, true, false, false,
			false, false, true);
		// getEntityCacheType_IdleTimeoutSeconds is defined later in the source but reads position
		// 1, so what must match is the creation order, not the order in the source.
		initEAttribute(getEntityCacheType_IdleTimeoutSeconds(),
			theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0,
			1, EntityCacheType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityCacheType_ReadTimeoutSeconds(),
			theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0,
			1, EntityCacheType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityCacheType_ConcurrencyStrategy(),
			theXMLTypePackage.getString(), "concurrencyStrategy", null, 0,
			1, EntityCacheType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityCacheType_CacheBetweenTransactions(),
			theXMLTypePackage.getString(), "cacheBetweenTransactions",
			null, 0, 1, EntityCacheType.class, false, false, true, false,
			false, false, false, true);
		// The entity clustering class, which has four optional attributes shared in name with the
		// two session clustering classes.
		initEClass(entityClusteringTypeEClass, EntityClusteringType.class,
			"EntityClusteringType", false, false, true);
		initEAttribute(getEntityClusteringType_HomeIsClusterable(),
			theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1,
			EntityClusteringType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityClusteringType_HomeLoadAlgorithm(),
			theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1,
			EntityClusteringType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getEntityClusteringType_HomeCallRouterClassName(),
			theXMLTypePackage.getString(), "homeCallRouterClassName", null,
			0, 1, EntityClusteringType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getEntityClusteringType_UseServersideStubs(),
			theXMLTypePackage.getString(), "useServersideStubs", null, 0,
			1, EntityClusteringType.class, false, false, true, false,
			false, false, false, true);
		// The entity descriptor class, six references and one attribute.
		initEClass(entityDescriptorTypeEClass, EntityDescriptorType.class,
			"EntityDescriptorType", false, false, true);
		// The pattern for class-owned references: contained, no proxy resolution, unique, not
		// derived, ordered, with the owning interface as the container class. Bounds 0..1 mean a
		// single optional child object.
		initEReference(getEntityDescriptorType_Pool(),
			this.getPoolType(), null, "pool", null, 0, 1,
			EntityDescriptorType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getEntityDescriptorType_EntityCache(), this
			.getEntityCacheType(), null, "entityCache", null, 0, 1,
			EntityDescriptorType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getEntityDescriptorType_EntityCacheRef(), this
			.getEntityCacheRefType(), null, "entityCacheRef", null, 0, 1,
			EntityDescriptorType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getEntityDescriptorType_Persistence(),
			this.getPersistenceType(), null, "persistence", null, 0, 1,
			EntityDescriptorType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getEntityDescriptorType_EntityClustering(),
			this.getEntityClusteringType(), null, "entityClustering",
			null, 0, 1, EntityDescriptorType.class, false, false, true,
			true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_InvalidationTarget(), this
			.getInvalidationTargetType(), null, "invalidationTarget",
			null, 0, 1, EntityDescriptorType.class, false, false, true,
			true, false, false, true, false, true);
		// The only attribute of the entity descriptor, cast to EAttribute because its create call
		// is createEAttribute.
		initEAttribute(getEntityDescriptorType_EnableDynamicQueries(),
			theXMLTypePackage.getString(), "enableDynamicQueries", null,
			0, 1, EntityDescriptorType.class, false, false, true, false,
			false, false, false, true);
		// A featureless class, so no feature initialization follows it before the next initEClass.
		initEClass(externallyDefinedTypeEClass,
			ExternallyDefinedType.class, "ExternallyDefinedType", false,
			false, true);
		// The second featureless class, also followed by no features.
		initEClass(globalRoleTypeEClass, GlobalRoleType.class,
			"GlobalRoleType", false, false, true);
		initEClass(idempotentMethodsTypeEClass,
			IdempotentMethodsType.class, "IdempotentMethodsType", false,
			false, true);
		// Upper bound -1 allows any number of MethodType children, and lower bound 0 allows none.
		initEReference(getIdempotentMethodsType_Method(), this
			.getMethodType(), null, "method", null, 0, -1,
			IdempotentMethodsType.class, false, false, true, true, false,
			false, true, false, true);
		// The IIOP security class, one reference followed by two attributes.
		initEClass(iiopSecurityDescriptorTypeEClass,
			IiopSecurityDescriptorType.class,
			"IiopSecurityDescriptorType", false, false, true);
		initEReference(getIiopSecurityDescriptorType_TransportRequirements(),
			this.getTransportRequirementsType(), null,
			"transportRequirements", null, 0, 1,
			IiopSecurityDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getIiopSecurityDescriptorType_ClientAuthentication(),
			theXMLTypePackage.getString(), "clientAuthentication", null,
			0, 1, IiopSecurityDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getIiopSecurityDescriptorType_IdentityAssertion(),
			theXMLTypePackage.getString(), "identityAssertion", null, 0,
			1, IiopSecurityDescriptorType.class, false, false, true,
			false, false, false, false, true);
		// A class with a single required ejbName attribute.
		initEClass(invalidationTargetTypeEClass,
			InvalidationTargetType.class, "InvalidationTargetType", false,
			false, true);
		initEAttribute(getInvalidationTargetType_EjbName(),
			theXMLTypePackage.getString(), "ejbName", null, 1, 1,
			InvalidationTargetType.class, false, false, true, false,
			false, false, false, true);
		// The message-driven descriptor class, with a pool reference and six string attributes.
		initEClass(messageDrivenDescriptorTypeEClass,
			MessageDrivenDescriptorType.class,
			"MessageDrivenDescriptorType", false, false, true);
		initEReference(getMessageDrivenDescriptorType_Pool(), this
			.getPoolType(), null, "pool", null, 0, 1,
			MessageDrivenDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getMessageDrivenDescriptorType_DestinationJndiName(),
			theXMLTypePackage.getString(), "destinationJndiName", null, 0,
			1, MessageDrivenDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_InitialContextFactory(),
			theXMLTypePackage.getString(), "initialContextFactory", null, 0,
			1, MessageDrivenDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_ProviderUrl(),
			theXMLTypePackage.getString(), "providerUrl", null, 0, 1,
			MessageDrivenDescriptorType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(),
			theXMLTypePackage.getString(), "connectionFactoryJndiName", null,
			0, 1, MessageDrivenDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(),
			theXMLTypePackage.getString(), "jmsPollingIntervalSeconds", null,
			0, 1, MessageDrivenDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_JmsClientId(),
			theXMLTypePackage.getString(), "jmsClientId", null, 0, 1,
			MessageDrivenDescriptorType.class, false, false, true, false,
			false, false, false, true);
		// The parameter-list class with its single attribute.
		initEClass(methodParamsTypeEClass, MethodParamsType.class,
			"MethodParamsType", false, false, true);
		// An unbounded, ordered, non-unique list of parameter strings, so a method with two int
		// parameters keeps two equal entries in order.
		initEAttribute(getMethodParamsType_MethodParam(),
			theXMLTypePackage.getString(), "methodParam", null, 0, -1,
			MethodParamsType.class, false, false, true, false, false,
			false, false, true);
		// The method class, shared by idempotent-method lists, transaction isolation and the root.
		initEClass(methodTypeEClass, MethodType.class, "MethodType",
			false, false, true);
		initEAttribute(getMethodType_Description(), theXMLTypePackage
			.getString(), "description", null, 0, 1, MethodType.class,
			false, false, true, false, false, false, false, true);
		// Required, like methodName below; description and methodIntf are optional.
		initEAttribute(getMethodType_EjbName(), theXMLTypePackage
			.getString(), "ejbName", null, 1, 1, MethodType.class,
			false, false, true, false, false, false, false, true);
		initEAttribute(getMethodType_MethodIntf(), theXMLTypePackage
			.getString(), "methodIntf", null, 0, 1, MethodType.class,
			false, false, true, false, false, false, false, true);
		initEAttribute(getMethodType_MethodName(), theXMLTypePackage
			.getString(), "methodName", null, 1, 1, MethodType.class,
			false, false, true, false, false, false, false, true);
		initEReference(getMethodType_MethodParams(), this
			.getMethodParamsType(), null, "methodParams", null, 0, 1,
			MethodType.class, false, false, true, true, false, false,
			true, false, true);
		// The persistence class, three attributes and a reference.
		initEClass(persistenceTypeEClass, PersistenceType.class,
			"PersistenceType", false, false, true);
		initEAttribute(getPersistenceType_IsModifiedMethodName(),
			theXMLTypePackage.getString(), "isModifiedMethodName", null,
			0, 1, PersistenceType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getPersistenceType_DelayUpdatesUntilEndOfTx(),
			theXMLTypePackage.getString(), "delayUpdatesUntilEndOfTx",
			null, 0, 1, PersistenceType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getPersistenceType_FindersLoadBean(),
			theXMLTypePackage.getString(), "findersLoadBean", null, 0, 1,
			PersistenceType.class, false, false, true, false, false,
			false, false, true);
		initEReference(getPersistenceType_PersistenceUse(), this
			.getPersistenceUseType(), null, "persistenceUse", null, 0,
			1, PersistenceType.class, false, false, true, true, false,
			false, true, false, true);
		// The persistence-use class, three required attributes.
		initEClass(persistenceUseTypeEClass, PersistenceUseType.class,
			"PersistenceUseType", false, false, true);
		initEAttribute(getPersistenceUseType_TypeIdentifier(),
			theXMLTypePackage.getString(), "typeIdentifier", null, 1, 1,
			PersistenceUseType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getPersistenceUseType_TypeVersion(),
			theXMLTypePackage.getString(), "typeVersion", null, 1, 1,
			PersistenceUseType.class, false, false, true, false, false,
			false, false, true);
		initEAttribute(getPersistenceUseType_TypeStorage(),
			theXMLTypePackage.getString(), "typeStorage", null, 1, 1,
			PersistenceUseType.class, false, false, true, false, false,
			false, false, true);
		// The pool class, two optional attributes.
		initEClass(poolTypeEClass, PoolType.class, "PoolType", false,
			false, true);
		initEAttribute(getPoolType_MaxBeansInFreePool(),
			theXMLTypePackage.getString(), "maxBeansInFreePool", null, 0,
			1, PoolType.class, false, false, true, false, false, false,
			false, true);
		initEAttribute(getPoolType_InitialBeansInFreePool(),
			theXMLTypePackage.getString(), "initialBeansInFreePool", null,
			0, 1, PoolType.class, false, false, true, false, false, false,
			false, true);
		// The reference descriptor class, four unbounded reference lists.
		initEClass(referenceDescriptorTypeEClass,
			ReferenceDescriptorType.class, "ReferenceDescriptorType",
			false, false, true);
		// Each of the four description kinds gets its own unbounded containment list, so objects
		// of different kinds go into different lists.
		initEReference(getReferenceDescriptorType_ResourceDescription(),
			this.getResourceDescriptionType(), null,
			"resourceDescription", null, 0, -1,
			ReferenceDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getReferenceDescriptorType_ResourceEnvDescription(),
			this.getResourceEnvDescriptionType(), null,
			"resourceEnvDescription", null, 0, -1,
			ReferenceDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getReferenceDescriptorType_EjbReferenceDescription(),
			this.getEjbReferenceDescriptionType(), null,
			"ejbReferenceDescription", null, 0, -1,
			ReferenceDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getReferenceDescriptorType_EjbLocalReferenceDescription(),
			this.getEjbLocalReferenceDescriptionType(), null,
			"ejbLocalReferenceDescription", null, 0, -1,
			ReferenceDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		// The resource description class, two required attributes.
		initEClass(resourceDescriptionTypeEClass,
			ResourceDescriptionType.class, "ResourceDescriptionType",
			false, false, true);
		initEAttribute(getResourceDescriptionType_ResRefName(),
			theXMLTypePackage.getString(), "resRefName", null, 1, 1,
			ResourceDescriptionType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getResourceDescriptionType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 1, 1,
			ResourceDescriptionType.class, false, false, true, false,
			false, false, false, true);
		// The resource environment description class, two required attributes.
		initEClass(resourceEnvDescriptionTypeEClass,
			ResourceEnvDescriptionType.class,
			"ResourceEnvDescriptionType", false, false, true);
		initEAttribute(getResourceEnvDescriptionType_ResEnvRefName(),
			theXMLTypePackage.getString(), "resEnvRefName", null, 1, 1,
			ResourceEnvDescriptionType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getResourceEnvDescriptionType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 1, 1,
			ResourceEnvDescriptionType.class, false, false, true, false,
			false, false, false, true);
		// The run-as role assignment class; both of its attributes are required.
		initEClass(runAsRoleAssignmentTypeEClass,
			RunAsRoleAssignmentType.class, "RunAsRoleAssignmentType",
			false, false, true);
		initEAttribute(getRunAsRoleAssignmentType_RoleName(),
			theXMLTypePackage.getString(), "roleName", null, 1, 1,
			RunAsRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getRunAsRoleAssignmentType_RunAsPrincipalName(),
			theXMLTypePackage.getString(), "runAsPrincipalName", null, 1, 1,
			RunAsRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		// The security permission class, with an optional description and a required permission
		// spec.
		initEClass(securityPermissionTypeEClass,
			SecurityPermissionType.class, "SecurityPermissionType", false,
			false, true);
		initEAttribute(getSecurityPermissionType_Description(),
			theXMLTypePackage.getString(), "description", null, 0, 1,
			SecurityPermissionType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getSecurityPermissionType_SecurityPermissionSpec(),
			theXMLTypePackage.getString(), "securityPermissionSpec", null,
			1, 1, SecurityPermissionType.class, false, false, true, false,
			false, false, false, true);
		// The security role assignment class, which mixes attributes and references.
		initEClass(securityRoleAssignmentTypeEClass,
			SecurityRoleAssignmentType.class,
			"SecurityRoleAssignmentType", false, false, true);
		initEAttribute(getSecurityRoleAssignmentType_RoleName(),
			theXMLTypePackage.getString(), "roleName", null, 1, 1,
			SecurityRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		// Unbounded and non-unique, so principal names may repeat and keep their order; lower
		// bound 0 allows an empty list.
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(),
			theXMLTypePackage.getString(), "principalName", null, 0, -1,
			SecurityRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		// Bounds 0..1 on a featureless class, so the value is either absent or an object without
		// features.
		initEReference(getSecurityRoleAssignmentType_ExternallyDefined(),
			this.getExternallyDefinedType(), null, "externallyDefined",
			null, 0, 1, SecurityRoleAssignmentType.class, false, false,
			true, true, false, false, true, false, true);
		initEReference(getSecurityRoleAssignmentType_GlobalRole(), this
			.getGlobalRoleType(), null, "globalRole", null, 0, 1,
			SecurityRoleAssignmentType.class, false, false, true, true,
			false, false, true, false, true);
		// The stateful session cache class, three optional attributes.
		initEClass(statefulSessionCacheTypeEClass,
			StatefulSessionCacheType.class, "StatefulSessionCacheType",
			false, false, true);
		initEAttribute(getStatefulSessionCacheType_MaxBeansInCache(),
			theXMLTypePackage.getString(), "maxBeansInCache", null, 0, 1,
			StatefulSessionCacheType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getStatefulSessionCacheType_IdleTimeoutSeconds(),
			theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0,
			1, StatefulSessionCacheType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getStatefulSessionCacheType_CacheType(),
			theXMLTypePackage.getString(), "cacheType", null, 0, 1,
			StatefulSessionCacheType.class, false, false, true, false,
			false, false, false, true);
		// The stateful session clustering class, five optional attributes.
		initEClass(statefulSessionClusteringTypeEClass,
			StatefulSessionClusteringType.class,
			"StatefulSessionClusteringType", false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeIsClusterable(),
			theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1,
			StatefulSessionClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeLoadAlgorithm(),
			theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1,
			StatefulSessionClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeCallRouterClassName(),
			theXMLTypePackage.getString(), "homeCallRouterClassName", null,
			0, 1, StatefulSessionClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_UseServersideStubs(),
			theXMLTypePackage.getString(), "useServersideStubs", null, 0,
			1, StatefulSessionClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_ReplicationType(),
			theXMLTypePackage.getString(), "replicationType", null, 0, 1,
			StatefulSessionClusteringType.class, false, false, true,
			false, false, false, false, true);
		// The stateful session descriptor class, with interleaved references and attributes.
		initEClass(statefulSessionDescriptorTypeEClass,
			StatefulSessionDescriptorType.class,
			"StatefulSessionDescriptorType", false, false, true);
		initEReference(getStatefulSessionDescriptorType_StatefulSessionCache(), this
			.getStatefulSessionCacheType(), null,
			"statefulSessionCache", null, 0, 1,
			StatefulSessionDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getStatefulSessionDescriptorType_PersistentStoreDir(),
			theXMLTypePackage.getString(), "persistentStoreDir", null, 0, 1,
			StatefulSessionDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEReference(getStatefulSessionDescriptorType_StatefulSessionClustering(), this
			.getStatefulSessionClusteringType(), null,
			"statefulSessionClustering", null, 0, 1,
			StatefulSessionDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getStatefulSessionDescriptorType_AllowConcurrentCalls(),
			theXMLTypePackage.getString(), "allowConcurrentCalls", null, 0,
			1, StatefulSessionDescriptorType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatefulSessionDescriptorType_AllowRemoveDuringTransaction(),
			theXMLTypePackage.getString(), "allowRemoveDuringTransaction",
			null, 0, 1, StatefulSessionDescriptorType.class, false, false,
			true, false, false, false, false, true);
		// The stateless clustering class, eight optional attributes.
		initEClass(statelessClusteringTypeEClass,
			StatelessClusteringType.class, "StatelessClusteringType",
			false, false, true);
		initEAttribute(getStatelessClusteringType_HomeIsClusterable(),
			theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1,
			StatelessClusteringType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getStatelessClusteringType_HomeLoadAlgorithm(),
			theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1,
			StatelessClusteringType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getStatelessClusteringType_HomeCallRouterClassName(),
			theXMLTypePackage.getString(), "homeCallRouterClassName", null,
			0, 1, StatelessClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_UseServersideStubs(),
			theXMLTypePackage.getString(), "useServersideStubs", null, 0,
			1, StatelessClusteringType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanIsClusterable(),
			theXMLTypePackage.getString(), "statelessBeanIsClusterable",
			null, 0, 1, StatelessClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanLoadAlgorithm(),
			theXMLTypePackage.getString(), "statelessBeanLoadAlgorithm",
			null, 0, 1, StatelessClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanCallRouterClassName(),
			theXMLTypePackage.getString(), "statelessBeanCallRouterClassName",
			null, 0, 1, StatelessClusteringType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(),
			theXMLTypePackage.getString(), "statelessBeanMethodsAreIdempotent",
			null, 0, 1, StatelessClusteringType.class, false, false, true,
			false, false, false, false, true);
		// The stateless session descriptor class, two optional references.
		initEClass(statelessSessionDescriptorTypeEClass,
			StatelessSessionDescriptorType.class,
			"StatelessSessionDescriptorType", false, false, true);
		initEReference(getStatelessSessionDescriptorType_Pool(), this
			.getPoolType(), null, "pool", null, 0, 1,
			StatelessSessionDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getStatelessSessionDescriptorType_StatelessClustering(), this
			.getStatelessClusteringType(), null,
			"statelessClustering", null, 0, 1,
			StatelessSessionDescriptorType.class, false, false, true, true,
			false, false, true, false, true);
		// The transaction descriptor class, one optional attribute.
		initEClass(transactionDescriptorTypeEClass,
			TransactionDescriptorType.class, "TransactionDescriptorType",
			false, false, true);
		initEAttribute(getTransactionDescriptorType_TransTimeoutSeconds(),
			theXMLTypePackage.getString(), "transTimeoutSeconds", null, 0,
			1, TransactionDescriptorType.class, false, false, true, false,
			false, false, false, true);
		// The transaction isolation class, a required level and a required method list.
		initEClass(transactionIsolationTypeEClass,
			TransactionIsolationType.class, "TransactionIsolationType",
			false, false, true);
		initEAttribute(getTransactionIsolationType_IsolationLevel(),
			theXMLTypePackage.getString(), "isolationLevel", null, 1, 1,
			TransactionIsolationType.class, false, false, true, false,
			false, false, false, true);
		// Bounds 1..-1: at least one method is required and there is no upper limit. No other
		// reference in the package has lower bound 1.
		initEReference(getTransactionIsolationType_Method(), this
			.getMethodType(), null, "method", null, 1, -1,
			TransactionIsolationType.class, false, false, true, true,
			false, false, true, false, true);
		// The transport requirements class, three optional attributes.
		initEClass(transportRequirementsTypeEClass,
			TransportRequirementsType.class, "TransportRequirementsType",
			false, false, true);
		initEAttribute(getTransportRequirementsType_Integrity(),
			theXMLTypePackage.getString(), "integrity", null, 0, 1,
			TransportRequirementsType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getTransportRequirementsType_Confidentiality(),
			theXMLTypePackage.getString(), "confidentiality", null, 0, 1,
			TransportRequirementsType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getTransportRequirementsType_ClientCertAuthentication(),
			theXMLTypePackage.getString(), "clientCertAuthentication",
			null, 0, 1, TransportRequirementsType.class, false, false,
			true, false, false, false, false, true);
		// The class of the top-level descriptor element.
		initEClass(weblogicEjbJarTypeEClass, WeblogicEjbJarType.class,
			"WeblogicEjbJarType", false, false, true);
		initEAttribute(getWeblogicEjbJarType_Description(),
			theXMLTypePackage.getString(), "description", null, 0, 1,
			WeblogicEjbJarType.class, false, false, true, false, false,
			false, false, true);
		// An unbounded list of beans, the main content of a descriptor.
		initEReference(getWeblogicEjbJarType_WeblogicEnterpriseBean(), this
			.getWeblogicEnterpriseBeanType(), null,
			"weblogicEnterpriseBean", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getWeblogicEjbJarType_SecurityRoleAssignment(), this
			.getSecurityRoleAssignmentType(), null,
			"securityRoleAssignment", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getWeblogicEjbJarType_RunAsRoleAssignment(), this
			.getRunAsRoleAssignmentType(), null, "runAsRoleAssignment",
			null, 0, -1, WeblogicEjbJarType.class, false, false, true,
			true, false, false, true, false, true);
		// Bounds 0..1 on securityPermission, while the neighbouring role assignment and
		// transaction isolation references are unbounded lists.
		initEReference(getWeblogicEjbJarType_SecurityPermission(), this
			.getSecurityPermissionType(), null, "securityPermission",
			null, 0, 1, WeblogicEjbJarType.class, false, false, true,
			true, false, false, true, false, true);
		initEReference(getWeblogicEjbJarType_TransactionIsolation(), this
			.getTransactionIsolationType(), null,
			"transactionIsolation", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, true, false,
			false, true, false, true);
		// At most one idempotent-methods child, and the methods themselves live in the list inside
		// it.
		initEReference(getWeblogicEjbJarType_IdempotentMethods(), this
			.getIdempotentMethodsType(), null, "idempotentMethods", null,
			0, 1, WeblogicEjbJarType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getWeblogicEjbJarType_EnableBeanClassRedeploy(),
			theXMLTypePackage.getString(), "enableBeanClassRedeploy", null,
			0, 1, WeblogicEjbJarType.class, false, false, true, false,
			false, false, false, true);
		// An unbounded string list, so every repeated disable-warning entry is kept.
		initEAttribute(getWeblogicEjbJarType_DisableWarning(),
			theXMLTypePackage.getString(), "disableWarning", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, false, false,
			false, false, true);
		// The bean class, the last class to be initialized.
		initEClass(weblogicEnterpriseBeanTypeEClass,
			WeblogicEnterpriseBeanType.class,
			"WeblogicEnterpriseBeanType", false, false, true);
		// Required 1..1; this is the only feature of the bean class with lower bound 1.
		initEAttribute(getWeblogicEnterpriseBeanType_EjbName(),
			theXMLTypePackage.getString(), "ejbName", null, 1, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		// The four descriptor references each have their own 0..1 bound.
		initEReference(getWeblogicEnterpriseBeanType_EntityDescriptor(), this
			.getEntityDescriptorType(), null, "entityDescriptor", null, 0,
			1, WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), this
			.getStatelessSessionDescriptorType(), null,
			"statelessSessionDescriptor", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), this
			.getStatefulSessionDescriptorType(), null,
			"statefulSessionDescriptor", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), this
			.getMessageDrivenDescriptorType(), null,
			"messageDrivenDescriptor", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_TransactionDescriptor(), this
			.getTransactionDescriptorType(), null,
			"transactionDescriptor", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_IiopSecurityDescriptor(), this
			.getIiopSecurityDescriptorType(), null,
			"iiopSecurityDescriptor", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, true,
			false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), this
			.getReferenceDescriptorType(), null, "referenceDescriptor",
			null, 0, 1, WeblogicEnterpriseBeanType.class, false, false,
			true, true, false, false, true, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_EnableCallByReference(),
			theXMLTypePackage.getString(), "enableCallByReference", null,
			0, 1, WeblogicEnterpriseBeanType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_ClientsOnSameServer(),
			theXMLTypePackage.getString(), "clientsOnSameServer", null, 0,
			1, WeblogicEnterpriseBeanType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(),
			theXMLTypePackage.getString(), "runAsIdentityPrincipal", null,
			0, 1, WeblogicEnterpriseBeanType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_RunAsPrincipalName(),
			theXMLTypePackage.getString(), "runAsPrincipalName", null, 0,
			1, WeblogicEnterpriseBeanType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_LocalJndiName(),
			theXMLTypePackage.getString(), "localJndiName", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		// The last feature initialization; the two remaining calls act on the package as a whole.
		initEAttribute(getWeblogicEnterpriseBeanType_DispatchPolicy(),
			theXMLTypePackage.getString(), "dispatchPolicy", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		// Puts the package into a resource named by its namespace URI, if it is not in one yet.
		createResource("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");
		// Runs after the features exist and attaches the XML names that EMF's XML resources use to
		// map elements to features; it reaches the features through the same accessors.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Position 1 of EntityCacheType, optional, element idle-timeout-seconds. It is defined after
	 * initializePackageContents, which already calls it.
	 */
	public EAttribute getEntityCacheType_IdleTimeoutSeconds() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 of EntityCacheType, optional, element read-timeout-seconds.
	 */
	public EAttribute getEntityCacheType_ReadTimeoutSeconds() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, optional here but required on EntityCacheRefType.
	 */
	public EAttribute getEntityCacheType_ConcurrencyStrategy() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, the last EntityCacheType feature, element cache-between-transactions.
	 */
	public EAttribute getEntityCacheType_CacheBetweenTransactions() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 5, the type of root position 28 and of position 4 of EntityDescriptorType.
	 */
	public EClass getEntityClusteringType() {
		return entityClusteringTypeEClass;
	}

	/**
	 * Position 0, optional, element home-is-clusterable; all three clustering classes start with
	 * this attribute.
	 */
	public EAttribute getEntityClusteringType_HomeIsClusterable() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, optional, element home-load-algorithm.
	 */
	public EAttribute getEntityClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, optional, element home-call-router-class-name.
	 */
	public EAttribute getEntityClusteringType_HomeCallRouterClassName() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, the last of four, element use-serverside-stubs.
	 */
	public EAttribute getEntityClusteringType_UseServersideStubs() {
		return (EAttribute) entityClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 6, the type of root position 29 and of position 1 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getEntityDescriptorType() {
		return entityDescriptorTypeEClass;
	}

	/**
	 * Position 0, a 0..1 containment of PoolType.
	 */
	public EReference getEntityDescriptorType_Pool() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a 0..1 containment of EntityCacheType.
	 */
	public EReference getEntityDescriptorType_EntityCache() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, a 0..1 containment of EntityCacheRefType, a separate feature from the entity
	 * cache at position 1.
	 */
	public EReference getEntityDescriptorType_EntityCacheRef() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, a 0..1 containment of PersistenceType.
	 */
	public EReference getEntityDescriptorType_Persistence() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, a 0..1 containment of EntityClusteringType.
	 */
	public EReference getEntityDescriptorType_EntityClustering() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, the last reference, a 0..1 containment of InvalidationTargetType.
	 */
	public EReference getEntityDescriptorType_InvalidationTarget() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, cast to EAttribute because the seventh create call for classifier 6 is
	 * createEAttribute; an optional string, element enable-dynamic-queries.
	 */
	public EAttribute getEntityDescriptorType_EnableDynamicQueries() {
		return (EAttribute) entityDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Classifier ID 7, which has no feature accessors because it has no features.
	 */
	public EClass getExternallyDefinedType() {
		return externallyDefinedTypeEClass;
	}

	/**
	 * Classifier ID 8, also featureless.
	 */
	public EClass getGlobalRoleType() {
		return globalRoleTypeEClass;
	}

	/**
	 * Classifier ID 9, the type of root position 37 and of position 6 of WeblogicEjbJarType.
	 */
	public EClass getIdempotentMethodsType() {
		return idempotentMethodsTypeEClass;
	}

	/**
	 * Position 0 and the class's only feature, an unbounded list of contained MethodType objects.
	 */
	public EReference getIdempotentMethodsType_Method() {
		return (EReference) idempotentMethodsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 10, the type of root position 40 and of position 6 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getIiopSecurityDescriptorType() {
		return iiopSecurityDescriptorTypeEClass;
	}

	/**
	 * Position 0, a 0..1 containment of TransportRequirementsType.
	 */
	public EReference getIiopSecurityDescriptorType_TransportRequirements() {
		return (EReference) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional string, element client-authentication.
	 */
	public EAttribute getIiopSecurityDescriptorType_ClientAuthentication() {
		return (EAttribute) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional string, element identity-assertion.
	 */
	public EAttribute getIiopSecurityDescriptorType_IdentityAssertion() {
		return (EAttribute) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 11, the type of root position 44 and of position 5 of EntityDescriptorType.
	 */
	public EClass getInvalidationTargetType() {
		return invalidationTargetTypeEClass;
	}

	/**
	 * Position 0, the required 1..1 ejbName and the class's only feature.
	 */
	public EAttribute getInvalidationTargetType_EjbName() {
		return (EAttribute) invalidationTargetTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 12, the type of root position 53 and of position 4 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getMessageDrivenDescriptorType() {
		return messageDrivenDescriptorTypeEClass;
	}

	/**
	 * Position 0, a 0..1 containment of PoolType, the same pool class that the entity and
	 * stateless descriptors use.
	 */
	public EReference getMessageDrivenDescriptorType_Pool() {
		return (EReference) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, optional, element destination-jndi-name.
	 */
	public EAttribute getMessageDrivenDescriptorType_DestinationJndiName() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, optional, element initial-context-factory.
	 */
	public EAttribute getMessageDrivenDescriptorType_InitialContextFactory() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, optional, element provider-url.
	 */
	public EAttribute getMessageDrivenDescriptorType_ProviderUrl() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, optional, element connection-factory-jndi-name.
	 */
	public EAttribute getMessageDrivenDescriptorType_ConnectionFactoryJndiName() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, optional, element jms-polling-interval-seconds, held as a string.
	 */
	public EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, the last of seven, element jms-client-id.
	 */
	public EAttribute getMessageDrivenDescriptorType_JmsClientId() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Classifier ID 13, the type of root position 58 and of position 4 of MethodType.
	 */
	public EClass getMethodParamsType() {
		return methodParamsTypeEClass;
	}

	/**
	 * Position 0, an unbounded, non-unique string list of method-param values.
	 */
	public EAttribute getMethodParamsType_MethodParam() {
		return (EAttribute) methodParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 14, the element type of root position 54 and of the method lists in
	 * IdempotentMethodsType and TransactionIsolationType.
	 */
	public EClass getMethodType() {
		return methodTypeEClass;
	}

	/**
	 * Position 0, an optional description.
	 */
	public EAttribute getMethodType_Description() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required ejbName.
	 */
	public EAttribute getMethodType_EjbName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional methodIntf.
	 */
	public EAttribute getMethodType_MethodIntf() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, a required methodName; together with ejbName, one of the two required attributes
	 * of a method entry.
	 */
	public EAttribute getMethodType_MethodName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, a reference that follows four attributes, a 0..1 containment of
	 * MethodParamsType.
	 */
	public EReference getMethodType_MethodParams() {
		return (EReference) methodTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 15, the type of root position 59 and of position 3 of EntityDescriptorType.
	 */
	public EClass getPersistenceType() {
		return persistenceTypeEClass;
	}

	/**
	 * Position 0, optional, element is-modified-method-name.
	 */
	public EAttribute getPersistenceType_IsModifiedMethodName() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, optional, element delay-updates-until-end-of-tx.
	 */
	public EAttribute getPersistenceType_DelayUpdatesUntilEndOfTx() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, optional, element finders-load-bean.
	 */
	public EAttribute getPersistenceType_FindersLoadBean() {
		return (EAttribute) persistenceTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, a 0..1 containment of PersistenceUseType.
	 */
	public EReference getPersistenceType_PersistenceUse() {
		return (EReference) persistenceTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 16, the type of root position 60 and of position 3 of PersistenceType.
	 */
	public EClass getPersistenceUseType() {
		return persistenceUseTypeEClass;
	}

	/**
	 * Position 0, a required type-identifier.
	 */
	public EAttribute getPersistenceUseType_TypeIdentifier() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required type-version, which in this class comes before type-storage although
	 * the root order puts it after.
	 */
	public EAttribute getPersistenceUseType_TypeVersion() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, a required type-storage.
	 */
	public EAttribute getPersistenceUseType_TypeStorage() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 17, shared by three descriptor classes at their position 0 and by root
	 * position 62.
	 */
	public EClass getPoolType() {
		return poolTypeEClass;
	}

	/**
	 * Position 0, an optional max-beans-in-free-pool, stored as a string.
	 */
	public EAttribute getPoolType_MaxBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional initial-beans-in-free-pool.
	 */
	public EAttribute getPoolType_InitialBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 18, the type of root position 66 and of position 7 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getReferenceDescriptorType() {
		return referenceDescriptorTypeEClass;
	}

	/**
	 * Position 0, an unbounded list of contained ResourceDescriptionType objects.
	 */
	public EReference getReferenceDescriptorType_ResourceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an unbounded list of ResourceEnvDescriptionType objects.
	 */
	public EReference getReferenceDescriptorType_ResourceEnvDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an unbounded list of EjbReferenceDescriptionType objects.
	 */
	public EReference getReferenceDescriptorType_EjbReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, an unbounded list of EjbLocalReferenceDescriptionType objects; each of the four
	 * kinds goes into its own list.
	 */
	public EReference getReferenceDescriptorType_EjbLocalReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 19, the type of root position 69 and of the list at position 0 of
	 * ReferenceDescriptorType.
	 */
	public EClass getResourceDescriptionType() {
		return resourceDescriptionTypeEClass;
	}

	/**
	 * Position 0, a required res-ref-name.
	 */
	public EAttribute getResourceDescriptionType_ResRefName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required jndi-name.
	 */
	public EAttribute getResourceDescriptionType_JndiName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 20, the type of root position 70 and of the list at position 1 of
	 * ReferenceDescriptorType.
	 */
	public EClass getResourceEnvDescriptionType() {
		return resourceEnvDescriptionTypeEClass;
	}

	/**
	 * Position 0, a required res-env-ref-name.
	 */
	public EAttribute getResourceEnvDescriptionType_ResEnvRefName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required jndi-name.
	 */
	public EAttribute getResourceEnvDescriptionType_JndiName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 21, the type of root position 75 and of the WeblogicEjbJarType list at
	 * position 3.
	 */
	public EClass getRunAsRoleAssignmentType() {
		return runAsRoleAssignmentTypeEClass;
	}

	/**
	 * Position 0, a required role-name.
	 */
	public EAttribute getRunAsRoleAssignmentType_RoleName() {
		return (EAttribute) runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required run-as-principal-name.
	 */
	public EAttribute getRunAsRoleAssignmentType_RunAsPrincipalName() {
		return (EAttribute) runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 22, the type of root position 76 and of position 4 of WeblogicEjbJarType.
	 */
	public EClass getSecurityPermissionType() {
		return securityPermissionTypeEClass;
	}

	/**
	 * Position 0, an optional description.
	 */
	public EAttribute getSecurityPermissionType_Description() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a required security-permission-spec.
	 */
	public EAttribute getSecurityPermissionType_SecurityPermissionSpec() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 23, the type of root position 78 and of the list at position 2 of
	 * WeblogicEjbJarType.
	 */
	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	/**
	 * Position 0, a required role-name.
	 */
	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an unbounded principal-name list, which may be empty since its lower bound is 0.
	 */
	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, a 0..1 containment of ExternallyDefinedType, so the value is either absent or an
	 * object with no features of its own.
	 */
	public EReference getSecurityRoleAssignmentType_ExternallyDefined() {
		return (EReference) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, a 0..1 containment of the equally featureless GlobalRoleType.
	 */
	public EReference getSecurityRoleAssignmentType_GlobalRole() {
		return (EReference) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 24, the type of root position 79 and of position 0 of
	 * StatefulSessionDescriptorType.
	 */
	public EClass getStatefulSessionCacheType() {
		return statefulSessionCacheTypeEClass;
	}

	/**
	 * Position 0, an optional max-beans-in-cache.
	 */
	public EAttribute getStatefulSessionCacheType_MaxBeansInCache() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional idle-timeout-seconds.
	 */
	public EAttribute getStatefulSessionCacheType_IdleTimeoutSeconds() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional cache-type.
	 */
	public EAttribute getStatefulSessionCacheType_CacheType() {
		return (EAttribute) statefulSessionCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 25, the type of root position 80 and of position 2 of
	 * StatefulSessionDescriptorType.
	 */
	public EClass getStatefulSessionClusteringType() {
		return statefulSessionClusteringTypeEClass;
	}

	/**
	 * Position 0, an optional home-is-clusterable, the same leading attribute as the other
	 * clustering classes.
	 */
	public EAttribute getStatefulSessionClusteringType_HomeIsClusterable() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional home-load-algorithm.
	 */
	public EAttribute getStatefulSessionClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional home-call-router-class-name.
	 */
	public EAttribute getStatefulSessionClusteringType_HomeCallRouterClassName() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, an optional use-serverside-stubs.
	 */
	public EAttribute getStatefulSessionClusteringType_UseServersideStubs() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, an optional replication-type, which only this clustering class has.
	 */
	public EAttribute getStatefulSessionClusteringType_ReplicationType() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 26, the type of root position 81 and of position 3 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getStatefulSessionDescriptorType() {
		return statefulSessionDescriptorTypeEClass;
	}

	/**
	 * Position 0 is a reference, a 0..1 StatefulSessionCacheType.
	 */
	public EReference getStatefulSessionDescriptorType_StatefulSessionCache() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an attribute between two references, element persistent-store-dir.
	 */
	public EAttribute getStatefulSessionDescriptorType_PersistentStoreDir() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, a 0..1 StatefulSessionClusteringType.
	 */
	public EReference getStatefulSessionDescriptorType_StatefulSessionClustering() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, an optional allow-concurrent-calls.
	 */
	public EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, an optional allow-remove-during-transaction.
	 */
	public EAttribute getStatefulSessionDescriptorType_AllowRemoveDuringTransaction() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 27, the type of root position 86 and of position 1 of
	 * StatelessSessionDescriptorType.
	 */
	public EClass getStatelessClusteringType() {
		return statelessClusteringTypeEClass;
	}

	/**
	 * Position 0, an optional home-is-clusterable.
	 */
	public EAttribute getStatelessClusteringType_HomeIsClusterable() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional home-load-algorithm.
	 */
	public EAttribute getStatelessClusteringType_HomeLoadAlgorithm() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional home-call-router-class-name.
	 */
	public EAttribute getStatelessClusteringType_HomeCallRouterClassName() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, an optional use-serverside-stubs, the last of the four home settings.
	 */
	public EAttribute getStatelessClusteringType_UseServersideStubs() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, the first stateless-bean setting, stateless-bean-is-clusterable.
	 */
	public EAttribute getStatelessClusteringType_StatelessBeanIsClusterable() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, an optional stateless-bean-load-algorithm.
	 */
	public EAttribute getStatelessClusteringType_StatelessBeanLoadAlgorithm() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, an optional stateless-bean-call-router-class-name.
	 */
	public EAttribute getStatelessClusteringType_StatelessBeanCallRouterClassName() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7, the last of eight, stateless-bean-methods-are-idempotent.
	 */
	public EAttribute getStatelessClusteringType_StatelessBeanMethodsAreIdempotent() {
		return (EAttribute) statelessClusteringTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Classifier ID 28, the type of root position 87 and of position 2 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getStatelessSessionDescriptorType() {
		return statelessSessionDescriptorTypeEClass;
	}

	/**
	 * Position 0, a 0..1 PoolType.
	 */
	public EReference getStatelessSessionDescriptorType_Pool() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a 0..1 StatelessClusteringType.
	 */
	public EReference getStatelessSessionDescriptorType_StatelessClustering() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 29, the type of root position 88 and of position 5 of
	 * WeblogicEnterpriseBeanType.
	 */
	public EClass getTransactionDescriptorType() {
		return transactionDescriptorTypeEClass;
	}

	/**
	 * Position 0, an optional trans-timeout-seconds and the class's only feature.
	 */
	public EAttribute getTransactionDescriptorType_TransTimeoutSeconds() {
		return (EAttribute) transactionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 30, the type of root position 89 and of the list at position 5 of
	 * WeblogicEjbJarType.
	 */
	public EClass getTransactionIsolationType() {
		return transactionIsolationTypeEClass;
	}

	/**
	 * Position 0, a required isolation-level.
	 */
	public EAttribute getTransactionIsolationType_IsolationLevel() {
		return (EAttribute) transactionIsolationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, a method list that must hold at least one entry.
	 */
	public EReference getTransactionIsolationType_Method() {
		return (EReference) transactionIsolationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 31, the type of root position 90 and of position 0 of
	 * IiopSecurityDescriptorType.
	 */
	public EClass getTransportRequirementsType() {
		return transportRequirementsTypeEClass;
	}

	/**
	 * Position 0, an optional integrity.
	 */
	public EAttribute getTransportRequirementsType_Integrity() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an optional confidentiality.
	 */
	public EAttribute getTransportRequirementsType_Confidentiality() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an optional client-cert-authentication.
	 */
	public EAttribute getTransportRequirementsType_ClientCertAuthentication() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 32, the class of the top-level descriptor element and the type of root
	 * position 96.
	 */
	public EClass getWeblogicEjbJarType() {
		return weblogicEjbJarTypeEClass;
	}

	/**
	 * Position 0, an optional description.
	 */
	public EAttribute getWeblogicEjbJarType_Description() {
		return (EAttribute) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, an unbounded list of beans.
	 */
	public EReference getWeblogicEjbJarType_WeblogicEnterpriseBean() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, an unbounded list of security role assignments.
	 */
	public EReference getWeblogicEjbJarType_SecurityRoleAssignment() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, an unbounded list of run-as role assignments.
	 */
	public EReference getWeblogicEjbJarType_RunAsRoleAssignment() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, at most one security permission.
	 */
	public EReference getWeblogicEjbJarType_SecurityPermission() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, an unbounded list of transaction isolation entries.
	 */
	public EReference getWeblogicEjbJarType_TransactionIsolation() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, at most one idempotent-methods group.
	 */
	public EReference getWeblogicEjbJarType_IdempotentMethods() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7, an optional enable-bean-class-redeploy; the disable-warning accessor for
	 * position 8 sits earlier in the class.
	 */
	public EAttribute getWeblogicEjbJarType_EnableBeanClassRedeploy() {
		return (EAttribute) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The XML names: the package is unqualified (no namespace), each class is the type of one element
	 * and each feature one child element, as the DTD of weblogic-ejb-jar.xml names them.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The source key of EMF's ExtendedMetaData annotations. In each details array, keys and
		// values alternate, so {kind, element, name, x} reads as kind=element and name=x. The
		// NON-NLS markers tell Eclipse's string externalization to skip these literals.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// Set on the package itself, so it applies to every element this model reads or writes.
		addAnnotation(this, source, new String[] {"qualified", "false"}); //$NON-NLS-1$ //$NON-NLS-2$
		// An empty name and kind mixed mark the class as the document root, whose features each
		// stand for one global element.
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// These three root features map to the wildcard that holds mixed content, the xmlns
		// prefixes and the xsi:schemaLocation attribute, not to named elements.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// From here on, each root feature gets a kind=element annotation naming its hyphenated XML
		// element, with namespace ##targetNamespace, which stands for this package's own
		// namespace. An allow-concurrent-calls element at document level therefore maps to root
		// position 3.
		addAnnotation(getDocumentRoot_AllowConcurrentCalls(), source, new String[] {"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_AllowRemoveDuringTransaction(), source, new String[] {"kind", "element", "name", "allow-remove-during-transaction", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CacheBetweenTransactions(), source, new String[] {"kind", "element", "name", "cache-between-transactions", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CacheType(), source, new String[] {"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ClientAuthentication(), source, new String[] {"kind", "element", "name", "client-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ClientCertAuthentication(), source, new String[] {"kind", "element", "name", "client-cert-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ClientsOnSameServer(), source, new String[] {"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ConcurrencyStrategy(), source, new String[] {"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Confidentiality(), source, new String[] {"kind", "element", "name", "confidentiality", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ConnectionFactoryJndiName(), source, new String[] {"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DelayUpdatesUntilEndOfTx(), source, new String[] {"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DestinationJndiName(), source, new String[] {"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DisableWarning(), source, new String[] {"kind", "element", "name", "disable-warning", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DispatchPolicy(), source, new String[] {"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Reference features take the same annotation form as attributes, and the element's
		// content becomes a contained EjbLocalReferenceDescriptionType object.
		addAnnotation(getDocumentRoot_EjbLocalReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EnableBeanClassRedeploy(), source, new String[] {"kind", "element", "name", "enable-bean-class-redeploy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EnableCallByReference(), source, new String[] {"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EnableDynamicQueries(), source, new String[] {"kind", "element", "name", "enable-dynamic-queries", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCache(), source, new String[] {"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCacheName(), source, new String[] {"kind", "element", "name", "entity-cache-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCacheRef(), source, new String[] {"kind", "element", "name", "entity-cache-ref", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityClustering(), source, new String[] {"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The entity-descriptor element maps to root position 29, whose value is a contained
		// EntityDescriptorType.
		addAnnotation(getDocumentRoot_EntityDescriptor(), source, new String[] {"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EstimatedBeanSize(), source, new String[] {"kind", "element", "name", "estimated-bean-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ExternallyDefined(), source, new String[] {"kind", "element", "name", "externally-defined", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_FindersLoadBean(), source, new String[] {"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_GlobalRole(), source, new String[] {"kind", "element", "name", "global-role", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IdempotentMethods(), source, new String[] {"kind", "element", "name", "idempotent-methods", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IdentityAssertion(), source, new String[] {"kind", "element", "name", "identity-assertion", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IdleTimeoutSeconds(), source, new String[] {"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IiopSecurityDescriptor(), source, new String[] {"kind", "element", "name", "iiop-security-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_InitialBeansInFreePool(), source, new String[] {"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_InitialContextFactory(), source, new String[] {"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Integrity(), source, new String[] {"kind", "element", "name", "integrity", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_InvalidationTarget(), source, new String[] {"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IsModifiedMethodName(), source, new String[] {"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IsolationLevel(), source, new String[] {"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_JmsClientId(), source, new String[] {"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_JmsPollingIntervalSeconds(), source, new String[] {"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_LocalJndiName(), source, new String[] {"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MaxBeansInCache(), source, new String[] {"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MaxBeansInFreePool(), source, new String[] {"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MessageDrivenDescriptor(), source, new String[] {"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The plain element name method maps to root position 54; the method lists inside two
		// classes carry the same name under their own annotations.
		addAnnotation(getDocumentRoot_Method(), source, new String[] {"kind", "element", "name", "method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodIntf(), source, new String[] {"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodName(), source, new String[] {"kind", "element", "name", "method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodParam(), source, new String[] {"kind", "element", "name", "method-param", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodParams(), source, new String[] {"kind", "element", "name", "method-params", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Persistence(), source, new String[] {"kind", "element", "name", "persistence", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_PersistenceUse(), source, new String[] {"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_PersistentStoreDir(), source, new String[] {"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_PrincipalName(), source, new String[] {"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ProviderUrl(), source, new String[] {"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ReadTimeoutSeconds(), source, new String[] {"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ReferenceDescriptor(), source, new String[] {"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ReplicationType(), source, new String[] {"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ResEnvRefName(), source, new String[] {"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ResourceDescription(), source, new String[] {"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ResourceEnvDescription(), source, new String[] {"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ResRefName(), source, new String[] {"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RoleName(), source, new String[] {"kind", "element", "name", "role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RunAsIdentityPrincipal(), source, new String[] {"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RunAsPrincipalName(), source, new String[] {"kind", "element", "name", "run-as-principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RunAsRoleAssignment(), source, new String[] {"kind", "element", "name", "run-as-role-assignment", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_SecurityPermission(), source, new String[] {"kind", "element", "name", "security-permission", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_SecurityPermissionSpec(), source, new String[] {"kind", "element", "name", "security-permission-spec", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[] {"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatefulSessionCache(), source, new String[] {"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatefulSessionClustering(), source, new String[] {"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatefulSessionDescriptor(), source, new String[] {"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessBeanCallRouterClassName(), source, new String[] {"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessBeanIsClusterable(), source, new String[] {"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessBeanLoadAlgorithm(), source, new String[] {"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessBeanMethodsAreIdempotent(), source, new String[] {"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessClustering(), source, new String[] {"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_StatelessSessionDescriptor(), source, new String[] {"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TransactionDescriptor(), source, new String[] {"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TransactionIsolation(), source, new String[] {"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TransportRequirements(), source, new String[] {"kind", "element", "name", "transport-requirements", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TransTimeoutSeconds(), source, new String[] {"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TypeIdentifier(), source, new String[] {"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TypeStorage(), source, new String[] {"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TypeVersion(), source, new String[] {"kind", "element", "name", "type-version", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Maps the top-level weblogic-ejb-jar element to root position 96.
		addAnnotation(getDocumentRoot_WeblogicEjbJar(), source, new String[] {"kind", "element", "name", "weblogic-ejb-jar", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The last root mapping; the class-level annotations that follow name each complex type.
		addAnnotation(getDocumentRoot_WeblogicEnterpriseBean(), source, new String[] {"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Class names ending in _._type follow EMF's naming for an anonymous complex type declared
		// inside an element, and kind elementOnly means child elements only, with no text content.
		addAnnotation(ejbLocalReferenceDescriptionTypeEClass, source, new String[] {"name", "ejb-local-reference-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Class-owned features reuse the element names used at the root; the owning class decides
		// which feature an element maps to.
		addAnnotation(getEjbLocalReferenceDescriptionType_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEjbLocalReferenceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(ejbReferenceDescriptionTypeEClass, source, new String[] {"name", "ejb-reference-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEjbReferenceDescriptionType_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEjbReferenceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The entity-cache-ref type, whose five features are mapped in position order below.
		addAnnotation(entityCacheRefTypeEClass, source, new String[] {"name", "entity-cache-ref_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityCacheRefType_EntityCacheName(), source, new String[] {"kind", "element", "name", "entity-cache-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_ReadTimeoutSeconds(), source, new String[] {"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_ConcurrencyStrategy(), source, new String[] {"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_CacheBetweenTransactions(), source, new String[] {"kind", "element", "name", "cache-between-transactions", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_EstimatedBeanSize(), source, new String[] {"kind", "element", "name", "estimated-bean-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The entity-cache type, whose mappings cover positions 0-4.
		addAnnotation(entityCacheTypeEClass, source, new String[] {"name", "entity-cache_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[] {"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_IdleTimeoutSeconds(), source, new String[] {"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_ReadTimeoutSeconds(), source, new String[] {"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_ConcurrencyStrategy(), source, new String[] {"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_CacheBetweenTransactions(), source, new String[] {"kind", "element", "name", "cache-between-transactions", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The entity-clustering type, four element mappings.
		addAnnotation(entityClusteringTypeEClass, source, new String[] {"name", "entity-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The entity-descriptor type, whose six reference mappings come before the attribute at
		// position 6.
		addAnnotation(entityDescriptorTypeEClass, source, new String[] {"name", "entity-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityCache(), source, new String[] {"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityCacheRef(), source, new String[] {"kind", "element", "name", "entity-cache-ref", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_Persistence(), source, new String[] {"kind", "element", "name", "persistence", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityClustering(), source, new String[] {"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_InvalidationTarget(), source, new String[] {"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EnableDynamicQueries(), source, new String[] {"kind", "element", "name", "enable-dynamic-queries", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Kind empty: the element carries no content, which matches the featureless class.
		addAnnotation(externallyDefinedTypeEClass, source, new String[] {"name", "externally-defined_._type", "kind", "empty"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The same empty form for the global-role class.
		addAnnotation(globalRoleTypeEClass, source, new String[] {"name", "global-role_._type", "kind", "empty"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The idempotent-methods type, whose only child element is method.
		addAnnotation(idempotentMethodsTypeEClass, source, new String[] {"name", "idempotent-methods_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getIdempotentMethodsType_Method(), source, new String[] {"kind", "element", "name", "method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The IIOP security type, one reference and two attribute mappings.
		addAnnotation(iiopSecurityDescriptorTypeEClass, source, new String[] {"name", "iiop-security-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getIiopSecurityDescriptorType_TransportRequirements(), source, new String[] {"kind", "element", "name", "transport-requirements", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getIiopSecurityDescriptorType_ClientAuthentication(), source, new String[] {"kind", "element", "name", "client-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getIiopSecurityDescriptorType_IdentityAssertion(), source, new String[] {"kind", "element", "name", "identity-assertion", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The invalidation-target type, which has a single ejb-name child.
		addAnnotation(invalidationTargetTypeEClass, source, new String[] {"name", "invalidation-target_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getInvalidationTargetType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The message-driven descriptor type, seven element mappings starting with pool.
		addAnnotation(messageDrivenDescriptorTypeEClass, source, new String[] {"name", "message-driven-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getMessageDrivenDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_DestinationJndiName(), source, new String[] {"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_InitialContextFactory(), source, new String[] {"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_ProviderUrl(), source, new String[] {"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), source, new String[] {"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), source, new String[] {"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_JmsClientId(), source, new String[] {"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The method-params type; its single feature maps to repeated method-param elements.
		addAnnotation(methodParamsTypeEClass, source, new String[] {"name", "method-params_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Because the attribute is many-valued, each list entry is written as its own method-param
		// element.
		addAnnotation(getMethodParamsType_MethodParam(), source, new String[] {"kind", "element", "name", "method-param", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The method type, whose five element mappings follow in position order.
		addAnnotation(methodTypeEClass, source, new String[] {"name", "method_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getMethodType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodIntf(), source, new String[] {"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodName(), source, new String[] {"kind", "element", "name", "method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodParams(), source, new String[] {"kind", "element", "name", "method-params", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The persistence type, four element mappings.
		addAnnotation(persistenceTypeEClass, source, new String[] {"name", "persistence_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPersistenceType_IsModifiedMethodName(), source, new String[] {"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_DelayUpdatesUntilEndOfTx(), source, new String[] {"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_FindersLoadBean(), source, new String[] {"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_PersistenceUse(), source, new String[] {"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The persistence-use type, three required elements.
		addAnnotation(persistenceUseTypeEClass, source, new String[] {"name", "persistence-use_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPersistenceUseType_TypeIdentifier(), source, new String[] {"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceUseType_TypeVersion(), source, new String[] {"kind", "element", "name", "type-version", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceUseType_TypeStorage(), source, new String[] {"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The pool type, two element mappings.
		addAnnotation(poolTypeEClass, source, new String[] {"name", "pool_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPoolType_MaxBeansInFreePool(), source, new String[] {"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPoolType_InitialBeansInFreePool(), source, new String[] {"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The reference-descriptor type; each of its four lists maps to a different element name.
		addAnnotation(referenceDescriptorTypeEClass, source, new String[] {"name", "reference-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getReferenceDescriptorType_ResourceDescription(), source, new String[] {"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_ResourceEnvDescription(), source, new String[] {"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_EjbReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_EjbLocalReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The resource-description type.
		addAnnotation(resourceDescriptionTypeEClass, source, new String[] {"name", "resource-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getResourceDescriptionType_ResRefName(), source, new String[] {"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getResourceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The resource-env-description type.
		addAnnotation(resourceEnvDescriptionTypeEClass, source, new String[] {"name", "resource-env-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getResourceEnvDescriptionType_ResEnvRefName(), source, new String[] {"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getResourceEnvDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The run-as-role-assignment type.
		addAnnotation(runAsRoleAssignmentTypeEClass, source, new String[] {"name", "run-as-role-assignment_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getRunAsRoleAssignmentType_RoleName(), source, new String[] {"kind", "element", "name", "role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getRunAsRoleAssignmentType_RunAsPrincipalName(), source, new String[] {"kind", "element", "name", "run-as-principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The security-permission type.
		addAnnotation(securityPermissionTypeEClass, source, new String[] {"name", "security-permission_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getSecurityPermissionType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityPermissionType_SecurityPermissionSpec(), source, new String[] {"kind", "element", "name", "security-permission-spec", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The security-role-assignment type, whose principal-name mapping covers a many-valued
		// attribute.
		addAnnotation(securityRoleAssignmentTypeEClass, source, new String[] {"name", "security-role-assignment_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[] {"kind", "element", "name", "role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[] {"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityRoleAssignmentType_ExternallyDefined(), source, new String[] {"kind", "element", "name", "externally-defined", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityRoleAssignmentType_GlobalRole(), source, new String[] {"kind", "element", "name", "global-role", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The stateful-session-cache type.
		addAnnotation(statefulSessionCacheTypeEClass, source, new String[] {"name", "stateful-session-cache_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionCacheType_MaxBeansInCache(), source, new String[] {"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionCacheType_IdleTimeoutSeconds(), source, new String[] {"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionCacheType_CacheType(), source, new String[] {"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The stateful-session-clustering type, five element mappings.
		addAnnotation(statefulSessionClusteringTypeEClass, source, new String[] {"name", "stateful-session-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_ReplicationType(), source, new String[] {"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The stateful-session-descriptor type, with mappings in the same interleaved order as its
		// features.
		addAnnotation(statefulSessionDescriptorTypeEClass, source, new String[] {"name", "stateful-session-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionDescriptorType_StatefulSessionCache(), source, new String[] {"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_PersistentStoreDir(), source, new String[] {"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_StatefulSessionClustering(), source, new String[] {"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_AllowConcurrentCalls(), source, new String[] {"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_AllowRemoveDuringTransaction(), source, new String[] {"kind", "element", "name", "allow-remove-during-transaction", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The stateless-clustering type, eight element mappings.
		addAnnotation(statelessClusteringTypeEClass, source, new String[] {"name", "stateless-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatelessClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanIsClusterable(), source, new String[] {"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), source, new String[] {"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanCallRouterClassName(), source, new String[] {"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), source, new String[] {"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The stateless-session-descriptor type.
		addAnnotation(statelessSessionDescriptorTypeEClass, source, new String[] {"name", "stateless-session-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatelessSessionDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessSessionDescriptorType_StatelessClustering(), source, new String[] {"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The transaction-descriptor type.
		addAnnotation(transactionDescriptorTypeEClass, source, new String[] {"name", "transaction-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransactionDescriptorType_TransTimeoutSeconds(), source, new String[] {"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The transaction-isolation type, with a required level followed by the method list.
		addAnnotation(transactionIsolationTypeEClass, source, new String[] {"name", "transaction-isolation_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransactionIsolationType_IsolationLevel(), source, new String[] {"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransactionIsolationType_Method(), source, new String[] {"kind", "element", "name", "method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The transport-requirements type.
		addAnnotation(transportRequirementsTypeEClass, source, new String[] {"name", "transport-requirements_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransportRequirementsType_Integrity(), source, new String[] {"kind", "element", "name", "integrity", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransportRequirementsType_Confidentiality(), source, new String[] {"kind", "element", "name", "confidentiality", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransportRequirementsType_ClientCertAuthentication(), source, new String[] {"kind", "element", "name", "client-cert-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Unlike the other classes, this one is named after the element itself, without the
		// _._type suffix.
		addAnnotation(weblogicEjbJarTypeEClass, source, new String[] {"name", "weblogic-ejb-jar", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicEjbJarType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_WeblogicEnterpriseBean(), source, new String[] {"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_SecurityRoleAssignment(), source, new String[] {"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_RunAsRoleAssignment(), source, new String[] {"kind", "element", "name", "run-as-role-assignment", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_SecurityPermission(), source, new String[] {"kind", "element", "name", "security-permission", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_TransactionIsolation(), source, new String[] {"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_IdempotentMethods(), source, new String[] {"kind", "element", "name", "idempotent-methods", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_EnableBeanClassRedeploy(), source, new String[] {"kind", "element", "name", "enable-bean-class-redeploy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Maps the many-valued disable-warning attribute, so each list entry is written as its own
		// element.
		addAnnotation(getWeblogicEjbJarType_DisableWarning(), source, new String[] {"kind", "element", "name", "disable-warning", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The last class block, followed by fifteen feature mappings, one for each position from 0
		// to 14.
		addAnnotation(weblogicEnterpriseBeanTypeEClass, source, new String[] {"name", "weblogic-enterprise-bean_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Maps the required ejb-name at position 0 of the bean type.
		addAnnotation(getWeblogicEnterpriseBeanType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_EntityDescriptor(), source, new String[] {"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), source, new String[] {"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), source, new String[] {"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), source, new String[] {"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_TransactionDescriptor(), source, new String[] {"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_IiopSecurityDescriptor(), source, new String[] {"kind", "element", "name", "iiop-security-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), source, new String[] {"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_EnableCallByReference(), source, new String[] {"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_ClientsOnSameServer(), source, new String[] {"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(), source, new String[] {"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_RunAsPrincipalName(), source, new String[] {"kind", "element", "name", "run-as-principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_LocalJndiName(), source, new String[] {"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The final mapping, for position 14 of WeblogicEnterpriseBeanType.
		addAnnotation(getWeblogicEnterpriseBeanType_DispatchPolicy(), source, new String[] {"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
