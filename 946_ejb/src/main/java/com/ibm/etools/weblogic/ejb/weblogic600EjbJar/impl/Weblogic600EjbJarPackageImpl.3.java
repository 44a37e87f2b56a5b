package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

public class Weblogic600EjbJarPackageImpl extends EPackageImpl implements Weblogic600EjbJarPackage {
	/**
	 * Each EClass field must already hold an EClass object when initializePackageContents runs.
	 * initEClass and the feature getters only fill in existing objects, so a field that is still
	 * null fails at its first use below.
	 */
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

} //Weblogic600EjbJarPackageImpl
