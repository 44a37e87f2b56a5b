/*
 * Builds, at run time, the EMF metamodel of a WebLogic EJB deployment descriptor: 32 EClasses, a
 * document root plus one class per element type, holding only string attributes and containment
 * references. The static init() makes the single instance and runs two passes in a fixed order.
 * createPackageContents makes the bare classes and features, and initializePackageContents then
 * names, types and bounds them, creates the package resource and attaches the extended-metadata
 * annotations. Every getter finds a feature by its position in its class's feature list, so the
 * creation order, the getter indexes and the kind each getter casts to must stay in step.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Model of the WebLogic 7.0 EJB descriptor (weblogic-ejb-jar.xml).
 * It builds the classes and their features in the order of the ids the model classes use, and
 * names each feature after the XML element it is read from and written to.
 */
public class Weblogic700EjbJarPackageImpl extends EPackageImpl implements Weblogic700EjbJarPackage {
	/**
	 * Document root, classifier id 0, built with 93 features at positions 0 to 92: the mixed
	 * feature map, the two namespace maps, then one feature per descriptor element. It stays null
	 * until createPackageContents runs, and every getDocumentRoot_ method dereferences it, so
	 * calling any of them earlier throws NullPointerException.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Classifier id 1, with two attributes: position 0 holds the reference name and position 1 the
	 * JNDI name. The field is assigned once in createPackageContents, and the isCreated guard
	 * keeps later calls from replacing it, so the getters hand out the same object for the life of
	 * the package.
	 */
	private EClass ejbLocalReferenceDescriptionTypeEClass = null;

	/**
	 * Classifier id 2, with the same two-attribute layout as the local variant above (reference
	 * name at 0, JNDI name at 1). It is still a separate EClass, so remote and local references
	 * remain distinct types in the model and cannot be placed in each other's lists.
	 */
	private EClass ejbReferenceDescriptionTypeEClass = null;

	/**
	 * Classifier id 3, with five attributes in this order: entityCacheName, readTimeoutSeconds,
	 * concurrencyStrategy, cacheBetweenTransactions and estimatedBeanSize. Positions 0 and 2 are
	 * the required ones, with lower bound 1, and the other three are optional.
	 */
	private EClass entityCacheRefTypeEClass = null;

	/**
	 * Classifier id 4, with five attributes, all optional (0..1): maxBeansInCache,
	 * idleTimeoutSeconds, readTimeoutSeconds, concurrencyStrategy and cacheBetweenTransactions.
	 * Three of these names also occur in the cache-ref type, but at other positions, so each
	 * class's getter must be used rather than a shared index.
	 */
	private EClass entityCacheTypeEClass = null;

	/**
	 * Classifier id 5, with four optional attributes at positions 0 to 3: whether the home is
	 * clusterable, its load algorithm, its call-router class name and the server-side stub flag.
	 * The stateful and stateless clustering types start with the same four names in the same
	 * order.
	 */
	private EClass entityClusteringTypeEClass = null;

	/**
	 * Classifier id 6. Positions 0 to 5 are containment references (pool, entity cache, cache ref,
	 * persistence, clustering, invalidation target), and position 6 is its only attribute, the
	 * dynamic-query flag. The getters cast by kind, so that split must match createPackageContents
	 * exactly.
	 */
	private EClass entityDescriptorTypeEClass = null;

	/**
	 * Classifier id 7, the only class built with no features, so no feature getters exist for it.
	 * Its XML kind is empty, so an instance carries no data of its own; what matters is whether a
	 * role assignment contains one.
	 */
	private EClass globalRoleTypeEClass = null;

	/**
	 * Classifier id 8, with a single feature: an unbounded list of MethodType children at position
	 * 0.
	 */
	private EClass idempotentMethodsTypeEClass = null;

	/**
	 * Classifier id 9, with a reference at position 0 to the transport requirements, followed by
	 * two optional string attributes for client authentication and identity assertion at positions
	 * 1 and 2.
	 */
	private EClass iiopSecurityDescriptorTypeEClass = null;

	/**
	 * Classifier id 10, with one required attribute, the EJB name, at position 0.
	 */
	private EClass invalidationTargetTypeEClass = null;

	/**
	 * Classifier id 11, with a pool reference at position 0, then six optional string attributes
	 * at positions 1 to 6: destination JNDI name, initial context factory, provider URL,
	 * connection factory JNDI name, polling interval and client id.
	 */
	private EClass messageDrivenDescriptorTypeEClass = null;

	/**
	 * Classifier id 12, with a single attribute at position 0 that is many-valued, ordered and not
	 * unique, holding parameter type names in declaration order.
	 */
	private EClass methodParamsTypeEClass = null;

	/**
	 * Classifier id 13, with four attributes (description, EJB name, method interface, method
	 * name) followed by one reference to the parameter list at position 4. The EJB name and the
	 * method name are the only required parts.
	 */
	private EClass methodTypeEClass = null;

	/**
	 * Classifier id 14, with three optional attributes at positions 0 to 2 followed by the
	 * persistence-use reference at position 3.
	 */
	private EClass persistenceTypeEClass = null;

	/**
	 * Classifier id 15, with three attributes (type identifier, type version and type storage),
	 * all with bounds 1..1.
	 */
	private EClass persistenceUseTypeEClass = null;

	/**
	 * Classifier id 16, with two optional attributes: the maximum at 0 and the initial count of
	 * beans in the free pool at 1. Both are typed as XML strings, so no numeric range exists in
	 * the metamodel.
	 */
	private EClass poolTypeEClass = null;

	/**
	 * Classifier id 17, with four unbounded containment lists and no attributes: resource
	 * descriptions, resource-env descriptions, remote EJB reference descriptions and local EJB
	 * reference descriptions, in that order.
	 */
	private EClass referenceDescriptorTypeEClass = null;

	/**
	 * Classifier id 18, with two required attributes: the resource reference name at 0 and its
	 * JNDI name at 1.
	 */
	private EClass resourceDescriptionTypeEClass = null;

	/**
	 * Classifier id 19, with two required attributes: the resource-env reference name at 0 and its
	 * JNDI name at 1.
	 */
	private EClass resourceEnvDescriptionTypeEClass = null;

	/**
	 * Classifier id 20, with an optional description at 0 and the required permission spec at 1.
	 */
	private EClass securityPermissionTypeEClass = null;

	/**
	 * Classifier id 21, with the required role name at 0, principal names at 1 (one or more,
	 * duplicates not rejected) and an optional global-role reference at 2.
	 */
	private EClass securityRoleAssignmentTypeEClass = null;

	/**
	 * Classifier id 22, with three optional attributes: the cache size limit, the idle timeout and
	 * the cache type.
	 */
	private EClass statefulSessionCacheTypeEClass = null;

	/**
	 * Classifier id 23, with five optional attributes: the four home-clustering settings it shares
	 * by name and order with the entity clustering type, plus the replication type at position 4.
	 */
	private EClass statefulSessionClusteringTypeEClass = null;

	/**
	 * Classifier id 24. References and attributes interleave: a reference at 0, an attribute at 1,
	 * a reference at 2 and attributes at 3 and 4. Each feature getter casts its position to the
	 * matching kind, so this pattern must be kept when features are added or moved.
	 */
	private EClass statefulSessionDescriptorTypeEClass = null;

	/**
	 * Classifier id 25, with eight optional attributes, the most of any class other than the
	 * document root: the four home settings at 0 to 3 and four stateless-bean settings at 4 to 7.
	 */
	private EClass statelessClusteringTypeEClass = null;

	/**
	 * Classifier id 26, with two references and no attributes: the pool at 0 and the stateless
	 * clustering at 1.
	 */
	private EClass statelessSessionDescriptorTypeEClass = null;

	/**
	 * Classifier id 27, with one optional attribute, the transaction timeout, held as text rather
	 * than a number.
	 */
	private EClass transactionDescriptorTypeEClass = null;

	/**
	 * Classifier id 28, with a required isolation level at 0 and a method list at 1 that must hold
	 * at least one entry.
	 */
	private EClass transactionIsolationTypeEClass = null;

	/**
	 * Classifier id 29, with three optional attributes: integrity, confidentiality and
	 * client-certificate authentication.
	 */
	private EClass transportRequirementsTypeEClass = null;

	/**
	 * Classifier id 30, the descriptor's top-level type: an optional description at 0 followed by
	 * five references at 1 to 5. Only the document root's weblogicEjbJar feature is typed with it;
	 * no element class contains it.
	 */
	private EClass weblogicEjbJarTypeEClass = null;

	/**
	 * Classifier id 31, one bean entry: the required EJB name at 0, seven descriptor references at
	 * 1 to 7 and six optional attributes at 8 to 13, fourteen features in all, the most of any
	 * class after the document root.
	 */
	private EClass weblogicEnterpriseBeanTypeEClass = null;

	/**
	 * Private, so within this class only init() creates an instance. The superclass receives the
	 * namespace URI constant and the factory singleton, and getWeblogic700EjbJarFactory later
	 * reads that factory back.
	 */
	private Weblogic700EjbJarPackageImpl() {
		super(eNS_URI, Weblogic700EjbJarFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller of init() in the class loader. Once set, init() no
	 * longer builds anything and only looks the package up in the global registry by its namespace
	 * URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package once; later calls return the registered one.
	 */
	public static Weblogic700EjbJarPackage init() {
		// Second and later calls skip the build and return whatever the global registry maps to
		// the namespace URI, cast to the package interface.
		if (isInited)
			return (Weblogic700EjbJarPackage) EPackage.Registry.INSTANCE.getEPackage(Weblogic700EjbJarPackage.eNS_URI);
		// The registry may already hold an entry under this URI before the first build, so it is
		// checked before a new instance is made.
		Object registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		// An entry that already is this implementation is reused; null or an object of any other
		// type leads to a fresh instance. Either way, the steps below work on an instance of this
		// class, which their private-state guards require.
		Weblogic700EjbJarPackageImpl thePackage = registered instanceof Weblogic700EjbJarPackageImpl ? (Weblogic700EjbJarPackageImpl) registered : new Weblogic700EjbJarPackageImpl();
		// Set before the build steps rather than after, so a call to init() that arrives while
		// those steps run returns at the first check instead of starting a second build of the
		// same package.
		isInited = true;
		// Makes the XML type package available before the second pass, which fetches it from the
		// registry by its URI and types every attribute in this model with its String data type.
		XMLTypePackageImpl.init();
		// First pass: the classes and features must exist before the second pass, because
		// initializePackageContents reaches each feature only through the positional getters,
		// which read the lists filled here.
		thePackage.createPackageContents();
		// Second pass: names, types, bounds, the package resource and the XML annotations, in that
		// order inside the method.
		thePackage.initializePackageContents();
		// Freezing runs last, after both passes have finished every classifier and annotation, so
		// nothing is frozen half-built.
		thePackage.freeze();
		return thePackage;
	}

	/**
	 * The root class gathers one feature per element name that may appear in a document. Unlike
	 * the element classes, its features are given no container class in initializePackageContents.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 is the mixed feature map typed by EFeatureMapEntry, unbounded and not unique. Its
	 * annotation makes it the element wildcard that holds the root's content entries in document
	 * order.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is the containment map of namespace prefixes, typed by the string-to-string map
	 * entry and marked transient, so it is not saved as an ordinary feature of the root.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is the schema-location map, initialized with the same flags as the prefix map at
	 * position 1 but annotated as a different XML attribute.
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3 is the first element feature. From here to 92 each getter returns the feature for
	 * one element name, attributes and references mixed, and the cast must match the kind created
	 * at the same position.
	 */
	public EAttribute getDocumentRoot_AllowConcurrentCalls() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDocumentRoot_AllowRemoveDuringTransaction() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The cache-between-transactions element also exists as an optional attribute in both
	 * EntityCacheRefType (position 3) and EntityCacheType (position 4); each class owns a separate
	 * feature object, and this getter returns only the root's.
	 */
	public EAttribute getDocumentRoot_CacheBetweenTransactions() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The cache-type element appears elsewhere only in StatefulSessionCacheType, at position 2.
	 */
	public EAttribute getDocumentRoot_CacheType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDocumentRoot_ClientAuthentication() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_ClientCertAuthentication() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_ClientsOnSameServer() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10. The same element is required in EntityCacheRefType but optional in
	 * EntityCacheType, so code that needs the bound must ask the owning class's feature, not this
	 * root feature.
	 */
	public EAttribute getDocumentRoot_ConcurrencyStrategy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDocumentRoot_Confidentiality() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDocumentRoot_ConnectionFactoryJndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14. A description element also appears in MethodType, SecurityPermissionType and
	 * WeblogicEjbJarType, each as its own optional attribute at position 0.
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getDocumentRoot_DestinationJndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDocumentRoot_DispatchPolicy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Position 17 is the first reference among the element features. It was created with
	 * createEReference, so the EReference cast holds; it is typed by
	 * EjbLocalReferenceDescriptionType.
	 */
	public EReference getDocumentRoot_EjbLocalReferenceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Worked index: get(18) returns the feature made by the nineteenth create call,
	 * createEAttribute(documentRootEClass, 18). Inserting one feature earlier in
	 * createPackageContents without shifting this index would return the reference that sits at 17
	 * today, and the cast to EAttribute would throw ClassCastException. The ejb-name element also
	 * appears as a required attribute of InvalidationTargetType, MethodType and
	 * WeblogicEnterpriseBeanType.
	 */
	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EReference getDocumentRoot_EjbReferenceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getDocumentRoot_EjbRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getDocumentRoot_EnableCallByReference() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getDocumentRoot_EnableDynamicQueries() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Position 23 is a reference typed by EntityCacheType. The document root exposes each element
	 * that has its own class as a reference and every other element as a string attribute.
	 */
	public EReference getDocumentRoot_EntityCache() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getDocumentRoot_EntityCacheName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(24);
	}

	public EReference getDocumentRoot_EntityCacheRef() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(25);
	}

	public EReference getDocumentRoot_EntityClustering() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(26);
	}

	public EReference getDocumentRoot_EntityDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getDocumentRoot_EstimatedBeanSize() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getDocumentRoot_FindersLoadBean() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Position 30 is a reference to the featureless GlobalRoleType, so a global-role element at
	 * this level carries no content.
	 */
	public EReference getDocumentRoot_GlobalRole() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getDocumentRoot_HomeCallRouterClassName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * The home-is-clusterable element is also the first attribute (position 0) of each of the
	 * three clustering types: entity, stateful session and stateless.
	 */
	public EAttribute getDocumentRoot_HomeIsClusterable() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getDocumentRoot_HomeLoadAlgorithm() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(33);
	}

	public EReference getDocumentRoot_IdempotentMethods() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getDocumentRoot_IdentityAssertion() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Idle timeout occurs in both cache types: at position 1 in EntityCacheType and at position 1
	 * in StatefulSessionCacheType.
	 */
	public EAttribute getDocumentRoot_IdleTimeoutSeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(36);
	}

	public EReference getDocumentRoot_IiopSecurityDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(37);
	}

	public EAttribute getDocumentRoot_InitialBeansInFreePool() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(38);
	}

	public EAttribute getDocumentRoot_InitialContextFactory() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(39);
	}

	public EAttribute getDocumentRoot_Integrity() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(40);
	}

	public EReference getDocumentRoot_InvalidationTarget() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(41);
	}

	public EAttribute getDocumentRoot_IsModifiedMethodName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(42);
	}

	public EAttribute getDocumentRoot_IsolationLevel() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(43);
	}

	public EAttribute getDocumentRoot_JmsClientId() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(44);
	}

	public EAttribute getDocumentRoot_JmsPollingIntervalSeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * Position 46. The jndi-name element is an attribute in five element classes: the two EJB
	 * reference descriptions and the two resource descriptions (each at position 1, where it is
	 * required) and the bean entry (position 11, optional).
	 */
	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(46);
	}

	public EAttribute getDocumentRoot_LocalJndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * Position 48. Max beans in cache is the first attribute of both cache types, at position 0 in
	 * each.
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(48);
	}

	public EAttribute getDocumentRoot_MaxBeansInFreePool() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(49);
	}

	public EReference getDocumentRoot_MessageDrivenDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Position 51 is the method reference, typed by MethodType, the same class used by the
	 * idempotent-methods and transaction-isolation lists.
	 */
	public EReference getDocumentRoot_Method() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(51);
	}

	public EAttribute getDocumentRoot_MethodIntf() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(52);
	}

	public EAttribute getDocumentRoot_MethodName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * Position 54 has unspecified multiplicity (-2) here, while MethodParamsType declares the same
	 * element as an unbounded list.
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(54);
	}

	public EReference getDocumentRoot_MethodParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(55);
	}

	public EReference getDocumentRoot_Persistence() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(56);
	}

	public EReference getDocumentRoot_PersistenceUse() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(57);
	}

	public EAttribute getDocumentRoot_PersistentStoreDir() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Position 59, typed by PoolType, the class that the entity, message-driven and
	 * stateless-session descriptors each contain at their position 0.
	 */
	public EReference getDocumentRoot_Pool() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * Position 60. Within SecurityRoleAssignmentType the same element is a list of one or more
	 * names.
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(60);
	}

	public EAttribute getDocumentRoot_ProviderUrl() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * Position 62. Read timeout sits at position 1 in EntityCacheRefType but at position 2 in
	 * EntityCacheType, so a shared name does not mean a shared index.
	 */
	public EAttribute getDocumentRoot_ReadTimeoutSeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(62);
	}

	public EReference getDocumentRoot_ReferenceDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(63);
	}

	public EAttribute getDocumentRoot_ReplicationType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(64);
	}

	public EAttribute getDocumentRoot_ResEnvRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(65);
	}

	public EReference getDocumentRoot_ResourceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(66);
	}

	public EReference getDocumentRoot_ResourceEnvDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(67);
	}

	public EAttribute getDocumentRoot_ResRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(68);
	}

	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(69);
	}

	public EAttribute getDocumentRoot_RunAsIdentityPrincipal() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(70);
	}

	public EReference getDocumentRoot_SecurityPermission() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(71);
	}

	public EAttribute getDocumentRoot_SecurityPermissionSpec() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(72);
	}

	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(73);
	}

	public EReference getDocumentRoot_StatefulSessionCache() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(74);
	}

	public EReference getDocumentRoot_StatefulSessionClustering() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(75);
	}

	public EReference getDocumentRoot_StatefulSessionDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(76);
	}

	public EAttribute getDocumentRoot_StatelessBeanCallRouterClassName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(77);
	}

	public EAttribute getDocumentRoot_StatelessBeanIsClusterable() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(78);
	}

	public EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(79);
	}

	public EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(80);
	}

	public EReference getDocumentRoot_StatelessClustering() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(81);
	}

	public EReference getDocumentRoot_StatelessSessionDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(82);
	}

	public EReference getDocumentRoot_TransactionDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(83);
	}

	public EReference getDocumentRoot_TransactionIsolation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(84);
	}

	public EReference getDocumentRoot_TransportRequirements() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(85);
	}

	public EAttribute getDocumentRoot_TransTimeoutSeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(86);
	}

	public EAttribute getDocumentRoot_TypeIdentifier() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(87);
	}

	public EAttribute getDocumentRoot_TypeStorage() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(88);
	}

	public EAttribute getDocumentRoot_TypeVersion() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(89);
	}

	public EAttribute getDocumentRoot_UseServersideStubs() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(90);
	}

	/**
	 * Position 91 is the only feature anywhere that is typed by WeblogicEjbJarType, so it is where
	 * a whole descriptor hangs in the model.
	 */
	public EReference getDocumentRoot_WeblogicEjbJar() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(91);
	}

	/**
	 * Position 92 is the last document-root feature; the class therefore has 93 features, matching
	 * the 93 create calls made for it.
	 */
	public EReference getDocumentRoot_WeblogicEnterpriseBean() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(92);
	}

	/**
	 * Type of the ejbLocalReferenceDescription list in ReferenceDescriptorType (0..*) and of
	 * document-root feature 17.
	 */
	public EClass getEjbLocalReferenceDescriptionType() {
		return ejbLocalReferenceDescriptionTypeEClass;
	}

	/**
	 * Both attributes of this class are required (1..1), so a local reference entry needs a
	 * reference name and a JNDI name to satisfy its bounds.
	 */
	public EAttribute getEjbLocalReferenceDescriptionType_EjbRefName() {
		return (EAttribute) ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEjbLocalReferenceDescriptionType_JndiName() {
		return (EAttribute) ejbLocalReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of ReferenceDescriptorType's ejbReferenceDescription list and of document-root feature
	 * 19.
	 */
	public EClass getEjbReferenceDescriptionType() {
		return ejbReferenceDescriptionTypeEClass;
	}

	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of EntityDescriptorType's optional entityCacheRef child and of document-root feature
	 * 25.
	 */
	public EClass getEntityCacheRefType() {
		return entityCacheRefTypeEClass;
	}

	/**
	 * Position 0, required (1..1); together with concurrencyStrategy at position 2, these are the
	 * only required features of the cache-ref type.
	 */
	public EAttribute getEntityCacheRefType_EntityCacheName() {
		return (EAttribute) entityCacheRefTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityCacheRefType_ReadTimeoutSeconds() {
		return (EAttribute) entityCacheRefTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Required here, with lower bound 1, although the same element is optional in EntityCacheType.
	 */
	public EAttribute getEntityCacheRefType_ConcurrencyStrategy() {
		return (EAttribute) entityCacheRefTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityCacheRefType_CacheBetweenTransactions() {
		return (EAttribute) entityCacheRefTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEntityCacheRefType_EstimatedBeanSize() {
		return (EAttribute) entityCacheRefTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Type of EntityDescriptorType's optional entityCache child and of document-root feature 23.
	 */
	public EClass getEntityCacheType() {
		return entityCacheTypeEClass;
	}

	public EAttribute getEntityCacheType_MaxBeansInCache() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityCacheType_IdleTimeoutSeconds() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntityCacheType_ReadTimeoutSeconds() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityCacheType_ConcurrencyStrategy() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEntityCacheType_CacheBetweenTransactions() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Type of EntityDescriptorType's entityClustering child and of document-root feature 26.
	 */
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

	/**
	 * Type of the entityDescriptor child of WeblogicEnterpriseBeanType and of document-root
	 * feature 27.
	 */
	public EClass getEntityDescriptorType() {
		return entityDescriptorTypeEClass;
	}

	/**
	 * Positions 0 to 5 of the entity descriptor are all single-valued, optional containment
	 * references; the one attribute comes last, at 6.
	 */
	public EReference getEntityDescriptorType_Pool() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEntityDescriptorType_EntityCache() {
		return (EReference) entityDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEntityDescriptorType_EntityCacheRef() {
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

	/**
	 * The only attribute of the entity descriptor, at the last position, 6; moving it would break
	 * the EAttribute cast here and one EReference cast above.
	 */
	public EAttribute getEntityDescriptorType_EnableDynamicQueries() {
		return (EAttribute) entityDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * No feature getters follow, because the class was created with no features;
	 * SecurityRoleAssignmentType holds one through its global-role reference at position 2.
	 */
	public EClass getGlobalRoleType() {
		return globalRoleTypeEClass;
	}

	/**
	 * Holder of a method list; WeblogicEjbJarType contains at most one of these, at its position
	 * 5.
	 */
	public EClass getIdempotentMethodsType() {
		return idempotentMethodsTypeEClass;
	}

	/**
	 * Unbounded list (0..*) of MethodType children. It shares its element type with
	 * TransactionIsolationType.method, which instead requires at least one entry.
	 */
	public EReference getIdempotentMethodsType_Method() {
		return (EReference) idempotentMethodsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Type of WeblogicEnterpriseBeanType's optional iiopSecurityDescriptor child and of
	 * document-root feature 37.
	 */
	public EClass getIiopSecurityDescriptorType() {
		return iiopSecurityDescriptorTypeEClass;
	}

	public EReference getIiopSecurityDescriptorType_TransportRequirements() {
		return (EReference) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIiopSecurityDescriptorType_ClientAuthentication() {
		return (EAttribute) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIiopSecurityDescriptorType_IdentityAssertion() {
		return (EAttribute) iiopSecurityDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Type of EntityDescriptorType's invalidationTarget child and of document-root feature 41.
	 */
	public EClass getInvalidationTargetType() {
		return invalidationTargetTypeEClass;
	}

	public EAttribute getInvalidationTargetType_EjbName() {
		return (EAttribute) invalidationTargetTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Type of WeblogicEnterpriseBeanType's messageDrivenDescriptor child and of document-root
	 * feature 50.
	 */
	public EClass getMessageDrivenDescriptorType() {
		return messageDrivenDescriptorTypeEClass;
	}

	/**
	 * The pool reference at 0 is typed by PoolType, the same class the entity and
	 * stateless-session descriptors contain.
	 */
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

	/**
	 * The polling interval is a string like every attribute in this model: a value written as 10
	 * is held as the text "10", and this metamodel does not parse it or check a range.
	 */
	public EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMessageDrivenDescriptorType_JmsClientId() {
		return (EAttribute) messageDrivenDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Type of MethodType's optional methodParams child and of document-root feature 55.
	 */
	public EClass getMethodParamsType() {
		return methodParamsTypeEClass;
	}

	/**
	 * Many-valued, ordered and not unique, so a method taking (int, int) keeps two "int" entries
	 * in their order; a unique list would refuse the second one.
	 */
	public EAttribute getMethodParamsType_MethodParam() {
		return (EAttribute) methodParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Shared element type of IdempotentMethodsType.method, TransactionIsolationType.method and
	 * document-root feature 51.
	 */
	public EClass getMethodType() {
		return methodTypeEClass;
	}

	public EAttribute getMethodType_Description() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Required (1..1), as is the method name at position 3; description at 0 and method interface
	 * at 2 are optional.
	 */
	public EAttribute getMethodType_EjbName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMethodType_MethodIntf() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMethodType_MethodName() {
		return (EAttribute) methodTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4 is MethodType's only reference: an optional containment of one MethodParamsType.
	 */
	public EReference getMethodType_MethodParams() {
		return (EReference) methodTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Type of EntityDescriptorType's persistence child and of document-root feature 56.
	 */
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

	/**
	 * This reference sits at the last position, 3, after the three attributes.
	 */
	public EReference getPersistenceType_PersistenceUse() {
		return (EReference) persistenceTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Type of PersistenceType's persistenceUse child and of document-root feature 57; all three of
	 * its attributes are required.
	 */
	public EClass getPersistenceUseType() {
		return persistenceUseTypeEClass;
	}

	public EAttribute getPersistenceUseType_TypeIdentifier() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPersistenceUseType_TypeVersion() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPersistenceUseType_TypeStorage() {
		return (EAttribute) persistenceUseTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Shared by three descriptors, each holding it at position 0: entity, message-driven and
	 * stateless session; also the type of document-root feature 59.
	 */
	public EClass getPoolType() {
		return poolTypeEClass;
	}

	/**
	 * Kept as a string: a value such as 1000 is stored as the text "1000", and this metamodel
	 * neither parses it nor compares it with the initial count at position 1.
	 */
	public EAttribute getPoolType_MaxBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPoolType_InitialBeansInFreePool() {
		return (EAttribute) poolTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of WeblogicEnterpriseBeanType's referenceDescriptor child and of document-root feature
	 * 63.
	 */
	public EClass getReferenceDescriptorType() {
		return referenceDescriptorTypeEClass;
	}

	/**
	 * Positions 0 to 3 are all unbounded containment lists, so each of these four getters casts to
	 * EReference.
	 */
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

	/**
	 * Type of ReferenceDescriptorType's resourceDescription list and of document-root feature 66.
	 */
	public EClass getResourceDescriptionType() {
		return resourceDescriptionTypeEClass;
	}

	public EAttribute getResourceDescriptionType_ResRefName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceDescriptionType_JndiName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of ReferenceDescriptorType's resourceEnvDescription list and of document-root feature
	 * 67.
	 */
	public EClass getResourceEnvDescriptionType() {
		return resourceEnvDescriptionTypeEClass;
	}

	public EAttribute getResourceEnvDescriptionType_ResEnvRefName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceEnvDescriptionType_JndiName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of WeblogicEjbJarType's securityPermission child (at most one per descriptor) and of
	 * document-root feature 71.
	 */
	public EClass getSecurityPermissionType() {
		return securityPermissionTypeEClass;
	}

	public EAttribute getSecurityPermissionType_Description() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityPermissionType_SecurityPermissionSpec() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of WeblogicEjbJarType's securityRoleAssignment list and of document-root feature 73.
	 */
	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	/**
	 * The role name at position 0 is required, exactly one per assignment.
	 */
	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 has bounds 1..-1: at least one principal name, no upper limit, and duplicates are
	 * not rejected.
	 */
	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is an optional containment reference to the featureless GlobalRoleType.
	 */
	public EReference getSecurityRoleAssignmentType_GlobalRole() {
		return (EReference) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Type of StatefulSessionDescriptorType's statefulSessionCache child and of document-root
	 * feature 74.
	 */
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

	/**
	 * Type of StatefulSessionDescriptorType's statefulSessionClustering child and of document-root
	 * feature 75.
	 */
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

	/**
	 * Position 4 holds the one setting this class has beyond the four home-clustering attributes
	 * it shares in name and order with EntityClusteringType.
	 */
	public EAttribute getStatefulSessionClusteringType_ReplicationType() {
		return (EAttribute) statefulSessionClusteringTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Type of WeblogicEnterpriseBeanType's statefulSessionDescriptor child and of document-root
	 * feature 76.
	 */
	public EClass getStatefulSessionDescriptorType() {
		return statefulSessionDescriptorTypeEClass;
	}

	public EReference getStatefulSessionDescriptorType_StatefulSessionCache() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is an attribute between two references, so this getter casts to EAttribute while
	 * those for positions 0 and 2 cast to EReference.
	 */
	public EAttribute getStatefulSessionDescriptorType_PersistentStoreDir() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getStatefulSessionDescriptorType_StatefulSessionClustering() {
		return (EReference) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStatefulSessionDescriptorType_AllowRemoveDuringTransaction() {
		return (EAttribute) statefulSessionDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Type of StatelessSessionDescriptorType's statelessClustering child and of document-root
	 * feature 81.
	 */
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

	/**
	 * Positions 4 to 7 hold the stateless-bean settings, after the four home settings at 0 to 3.
	 */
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

	/**
	 * Type of WeblogicEnterpriseBeanType's statelessSessionDescriptor child and of document-root
	 * feature 82.
	 */
	public EClass getStatelessSessionDescriptorType() {
		return statelessSessionDescriptorTypeEClass;
	}

	public EReference getStatelessSessionDescriptorType_Pool() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getStatelessSessionDescriptorType_StatelessClustering() {
		return (EReference) statelessSessionDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of WeblogicEnterpriseBeanType's transactionDescriptor child and of document-root
	 * feature 83.
	 */
	public EClass getTransactionDescriptorType() {
		return transactionDescriptorTypeEClass;
	}

	public EAttribute getTransactionDescriptorType_TransTimeoutSeconds() {
		return (EAttribute) transactionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Type of WeblogicEjbJarType's transactionIsolation list and of document-root feature 84.
	 */
	public EClass getTransactionIsolationType() {
		return transactionIsolationTypeEClass;
	}

	/**
	 * The isolation level is required, one per entry, and held as text.
	 */
	public EAttribute getTransactionIsolationType_IsolationLevel() {
		return (EAttribute) transactionIsolationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Lower bound 1, upper bound unbounded: each isolation entry lists one or more methods.
	 */
	public EReference getTransactionIsolationType_Method() {
		return (EReference) transactionIsolationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Type of IiopSecurityDescriptorType's transportRequirements child and of document-root
	 * feature 85.
	 */
	public EClass getTransportRequirementsType() {
		return transportRequirementsTypeEClass;
	}

	public EAttribute getTransportRequirementsType_Integrity() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTransportRequirementsType_Confidentiality() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTransportRequirementsType_ClientCertAuthentication() {
		return (EAttribute) transportRequirementsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Used only as the type of document-root feature 91.
	 */
	public EClass getWeblogicEjbJarType() {
		return weblogicEjbJarTypeEClass;
	}

	public EAttribute getWeblogicEjbJarType_Description() {
		return (EAttribute) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is an unbounded list of bean entries; the description before it, at 0, is the
	 * class's only attribute.
	 */
	public EReference getWeblogicEjbJarType_WeblogicEnterpriseBean() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWeblogicEjbJarType_SecurityRoleAssignment() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Unlike the lists at positions 1, 2 and 4, positions 3 (security permission) and 5
	 * (idempotent methods) hold at most one child.
	 */
	public EReference getWeblogicEjbJarType_SecurityPermission() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicEjbJarType_TransactionIsolation() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWeblogicEjbJarType_IdempotentMethods() {
		return (EReference) weblogicEjbJarTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Type of WeblogicEjbJarType's weblogicEnterpriseBean list and of document-root feature 92.
	 */
	public EClass getWeblogicEnterpriseBeanType() {
		return weblogicEnterpriseBeanTypeEClass;
	}

	/**
	 * The only required feature of a bean entry.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_EjbName() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Positions 1 to 4 hold the four kinds of bean descriptor, each optional (0..1); these bounds
	 * do not require that exactly one of them be present.
	 */
	public EReference getWeblogicEnterpriseBeanType_EntityDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getWeblogicEnterpriseBeanType_IiopSecurityDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor() {
		return (EReference) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8 starts the six trailing attributes, so the casts switch from EReference to
	 * EAttribute here and stay so through 13.
	 */
	public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getWeblogicEnterpriseBeanType_JndiName() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy() {
		return (EAttribute) weblogicEnterpriseBeanTypeEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the factory instance the package holds, first set from
	 * Weblogic700EjbJarFactory.eINSTANCE in the constructor, cast to the model's factory
	 * interface.
	 */
	public Weblogic700EjbJarFactory getWeblogic700EjbJarFactory() {
		return (Weblogic700EjbJarFactory) getEFactoryInstance();
	}

	/**
	 * Guard for the first pass. It is instance state, so each package object builds its contents
	 * at most once.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		// Repeat calls return immediately, leaving the classes and features built the first time
		// untouched.
		if (isCreated)
			return;
		isCreated = true;
		// createEClass(id) adds a new class with that classifier id to the package, and the field
		// keeps it for the getters. Classes are created in id order 0 to 31, so list order and ids
		// agree.
		documentRootEClass = createEClass(0);
		// Each createEAttribute or createEReference appends to the owner's feature list, and the
		// id passed here equals the position it lands at. The getters read these positions; this
		// call fills position 0, which getDocumentRoot_Mixed reads.
		createEAttribute(documentRootEClass, 0);
		// Positions 1 and 2 are references, so getDocumentRoot_XMLNSPrefixMap and
		// getDocumentRoot_XSISchemaLocation cast to EReference.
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
		// Position 17 switches kind to a reference; a createEAttribute here would make
		// getDocumentRoot_EjbLocalReferenceDescription fail its cast.
		createEReference(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEReference(documentRootEClass, 19);
		createEAttribute(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEReference(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEReference(documentRootEClass, 25);
		createEReference(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEAttribute(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEReference(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEReference(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEReference(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEReference(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEAttribute(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEReference(documentRootEClass, 50);
		createEReference(documentRootEClass, 51);
		createEAttribute(documentRootEClass, 52);
		createEAttribute(documentRootEClass, 53);
		createEAttribute(documentRootEClass, 54);
		createEReference(documentRootEClass, 55);
		createEReference(documentRootEClass, 56);
		createEReference(documentRootEClass, 57);
		createEAttribute(documentRootEClass, 58);
		createEReference(documentRootEClass, 59);
		createEAttribute(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEAttribute(documentRootEClass, 62);
		createEReference(documentRootEClass, 63);
		createEAttribute(documentRootEClass, 64);
		createEAttribute(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEReference(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEAttribute(documentRootEClass, 69);
		createEAttribute(documentRootEClass, 70);
		createEReference(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEReference(documentRootEClass, 73);
		createEReference(documentRootEClass, 74);
		createEReference(documentRootEClass, 75);
		createEReference(documentRootEClass, 76);
		createEAttribute(documentRootEClass, 77);
		createEAttribute(documentRootEClass, 78);
		createEAttribute(documentRootEClass, 79);
		createEAttribute(documentRootEClass, 80);
		createEReference(documentRootEClass, 81);
		createEReference(documentRootEClass, 82);
		createEReference(documentRootEClass, 83);
		createEReference(documentRootEClass, 84);
		createEReference(documentRootEClass, 85);
		createEAttribute(documentRootEClass, 86);
		createEAttribute(documentRootEClass, 87);
		createEAttribute(documentRootEClass, 88);
		createEAttribute(documentRootEClass, 89);
		createEAttribute(documentRootEClass, 90);
		createEReference(documentRootEClass, 91);
		// Last of the 93 document-root features, position 92.
		createEReference(documentRootEClass, 92);

		// From here on each class is created and immediately given its features before the next
		// class starts, and feature ids restart at 0 for every class.
		ejbLocalReferenceDescriptionTypeEClass = createEClass(1);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbLocalReferenceDescriptionTypeEClass, 1);

		ejbReferenceDescriptionTypeEClass = createEClass(2);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 1);

		// Five attributes, numbered 0 to 4, matching the five EntityCacheRefType getters.
		entityCacheRefTypeEClass = createEClass(3);
		createEAttribute(entityCacheRefTypeEClass, 0);
		createEAttribute(entityCacheRefTypeEClass, 1);
		createEAttribute(entityCacheRefTypeEClass, 2);
		createEAttribute(entityCacheRefTypeEClass, 3);
		createEAttribute(entityCacheRefTypeEClass, 4);

		entityCacheTypeEClass = createEClass(4);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEAttribute(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);
		createEAttribute(entityCacheTypeEClass, 4);

		entityClusteringTypeEClass = createEClass(5);
		createEAttribute(entityClusteringTypeEClass, 0);
		createEAttribute(entityClusteringTypeEClass, 1);
		createEAttribute(entityClusteringTypeEClass, 2);
		createEAttribute(entityClusteringTypeEClass, 3);

		// Six references and then one attribute; getEntityDescriptorType_EnableDynamicQueries
		// relies on this order when it reads position 6.
		entityDescriptorTypeEClass = createEClass(6);
		createEReference(entityDescriptorTypeEClass, 0);
		createEReference(entityDescriptorTypeEClass, 1);
		createEReference(entityDescriptorTypeEClass, 2);
		createEReference(entityDescriptorTypeEClass, 3);
		createEReference(entityDescriptorTypeEClass, 4);
		createEReference(entityDescriptorTypeEClass, 5);
		createEAttribute(entityDescriptorTypeEClass, 6);

		// Created with no feature calls, so its feature list stays empty.
		globalRoleTypeEClass = createEClass(7);

		idempotentMethodsTypeEClass = createEClass(8);
		createEReference(idempotentMethodsTypeEClass, 0);

		// Reference first, then the two attributes.
		iiopSecurityDescriptorTypeEClass = createEClass(9);
		createEReference(iiopSecurityDescriptorTypeEClass, 0);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 1);
		createEAttribute(iiopSecurityDescriptorTypeEClass, 2);

		invalidationTargetTypeEClass = createEClass(10);
		createEAttribute(invalidationTargetTypeEClass, 0);

		// Pool reference first, then six attributes at 1 to 6.
		messageDrivenDescriptorTypeEClass = createEClass(11);
		createEReference(messageDrivenDescriptorTypeEClass, 0);
		createEAttribute(messageDrivenDescriptorTypeEClass, 1);
		createEAttribute(messageDrivenDescriptorTypeEClass, 2);
		createEAttribute(messageDrivenDescriptorTypeEClass, 3);
		createEAttribute(messageDrivenDescriptorTypeEClass, 4);
		createEAttribute(messageDrivenDescriptorTypeEClass, 5);
		createEAttribute(messageDrivenDescriptorTypeEClass, 6);

		methodParamsTypeEClass = createEClass(12);
		createEAttribute(methodParamsTypeEClass, 0);

		// Four attributes, then the parameters reference at position 4.
		methodTypeEClass = createEClass(13);
		createEAttribute(methodTypeEClass, 0);
		createEAttribute(methodTypeEClass, 1);
		createEAttribute(methodTypeEClass, 2);
		createEAttribute(methodTypeEClass, 3);
		createEReference(methodTypeEClass, 4);

		persistenceTypeEClass = createEClass(14);
		createEAttribute(persistenceTypeEClass, 0);
		createEAttribute(persistenceTypeEClass, 1);
		createEAttribute(persistenceTypeEClass, 2);
		createEReference(persistenceTypeEClass, 3);

		persistenceUseTypeEClass = createEClass(15);
		createEAttribute(persistenceUseTypeEClass, 0);
		createEAttribute(persistenceUseTypeEClass, 1);
		createEAttribute(persistenceUseTypeEClass, 2);

		poolTypeEClass = createEClass(16);
		createEAttribute(poolTypeEClass, 0);
		createEAttribute(poolTypeEClass, 1);

		// Four references and no attributes.
		referenceDescriptorTypeEClass = createEClass(17);
		createEReference(referenceDescriptorTypeEClass, 0);
		createEReference(referenceDescriptorTypeEClass, 1);
		createEReference(referenceDescriptorTypeEClass, 2);
		createEReference(referenceDescriptorTypeEClass, 3);

		resourceDescriptionTypeEClass = createEClass(18);
		createEAttribute(resourceDescriptionTypeEClass, 0);
		createEAttribute(resourceDescriptionTypeEClass, 1);

		resourceEnvDescriptionTypeEClass = createEClass(19);
		createEAttribute(resourceEnvDescriptionTypeEClass, 0);
		createEAttribute(resourceEnvDescriptionTypeEClass, 1);

		securityPermissionTypeEClass = createEClass(20);
		createEAttribute(securityPermissionTypeEClass, 0);
		createEAttribute(securityPermissionTypeEClass, 1);

		securityRoleAssignmentTypeEClass = createEClass(21);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);
		createEReference(securityRoleAssignmentTypeEClass, 2);

		statefulSessionCacheTypeEClass = createEClass(22);
		createEAttribute(statefulSessionCacheTypeEClass, 0);
		createEAttribute(statefulSessionCacheTypeEClass, 1);
		createEAttribute(statefulSessionCacheTypeEClass, 2);

		statefulSessionClusteringTypeEClass = createEClass(23);
		createEAttribute(statefulSessionClusteringTypeEClass, 0);
		createEAttribute(statefulSessionClusteringTypeEClass, 1);
		createEAttribute(statefulSessionClusteringTypeEClass, 2);
		createEAttribute(statefulSessionClusteringTypeEClass, 3);
		createEAttribute(statefulSessionClusteringTypeEClass, 4);

		// Interleaved kinds at positions 0 to 4: reference, attribute, reference, attribute,
		// attribute.
		statefulSessionDescriptorTypeEClass = createEClass(24);
		createEReference(statefulSessionDescriptorTypeEClass, 0);
		createEAttribute(statefulSessionDescriptorTypeEClass, 1);
		createEReference(statefulSessionDescriptorTypeEClass, 2);
		createEAttribute(statefulSessionDescriptorTypeEClass, 3);
		createEAttribute(statefulSessionDescriptorTypeEClass, 4);

		// Eight attributes, the most attributes of any class except the document root.
		statelessClusteringTypeEClass = createEClass(25);
		createEAttribute(statelessClusteringTypeEClass, 0);
		createEAttribute(statelessClusteringTypeEClass, 1);
		createEAttribute(statelessClusteringTypeEClass, 2);
		createEAttribute(statelessClusteringTypeEClass, 3);
		createEAttribute(statelessClusteringTypeEClass, 4);
		createEAttribute(statelessClusteringTypeEClass, 5);
		createEAttribute(statelessClusteringTypeEClass, 6);
		createEAttribute(statelessClusteringTypeEClass, 7);

		statelessSessionDescriptorTypeEClass = createEClass(26);
		createEReference(statelessSessionDescriptorTypeEClass, 0);
		createEReference(statelessSessionDescriptorTypeEClass, 1);

		transactionDescriptorTypeEClass = createEClass(27);
		createEAttribute(transactionDescriptorTypeEClass, 0);

		transactionIsolationTypeEClass = createEClass(28);
		createEAttribute(transactionIsolationTypeEClass, 0);
		createEReference(transactionIsolationTypeEClass, 1);

		transportRequirementsTypeEClass = createEClass(29);
		createEAttribute(transportRequirementsTypeEClass, 0);
		createEAttribute(transportRequirementsTypeEClass, 1);
		createEAttribute(transportRequirementsTypeEClass, 2);

		// Top-level type, classifier id 30: an attribute at 0, references at 1 to 5.
		weblogicEjbJarTypeEClass = createEClass(30);
		createEAttribute(weblogicEjbJarTypeEClass, 0);
		createEReference(weblogicEjbJarTypeEClass, 1);
		createEReference(weblogicEjbJarTypeEClass, 2);
		createEReference(weblogicEjbJarTypeEClass, 3);
		createEReference(weblogicEjbJarTypeEClass, 4);
		createEReference(weblogicEjbJarTypeEClass, 5);

		// Last class, id 31, with 14 features: one attribute, seven references, then six
		// attributes.
		weblogicEnterpriseBeanTypeEClass = createEClass(31);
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
	}

	/**
	 * Guard for the second pass. Like isCreated it is per instance, so repeat calls do nothing.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		// Name, prefix and URI come from constants of the package interface; init() passes the
		// same URI to the constructor.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Fetched from the registry rather than constructed; init() calls
		// XMLTypePackageImpl.init() before this pass so that this lookup finds the package.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// initEClass arguments after the name are isAbstract, isInterface and isGenerated. Every
		// class here is concrete, not an interface and generated, and its instance class is the
		// model interface of the same name.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// initEAttribute arguments: type, name, default (null), lower and upper bound, container
		// class, then transient, volatile, changeable, unsettable, id, unique, derived, ordered.
		// For mixed that means bounds 0..-1 (unbounded), changeable, not unique and ordered.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// initEReference adds an opposite (null here), a containment flag and a resolve-proxies
		// flag to that list. Both namespace maps are transient containment lists of
		// string-to-string entries that do not resolve proxies.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		// The document root's element attributes use lower bound 0 and upper -2, EMF's unspecified
		// multiplicity, and are transient, volatile and derived, with no container class; each is
		// typed by the XML String type.
		initEAttribute(getDocumentRoot_AllowConcurrentCalls(), theXMLTypePackage.getString(), "allowConcurrentCalls", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_AllowRemoveDuringTransaction(), theXMLTypePackage.getString(), "allowRemoveDuringTransaction", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheBetweenTransactions(), theXMLTypePackage.getString(), "cacheBetweenTransactions", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheType(), theXMLTypePackage.getString(), "cacheType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ClientAuthentication(), theXMLTypePackage.getString(), "clientAuthentication", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ClientCertAuthentication(), theXMLTypePackage.getString(), "clientCertAuthentication", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ClientsOnSameServer(), theXMLTypePackage.getString(), "clientsOnSameServer", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ConcurrencyStrategy(), theXMLTypePackage.getString(), "concurrencyStrategy", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Confidentiality(), theXMLTypePackage.getString(), "confidentiality", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ConnectionFactoryJndiName(), theXMLTypePackage.getString(), "connectionFactoryJndiName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DelayUpdatesUntilEndOfTx(), theXMLTypePackage.getString(), "delayUpdatesUntilEndOfTx", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DestinationJndiName(), theXMLTypePackage.getString(), "destinationJndiName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy", null, 0, -2, null, true, true, true, false, false, false, true, true);
		// The root's element references follow the same pattern: containment, transient, volatile,
		// derived and unique, with unspecified multiplicity and no proxy resolution.
		initEReference(getDocumentRoot_EjbLocalReferenceDescription(), this.getEjbLocalReferenceDescriptionType(), null, "ejbLocalReferenceDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(), null, "ejbReferenceDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EnableCallByReference(), theXMLTypePackage.getString(), "enableCallByReference", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EnableDynamicQueries(), theXMLTypePackage.getString(), "enableDynamicQueries", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EntityCache(), this.getEntityCacheType(), null, "entityCache", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EntityCacheName(), theXMLTypePackage.getString(), "entityCacheName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EntityCacheRef(), this.getEntityCacheRefType(), null, "entityCacheRef", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_EntityClustering(), this.getEntityClusteringType(), null, "entityClustering", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_EntityDescriptor(), this.getEntityDescriptorType(), null, "entityDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EstimatedBeanSize(), theXMLTypePackage.getString(), "estimatedBeanSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FindersLoadBean(), theXMLTypePackage.getString(), "findersLoadBean", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_GlobalRole(), this.getGlobalRoleType(), null, "globalRole", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_HomeCallRouterClassName(), theXMLTypePackage.getString(), "homeCallRouterClassName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_HomeIsClusterable(), theXMLTypePackage.getString(), "homeIsClusterable", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_HomeLoadAlgorithm(), theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_IdempotentMethods(), this.getIdempotentMethodsType(), null, "idempotentMethods", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_IdentityAssertion(), theXMLTypePackage.getString(), "identityAssertion", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_IdleTimeoutSeconds(), theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_IiopSecurityDescriptor(), this.getIiopSecurityDescriptorType(), null, "iiopSecurityDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_InitialBeansInFreePool(), theXMLTypePackage.getString(), "initialBeansInFreePool", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_InitialContextFactory(), theXMLTypePackage.getString(), "initialContextFactory", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Integrity(), theXMLTypePackage.getString(), "integrity", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_InvalidationTarget(), this.getInvalidationTargetType(), null, "invalidationTarget", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_IsModifiedMethodName(), theXMLTypePackage.getString(), "isModifiedMethodName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_IsolationLevel(), theXMLTypePackage.getString(), "isolationLevel", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JmsClientId(), theXMLTypePackage.getString(), "jmsClientId", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JmsPollingIntervalSeconds(), theXMLTypePackage.getString(), "jmsPollingIntervalSeconds", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LocalJndiName(), theXMLTypePackage.getString(), "localJndiName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxBeansInCache(), theXMLTypePackage.getString(), "maxBeansInCache", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxBeansInFreePool(), theXMLTypePackage.getString(), "maxBeansInFreePool", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_MessageDrivenDescriptor(), this.getMessageDrivenDescriptorType(), null, "messageDrivenDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Method(), this.getMethodType(), null, "method", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_MethodIntf(), theXMLTypePackage.getString(), "methodIntf", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodName(), theXMLTypePackage.getString(), "methodName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Persistence(), this.getPersistenceType(), null, "persistence", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_PersistenceUse(), this.getPersistenceUseType(), null, "persistenceUse", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_PersistentStoreDir(), theXMLTypePackage.getString(), "persistentStoreDir", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Pool(), this.getPoolType(), null, "pool", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ProviderUrl(), theXMLTypePackage.getString(), "providerUrl", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ReadTimeoutSeconds(), theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ReferenceDescriptor(), this.getReferenceDescriptorType(), null, "referenceDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ReplicationType(), theXMLTypePackage.getString(), "replicationType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ResourceDescription(), this.getResourceDescriptionType(), null, "resourceDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_ResourceEnvDescription(), this.getResourceEnvDescriptionType(), null, "resourceEnvDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ResRefName(), theXMLTypePackage.getString(), "resRefName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RoleName(), theXMLTypePackage.getString(), "roleName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RunAsIdentityPrincipal(), theXMLTypePackage.getString(), "runAsIdentityPrincipal", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_SecurityPermission(), this.getSecurityPermissionType(), null, "securityPermission", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_SecurityPermissionSpec(), theXMLTypePackage.getString(), "securityPermissionSpec", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null, "securityRoleAssignment", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatefulSessionCache(), this.getStatefulSessionCacheType(), null, "statefulSessionCache", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatefulSessionClustering(), this.getStatefulSessionClusteringType(), null, "statefulSessionClustering", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatefulSessionDescriptor(), this.getStatefulSessionDescriptorType(), null, "statefulSessionDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_StatelessBeanCallRouterClassName(), theXMLTypePackage.getString(), "statelessBeanCallRouterClassName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_StatelessBeanIsClusterable(), theXMLTypePackage.getString(), "statelessBeanIsClusterable", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_StatelessBeanLoadAlgorithm(), theXMLTypePackage.getString(), "statelessBeanLoadAlgorithm", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_StatelessBeanMethodsAreIdempotent(), theXMLTypePackage.getString(), "statelessBeanMethodsAreIdempotent", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_StatelessClustering(), this.getStatelessClusteringType(), null, "statelessClustering", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_StatelessSessionDescriptor(), this.getStatelessSessionDescriptorType(), null, "statelessSessionDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_TransactionDescriptor(), this.getTransactionDescriptorType(), null, "transactionDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_TransactionIsolation(), this.getTransactionIsolationType(), null, "transactionIsolation", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_TransportRequirements(), this.getTransportRequirementsType(), null, "transportRequirements", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_TransTimeoutSeconds(), theXMLTypePackage.getString(), "transTimeoutSeconds", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeIdentifier(), theXMLTypePackage.getString(), "typeIdentifier", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeStorage(), theXMLTypePackage.getString(), "typeStorage", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TypeVersion(), theXMLTypePackage.getString(), "typeVersion", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_UseServersideStubs(), theXMLTypePackage.getString(), "useServersideStubs", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_WeblogicEjbJar(), this.getWeblogicEjbJarType(), null, "weblogicEjbJar", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		// Last root feature; the init calls visit the 93 positions in creation order.
		initEReference(getDocumentRoot_WeblogicEnterpriseBean(), this.getWeblogicEnterpriseBeanType(), null, "weblogicEnterpriseBean", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

		// Element classes give each feature their own interface as container class and concrete
		// bounds, 0..1, 1..1 or unbounded, instead of -2.
		initEClass(ejbLocalReferenceDescriptionTypeEClass, EjbLocalReferenceDescriptionType.class, "EjbLocalReferenceDescriptionType", false, false, true);
		// A typical element-class attribute: not transient, not volatile, changeable, not
		// unsettable, not an id, not unique, not derived, ordered. Lower bound 1 marks the element
		// required; the bounds are what EMF's multiplicity validation checks, and nothing here
		// converts or parses the string.
		initEAttribute(getEjbLocalReferenceDescriptionType_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 1, 1, EjbLocalReferenceDescriptionType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEjbLocalReferenceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, EjbLocalReferenceDescriptionType.class, false, false, true, false, false, false, false, true);

		initEClass(ejbReferenceDescriptionTypeEClass, EjbReferenceDescriptionType.class, "EjbReferenceDescriptionType", false, false, true);
		initEAttribute(getEjbReferenceDescriptionType_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 1, 1, EjbReferenceDescriptionType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEjbReferenceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, EjbReferenceDescriptionType.class, false, false, true, false, false, false, false, true);

		initEClass(entityCacheRefTypeEClass, EntityCacheRefType.class, "EntityCacheRefType", false, false, true);
		initEAttribute(getEntityCacheRefType_EntityCacheName(), theXMLTypePackage.getString(), "entityCacheName", null, 1, 1, EntityCacheRefType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheRefType_ReadTimeoutSeconds(), theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0, 1, EntityCacheRefType.class, false, false, true, false, false, false, false, true);
		// Required here; the same element is initialized as optional for EntityCacheType further
		// down.
		initEAttribute(getEntityCacheRefType_ConcurrencyStrategy(), theXMLTypePackage.getString(), "concurrencyStrategy", null, 1, 1, EntityCacheRefType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheRefType_CacheBetweenTransactions(), theXMLTypePackage.getString(), "cacheBetweenTransactions", null, 0, 1, EntityCacheRefType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheRefType_EstimatedBeanSize(), theXMLTypePackage.getString(), "estimatedBeanSize", null, 0, 1, EntityCacheRefType.class, false, false, true, false, false, false, false, true);

		initEClass(entityCacheTypeEClass, EntityCacheType.class, "EntityCacheType", false, false, true);
		initEAttribute(getEntityCacheType_MaxBeansInCache(), theXMLTypePackage.getString(), "maxBeansInCache", null, 0, 1, EntityCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheType_IdleTimeoutSeconds(), theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0, 1, EntityCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheType_ReadTimeoutSeconds(), theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0, 1, EntityCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheType_ConcurrencyStrategy(), theXMLTypePackage.getString(), "concurrencyStrategy", null, 0, 1, EntityCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityCacheType_CacheBetweenTransactions(), theXMLTypePackage.getString(), "cacheBetweenTransactions", null, 0, 1, EntityCacheType.class, false, false, true, false, false, false, false, true);

		initEClass(entityClusteringTypeEClass, EntityClusteringType.class, "EntityClusteringType", false, false, true);
		initEAttribute(getEntityClusteringType_HomeIsClusterable(), theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1, EntityClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityClusteringType_HomeLoadAlgorithm(), theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1, EntityClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityClusteringType_HomeCallRouterClassName(), theXMLTypePackage.getString(), "homeCallRouterClassName", null, 0, 1, EntityClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getEntityClusteringType_UseServersideStubs(), theXMLTypePackage.getString(), "useServersideStubs", null, 0, 1, EntityClusteringType.class, false, false, true, false, false, false, false, true);

		initEClass(entityDescriptorTypeEClass, EntityDescriptorType.class, "EntityDescriptorType", false, false, true);
		// A typical element-class reference: not transient or volatile, changeable, containment,
		// no proxy resolution, not unsettable, unique, not derived and ordered. Bounds 0..1 mean a
		// single optional child.
		initEReference(getEntityDescriptorType_Pool(), this.getPoolType(), null, "pool", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_EntityCache(), this.getEntityCacheType(), null, "entityCache", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_EntityCacheRef(), this.getEntityCacheRefType(), null, "entityCacheRef", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_Persistence(), this.getPersistenceType(), null, "persistence", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_EntityClustering(), this.getEntityClusteringType(), null, "entityClustering", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getEntityDescriptorType_InvalidationTarget(), this.getInvalidationTargetType(), null, "invalidationTarget", null, 0, 1, EntityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getEntityDescriptorType_EnableDynamicQueries(), theXMLTypePackage.getString(), "enableDynamicQueries", null, 0, 1, EntityDescriptorType.class, false, false, true, false, false, false, false, true);

		// The only initEClass with no feature inits after it.
		initEClass(globalRoleTypeEClass, GlobalRoleType.class, "GlobalRoleType", false, false, true);

		initEClass(idempotentMethodsTypeEClass, IdempotentMethodsType.class, "IdempotentMethodsType", false, false, true);
		// An unbounded (upper -1) containment list of methods.
		initEReference(getIdempotentMethodsType_Method(), this.getMethodType(), null, "method", null, 0, -1, IdempotentMethodsType.class, false, false, true, true, false, false, true, false, true);

		initEClass(iiopSecurityDescriptorTypeEClass, IiopSecurityDescriptorType.class, "IiopSecurityDescriptorType", false, false, true);
		initEReference(getIiopSecurityDescriptorType_TransportRequirements(), this.getTransportRequirementsType(), null, "transportRequirements", null, 0, 1, IiopSecurityDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getIiopSecurityDescriptorType_ClientAuthentication(), theXMLTypePackage.getString(), "clientAuthentication", null, 0, 1, IiopSecurityDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getIiopSecurityDescriptorType_IdentityAssertion(), theXMLTypePackage.getString(), "identityAssertion", null, 0, 1, IiopSecurityDescriptorType.class, false, false, true, false, false, false, false, true);

		initEClass(invalidationTargetTypeEClass, InvalidationTargetType.class, "InvalidationTargetType", false, false, true);
		initEAttribute(getInvalidationTargetType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, InvalidationTargetType.class, false, false, true, false, false, false, false, true);

		initEClass(messageDrivenDescriptorTypeEClass, MessageDrivenDescriptorType.class, "MessageDrivenDescriptorType", false, false, true);
		initEReference(getMessageDrivenDescriptorType_Pool(), this.getPoolType(), null, "pool", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getMessageDrivenDescriptorType_DestinationJndiName(), theXMLTypePackage.getString(), "destinationJndiName", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_InitialContextFactory(), theXMLTypePackage.getString(), "initialContextFactory", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_ProviderUrl(), theXMLTypePackage.getString(), "providerUrl", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), theXMLTypePackage.getString(), "connectionFactoryJndiName", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), theXMLTypePackage.getString(), "jmsPollingIntervalSeconds", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMessageDrivenDescriptorType_JmsClientId(), theXMLTypePackage.getString(), "jmsClientId", null, 0, 1, MessageDrivenDescriptorType.class, false, false, true, false, false, false, false, true);

		initEClass(methodParamsTypeEClass, MethodParamsType.class, "MethodParamsType", false, false, true);
		initEAttribute(getMethodParamsType_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -1, MethodParamsType.class, false, false, true, false, false, false, false, true);

		initEClass(methodTypeEClass, MethodType.class, "MethodType", false, false, true);
		initEAttribute(getMethodType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, MethodType.class, false, false, true, false, false, false, false, true);
		// Lower bound 1 on ejbName and on methodName below makes them the required parts of a
		// method entry.
		initEAttribute(getMethodType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, MethodType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMethodType_MethodIntf(), theXMLTypePackage.getString(), "methodIntf", null, 0, 1, MethodType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getMethodType_MethodName(), theXMLTypePackage.getString(), "methodName", null, 1, 1, MethodType.class, false, false, true, false, false, false, false, true);
		initEReference(getMethodType_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 0, 1, MethodType.class, false, false, true, true, false, false, true, false, true);

		initEClass(persistenceTypeEClass, PersistenceType.class, "PersistenceType", false, false, true);
		initEAttribute(getPersistenceType_IsModifiedMethodName(), theXMLTypePackage.getString(), "isModifiedMethodName", null, 0, 1, PersistenceType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPersistenceType_DelayUpdatesUntilEndOfTx(), theXMLTypePackage.getString(), "delayUpdatesUntilEndOfTx", null, 0, 1, PersistenceType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPersistenceType_FindersLoadBean(), theXMLTypePackage.getString(), "findersLoadBean", null, 0, 1, PersistenceType.class, false, false, true, false, false, false, false, true);
		initEReference(getPersistenceType_PersistenceUse(), this.getPersistenceUseType(), null, "persistenceUse", null, 0, 1, PersistenceType.class, false, false, true, true, false, false, true, false, true);

		initEClass(persistenceUseTypeEClass, PersistenceUseType.class, "PersistenceUseType", false, false, true);
		// All three persistence-use attributes have bounds 1..1.
		initEAttribute(getPersistenceUseType_TypeIdentifier(), theXMLTypePackage.getString(), "typeIdentifier", null, 1, 1, PersistenceUseType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPersistenceUseType_TypeVersion(), theXMLTypePackage.getString(), "typeVersion", null, 1, 1, PersistenceUseType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPersistenceUseType_TypeStorage(), theXMLTypePackage.getString(), "typeStorage", null, 1, 1, PersistenceUseType.class, false, false, true, false, false, false, false, true);

		initEClass(poolTypeEClass, PoolType.class, "PoolType", false, false, true);
		initEAttribute(getPoolType_MaxBeansInFreePool(), theXMLTypePackage.getString(), "maxBeansInFreePool", null, 0, 1, PoolType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPoolType_InitialBeansInFreePool(), theXMLTypePackage.getString(), "initialBeansInFreePool", null, 0, 1, PoolType.class, false, false, true, false, false, false, false, true);

		initEClass(referenceDescriptorTypeEClass, ReferenceDescriptorType.class, "ReferenceDescriptorType", false, false, true);
		// Four unbounded containment lists, each typed by its own description class.
		initEReference(getReferenceDescriptorType_ResourceDescription(), this.getResourceDescriptionType(), null, "resourceDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getReferenceDescriptorType_ResourceEnvDescription(), this.getResourceEnvDescriptionType(), null, "resourceEnvDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getReferenceDescriptorType_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(), null, "ejbReferenceDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getReferenceDescriptorType_EjbLocalReferenceDescription(), this.getEjbLocalReferenceDescriptionType(), null, "ejbLocalReferenceDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true);

		initEClass(resourceDescriptionTypeEClass, ResourceDescriptionType.class, "ResourceDescriptionType", false, false, true);
		initEAttribute(getResourceDescriptionType_ResRefName(), theXMLTypePackage.getString(), "resRefName", null, 1, 1, ResourceDescriptionType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getResourceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, ResourceDescriptionType.class, false, false, true, false, false, false, false, true);

		initEClass(resourceEnvDescriptionTypeEClass, ResourceEnvDescriptionType.class, "ResourceEnvDescriptionType", false, false, true);
		initEAttribute(getResourceEnvDescriptionType_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName", null, 1, 1, ResourceEnvDescriptionType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getResourceEnvDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, ResourceEnvDescriptionType.class, false, false, true, false, false, false, false, true);

		initEClass(securityPermissionTypeEClass, SecurityPermissionType.class, "SecurityPermissionType", false, false, true);
		initEAttribute(getSecurityPermissionType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, SecurityPermissionType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSecurityPermissionType_SecurityPermissionSpec(), theXMLTypePackage.getString(), "securityPermissionSpec", null, 1, 1, SecurityPermissionType.class, false, false, true, false, false, false, false, true);

		initEClass(securityRoleAssignmentTypeEClass, SecurityRoleAssignmentType.class, "SecurityRoleAssignmentType", false, false, true);
		initEAttribute(getSecurityRoleAssignmentType_RoleName(), theXMLTypePackage.getString(), "roleName", null, 1, 1, SecurityRoleAssignmentType.class, false, false, true, false, false, false, false, true);
		// Upper -1 on an attribute: principal names form a list of strings, with at least one by
		// the lower bound.
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 1, -1, SecurityRoleAssignmentType.class, false, false, true, false, false, false, false, true);
		initEReference(getSecurityRoleAssignmentType_GlobalRole(), this.getGlobalRoleType(), null, "globalRole", null, 0, 1, SecurityRoleAssignmentType.class, false, false, true, true, false, false, true, false, true);

		initEClass(statefulSessionCacheTypeEClass, StatefulSessionCacheType.class, "StatefulSessionCacheType", false, false, true);
		initEAttribute(getStatefulSessionCacheType_MaxBeansInCache(), theXMLTypePackage.getString(), "maxBeansInCache", null, 0, 1, StatefulSessionCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionCacheType_IdleTimeoutSeconds(), theXMLTypePackage.getString(), "idleTimeoutSeconds", null, 0, 1, StatefulSessionCacheType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionCacheType_CacheType(), theXMLTypePackage.getString(), "cacheType", null, 0, 1, StatefulSessionCacheType.class, false, false, true, false, false, false, false, true);

		initEClass(statefulSessionClusteringTypeEClass, StatefulSessionClusteringType.class, "StatefulSessionClusteringType", false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeIsClusterable(), theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1, StatefulSessionClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeLoadAlgorithm(), theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1, StatefulSessionClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_HomeCallRouterClassName(), theXMLTypePackage.getString(), "homeCallRouterClassName", null, 0, 1, StatefulSessionClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_UseServersideStubs(), theXMLTypePackage.getString(), "useServersideStubs", null, 0, 1, StatefulSessionClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionClusteringType_ReplicationType(), theXMLTypePackage.getString(), "replicationType", null, 0, 1, StatefulSessionClusteringType.class, false, false, true, false, false, false, false, true);

		initEClass(statefulSessionDescriptorTypeEClass, StatefulSessionDescriptorType.class, "StatefulSessionDescriptorType", false, false, true);
		// The stateful descriptor's cache and clustering children are single optional
		// containments, with the persistent-store directory attribute between them.
		initEReference(getStatefulSessionDescriptorType_StatefulSessionCache(), this.getStatefulSessionCacheType(), null, "statefulSessionCache", null, 0, 1, StatefulSessionDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getStatefulSessionDescriptorType_PersistentStoreDir(), theXMLTypePackage.getString(), "persistentStoreDir", null, 0, 1, StatefulSessionDescriptorType.class, false, false, true, false, false, false, false, true);
		initEReference(getStatefulSessionDescriptorType_StatefulSessionClustering(), this.getStatefulSessionClusteringType(), null, "statefulSessionClustering", null, 0, 1, StatefulSessionDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getStatefulSessionDescriptorType_AllowConcurrentCalls(), theXMLTypePackage.getString(), "allowConcurrentCalls", null, 0, 1, StatefulSessionDescriptorType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatefulSessionDescriptorType_AllowRemoveDuringTransaction(), theXMLTypePackage.getString(), "allowRemoveDuringTransaction", null, 0, 1, StatefulSessionDescriptorType.class, false, false, true, false, false, false, false, true);

		initEClass(statelessClusteringTypeEClass, StatelessClusteringType.class, "StatelessClusteringType", false, false, true);
		initEAttribute(getStatelessClusteringType_HomeIsClusterable(), theXMLTypePackage.getString(), "homeIsClusterable", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_HomeLoadAlgorithm(), theXMLTypePackage.getString(), "homeLoadAlgorithm", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_HomeCallRouterClassName(), theXMLTypePackage.getString(), "homeCallRouterClassName", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_UseServersideStubs(), theXMLTypePackage.getString(), "useServersideStubs", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanIsClusterable(), theXMLTypePackage.getString(), "statelessBeanIsClusterable", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), theXMLTypePackage.getString(), "statelessBeanLoadAlgorithm", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanCallRouterClassName(), theXMLTypePackage.getString(), "statelessBeanCallRouterClassName", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), theXMLTypePackage.getString(), "statelessBeanMethodsAreIdempotent", null, 0, 1, StatelessClusteringType.class, false, false, true, false, false, false, false, true);

		initEClass(statelessSessionDescriptorTypeEClass, StatelessSessionDescriptorType.class, "StatelessSessionDescriptorType", false, false, true);
		initEReference(getStatelessSessionDescriptorType_Pool(), this.getPoolType(), null, "pool", null, 0, 1, StatelessSessionDescriptorType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getStatelessSessionDescriptorType_StatelessClustering(), this.getStatelessClusteringType(), null, "statelessClustering", null, 0, 1, StatelessSessionDescriptorType.class, false, false, true, true, false, false, true, false, true);

		initEClass(transactionDescriptorTypeEClass, TransactionDescriptorType.class, "TransactionDescriptorType", false, false, true);
		initEAttribute(getTransactionDescriptorType_TransTimeoutSeconds(), theXMLTypePackage.getString(), "transTimeoutSeconds", null, 0, 1, TransactionDescriptorType.class, false, false, true, false, false, false, false, true);

		initEClass(transactionIsolationTypeEClass, TransactionIsolationType.class, "TransactionIsolationType", false, false, true);
		initEAttribute(getTransactionIsolationType_IsolationLevel(), theXMLTypePackage.getString(), "isolationLevel", null, 1, 1, TransactionIsolationType.class, false, false, true, false, false, false, false, true);
		// Lower bound 1 and upper -1: one or more methods per isolation entry.
		initEReference(getTransactionIsolationType_Method(), this.getMethodType(), null, "method", null, 1, -1, TransactionIsolationType.class, false, false, true, true, false, false, true, false, true);

		initEClass(transportRequirementsTypeEClass, TransportRequirementsType.class, "TransportRequirementsType", false, false, true);
		initEAttribute(getTransportRequirementsType_Integrity(), theXMLTypePackage.getString(), "integrity", null, 0, 1, TransportRequirementsType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getTransportRequirementsType_Confidentiality(), theXMLTypePackage.getString(), "confidentiality", null, 0, 1, TransportRequirementsType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getTransportRequirementsType_ClientCertAuthentication(), theXMLTypePackage.getString(), "clientCertAuthentication", null, 0, 1, TransportRequirementsType.class, false, false, true, false, false, false, false, true);

		initEClass(weblogicEjbJarTypeEClass, WeblogicEjbJarType.class, "WeblogicEjbJarType", false, false, true);
		initEAttribute(getWeblogicEjbJarType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, WeblogicEjbJarType.class, false, false, true, false, false, false, false, true);
		// An unbounded list of bean entries; with securityRoleAssignment and transactionIsolation
		// it is one of the three lists of the top-level type.
		initEReference(getWeblogicEjbJarType_WeblogicEnterpriseBean(), this.getWeblogicEnterpriseBeanType(), null, "weblogicEnterpriseBean", null, 0, -1, WeblogicEjbJarType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEjbJarType_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null, "securityRoleAssignment", null, 0, -1, WeblogicEjbJarType.class, false, false, true, true, false, false, true, false, true);
		// Single optional children: securityPermission here and idempotentMethods below.
		initEReference(getWeblogicEjbJarType_SecurityPermission(), this.getSecurityPermissionType(), null, "securityPermission", null, 0, 1, WeblogicEjbJarType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEjbJarType_TransactionIsolation(), this.getTransactionIsolationType(), null, "transactionIsolation", null, 0, -1, WeblogicEjbJarType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEjbJarType_IdempotentMethods(), this.getIdempotentMethodsType(), null, "idempotentMethods", null, 0, 1, WeblogicEjbJarType.class, false, false, true, true, false, false, true, false, true);

		initEClass(weblogicEnterpriseBeanTypeEClass, WeblogicEnterpriseBeanType.class, "WeblogicEnterpriseBeanType", false, false, true);
		// ejbName is the bean entry's one required feature; the other thirteen are optional.
		initEAttribute(getWeblogicEnterpriseBeanType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicEnterpriseBeanType_EntityDescriptor(), this.getEntityDescriptorType(), null, "entityDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), this.getStatelessSessionDescriptorType(), null, "statelessSessionDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), this.getStatefulSessionDescriptorType(), null, "statefulSessionDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), this.getMessageDrivenDescriptorType(), null, "messageDrivenDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_TransactionDescriptor(), this.getTransactionDescriptorType(), null, "transactionDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_IiopSecurityDescriptor(), this.getIiopSecurityDescriptorType(), null, "iiopSecurityDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), this.getReferenceDescriptorType(), null, "referenceDescriptor", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_EnableCallByReference(), theXMLTypePackage.getString(), "enableCallByReference", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_ClientsOnSameServer(), theXMLTypePackage.getString(), "clientsOnSameServer", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(), theXMLTypePackage.getString(), "runAsIdentityPrincipal", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_LocalJndiName(), theXMLTypePackage.getString(), "localJndiName", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicEnterpriseBeanType_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy", null, 0, 1, WeblogicEnterpriseBeanType.class, false, false, true, false, false, false, false, true);

		// createResource puts the package into a resource with the namespace URI, so objects can
		// refer to its classes by that URI.
		createResource(eNS_URI);
		// Annotations come last, after every feature has its name and type.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * The XML names: the package is unqualified (no namespace), each class is the type of one element
	 * and each feature one child element, as the DTD of the descriptor names them.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source that EMF's ExtendedMetaData looks up; every annotation below is
		// filed under it.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// Details arrays alternate key and value; here the package itself gets qualified=false.
		addAnnotation(this, source, new String[] {"qualified", "false"}); //$NON-NLS-1$ //$NON-NLS-2$
		// The root class gets an empty name and mixed content kind, the shape EMF uses for a
		// document root.
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Mixed is the element wildcard named :mixed, holding the root's content entries.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The two maps are XML attributes, xmlns:prefix and xsi:schemaLocation, not elements.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Element features get kind element, a hyphenated tag name and ##targetNamespace as
		// namespace. With a resource that uses this metadata, the tag in the file is the name
		// given here rather than the Java feature name, so allowConcurrentCalls is read and
		// written as allow-concurrent-calls.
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
		addAnnotation(getDocumentRoot_DispatchPolicy(), source, new String[] {"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbLocalReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EnableCallByReference(), source, new String[] {"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EnableDynamicQueries(), source, new String[] {"kind", "element", "name", "enable-dynamic-queries", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCache(), source, new String[] {"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCacheName(), source, new String[] {"kind", "element", "name", "entity-cache-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityCacheRef(), source, new String[] {"kind", "element", "name", "entity-cache-ref", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityClustering(), source, new String[] {"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EntityDescriptor(), source, new String[] {"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EstimatedBeanSize(), source, new String[] {"kind", "element", "name", "estimated-bean-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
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
		addAnnotation(getDocumentRoot_WeblogicEjbJar(), source, new String[] {"kind", "element", "name", "weblogic-ejb-jar", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicEnterpriseBean(), source, new String[] {"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Element classes are named after their element with the suffix _._type and have
		// elementOnly content, meaning child elements but no text of their own.
		addAnnotation(ejbLocalReferenceDescriptionTypeEClass, source, new String[] {"name", "ejb-local-reference-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Inside a type, each child element keeps the same tag as the root-level feature of that
		// name; ejb-ref-name is used here and at root position 20.
		addAnnotation(getEjbLocalReferenceDescriptionType_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEjbLocalReferenceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(ejbReferenceDescriptionTypeEClass, source, new String[] {"name", "ejb-reference-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEjbReferenceDescriptionType_EjbRefName(), source, new String[] {"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEjbReferenceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(entityCacheRefTypeEClass, source, new String[] {"name", "entity-cache-ref_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityCacheRefType_EntityCacheName(), source, new String[] {"kind", "element", "name", "entity-cache-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_ReadTimeoutSeconds(), source, new String[] {"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_ConcurrencyStrategy(), source, new String[] {"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_CacheBetweenTransactions(), source, new String[] {"kind", "element", "name", "cache-between-transactions", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheRefType_EstimatedBeanSize(), source, new String[] {"kind", "element", "name", "estimated-bean-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(entityCacheTypeEClass, source, new String[] {"name", "entity-cache_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[] {"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_IdleTimeoutSeconds(), source, new String[] {"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_ReadTimeoutSeconds(), source, new String[] {"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_ConcurrencyStrategy(), source, new String[] {"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityCacheType_CacheBetweenTransactions(), source, new String[] {"kind", "element", "name", "cache-between-transactions", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(entityClusteringTypeEClass, source, new String[] {"name", "entity-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(entityDescriptorTypeEClass, source, new String[] {"name", "entity-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getEntityDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityCache(), source, new String[] {"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityCacheRef(), source, new String[] {"kind", "element", "name", "entity-cache-ref", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_Persistence(), source, new String[] {"kind", "element", "name", "persistence", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EntityClustering(), source, new String[] {"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_InvalidationTarget(), source, new String[] {"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getEntityDescriptorType_EnableDynamicQueries(), source, new String[] {"kind", "element", "name", "enable-dynamic-queries", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// GlobalRoleType has kind empty: the element carries no content, matching a class with no
		// features.
		addAnnotation(globalRoleTypeEClass, source, new String[] {"name", "global-role_._type", "kind", "empty"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(idempotentMethodsTypeEClass, source, new String[] {"name", "idempotent-methods_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getIdempotentMethodsType_Method(), source, new String[] {"kind", "element", "name", "method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(iiopSecurityDescriptorTypeEClass, source, new String[] {"name", "iiop-security-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getIiopSecurityDescriptorType_TransportRequirements(), source, new String[] {"kind", "element", "name", "transport-requirements", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getIiopSecurityDescriptorType_ClientAuthentication(), source, new String[] {"kind", "element", "name", "client-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getIiopSecurityDescriptorType_IdentityAssertion(), source, new String[] {"kind", "element", "name", "identity-assertion", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(invalidationTargetTypeEClass, source, new String[] {"name", "invalidation-target_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getInvalidationTargetType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(messageDrivenDescriptorTypeEClass, source, new String[] {"name", "message-driven-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getMessageDrivenDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_DestinationJndiName(), source, new String[] {"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_InitialContextFactory(), source, new String[] {"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_ProviderUrl(), source, new String[] {"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), source, new String[] {"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), source, new String[] {"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMessageDrivenDescriptorType_JmsClientId(), source, new String[] {"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(methodParamsTypeEClass, source, new String[] {"name", "method-params_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// method-param is written once per list entry, so a list of three type names becomes three
		// method-param children in order.
		addAnnotation(getMethodParamsType_MethodParam(), source, new String[] {"kind", "element", "name", "method-param", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(methodTypeEClass, source, new String[] {"name", "method_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getMethodType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodIntf(), source, new String[] {"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodName(), source, new String[] {"kind", "element", "name", "method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getMethodType_MethodParams(), source, new String[] {"kind", "element", "name", "method-params", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(persistenceTypeEClass, source, new String[] {"name", "persistence_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPersistenceType_IsModifiedMethodName(), source, new String[] {"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_DelayUpdatesUntilEndOfTx(), source, new String[] {"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_FindersLoadBean(), source, new String[] {"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceType_PersistenceUse(), source, new String[] {"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(persistenceUseTypeEClass, source, new String[] {"name", "persistence-use_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPersistenceUseType_TypeIdentifier(), source, new String[] {"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceUseType_TypeVersion(), source, new String[] {"kind", "element", "name", "type-version", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPersistenceUseType_TypeStorage(), source, new String[] {"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(poolTypeEClass, source, new String[] {"name", "pool_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getPoolType_MaxBeansInFreePool(), source, new String[] {"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getPoolType_InitialBeansInFreePool(), source, new String[] {"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(referenceDescriptorTypeEClass, source, new String[] {"name", "reference-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getReferenceDescriptorType_ResourceDescription(), source, new String[] {"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_ResourceEnvDescription(), source, new String[] {"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_EjbReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getReferenceDescriptorType_EjbLocalReferenceDescription(), source, new String[] {"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(resourceDescriptionTypeEClass, source, new String[] {"name", "resource-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getResourceDescriptionType_ResRefName(), source, new String[] {"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getResourceDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(resourceEnvDescriptionTypeEClass, source, new String[] {"name", "resource-env-description_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getResourceEnvDescriptionType_ResEnvRefName(), source, new String[] {"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getResourceEnvDescriptionType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(securityPermissionTypeEClass, source, new String[] {"name", "security-permission_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getSecurityPermissionType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityPermissionType_SecurityPermissionSpec(), source, new String[] {"kind", "element", "name", "security-permission-spec", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(securityRoleAssignmentTypeEClass, source, new String[] {"name", "security-role-assignment_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[] {"kind", "element", "name", "role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[] {"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getSecurityRoleAssignmentType_GlobalRole(), source, new String[] {"kind", "element", "name", "global-role", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(statefulSessionCacheTypeEClass, source, new String[] {"name", "stateful-session-cache_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionCacheType_MaxBeansInCache(), source, new String[] {"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionCacheType_IdleTimeoutSeconds(), source, new String[] {"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionCacheType_CacheType(), source, new String[] {"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(statefulSessionClusteringTypeEClass, source, new String[] {"name", "stateful-session-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionClusteringType_ReplicationType(), source, new String[] {"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(statefulSessionDescriptorTypeEClass, source, new String[] {"name", "stateful-session-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatefulSessionDescriptorType_StatefulSessionCache(), source, new String[] {"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_PersistentStoreDir(), source, new String[] {"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_StatefulSessionClustering(), source, new String[] {"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_AllowConcurrentCalls(), source, new String[] {"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatefulSessionDescriptorType_AllowRemoveDuringTransaction(), source, new String[] {"kind", "element", "name", "allow-remove-during-transaction", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(statelessClusteringTypeEClass, source, new String[] {"name", "stateless-clustering_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatelessClusteringType_HomeIsClusterable(), source, new String[] {"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_HomeLoadAlgorithm(), source, new String[] {"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_HomeCallRouterClassName(), source, new String[] {"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_UseServersideStubs(), source, new String[] {"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanIsClusterable(), source, new String[] {"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), source, new String[] {"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanCallRouterClassName(), source, new String[] {"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), source, new String[] {"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(statelessSessionDescriptorTypeEClass, source, new String[] {"name", "stateless-session-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getStatelessSessionDescriptorType_Pool(), source, new String[] {"kind", "element", "name", "pool", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getStatelessSessionDescriptorType_StatelessClustering(), source, new String[] {"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(transactionDescriptorTypeEClass, source, new String[] {"name", "transaction-descriptor_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransactionDescriptorType_TransTimeoutSeconds(), source, new String[] {"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(transactionIsolationTypeEClass, source, new String[] {"name", "transaction-isolation_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransactionIsolationType_IsolationLevel(), source, new String[] {"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransactionIsolationType_Method(), source, new String[] {"kind", "element", "name", "method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(transportRequirementsTypeEClass, source, new String[] {"name", "transport-requirements_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTransportRequirementsType_Integrity(), source, new String[] {"kind", "element", "name", "integrity", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransportRequirementsType_Confidentiality(), source, new String[] {"kind", "element", "name", "confidentiality", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTransportRequirementsType_ClientCertAuthentication(), source, new String[] {"kind", "element", "name", "client-cert-authentication", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The top-level type is named weblogic-ejb-jar itself, without the _._type suffix the
		// other element classes carry.
		addAnnotation(weblogicEjbJarTypeEClass, source, new String[] {"name", "weblogic-ejb-jar", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicEjbJarType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_WeblogicEnterpriseBean(), source, new String[] {"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_SecurityRoleAssignment(), source, new String[] {"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_SecurityPermission(), source, new String[] {"kind", "element", "name", "security-permission", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_TransactionIsolation(), source, new String[] {"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEjbJarType_IdempotentMethods(), source, new String[] {"kind", "element", "name", "idempotent-methods", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(weblogicEnterpriseBeanTypeEClass, source, new String[] {"name", "weblogic-enterprise-bean_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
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
		addAnnotation(getWeblogicEnterpriseBeanType_JndiName(), source, new String[] {"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicEnterpriseBeanType_LocalJndiName(), source, new String[] {"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The bean entry's annotations end the method; element names here repeat those on the
		// document root, such as dispatch-policy at root position 16.
		addAnnotation(getWeblogicEnterpriseBeanType_DispatchPolicy(), source, new String[] {"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
