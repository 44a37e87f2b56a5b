package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;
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
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Runtime description of the weblogic810EjbJar model. It has one EClass per complex type, plus
 * DocumentRoot, which stands for the whole XML document. initializePackageContents gives each
 * class its instance class and each feature its name, type, bounds and flags. Model objects,
 * loading, saving and validation all read these settings, so a changed bound or flag here changes
 * which documents load and save and how they check out.
 */
public class Weblogic810EjbJarPackageImpl extends EPackageImpl implements Weblogic810EjbJarPackage {

	/**
	 * Each EClass field must already hold its EClass when initializePackageContents runs. That
	 * method passes every one of these fields to initEClass and never assigns them itself, so each
	 * must be non-null by then.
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
	 * Guards initializePackageContents so that a second call returns at once instead of re-running
	 * every init call on the same features.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the package metadata once. It ends by putting the package into its resource and
	 * adding the extended metadata annotations, and both of those need every class and feature
	 * finished first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Set before any work, so a call made again while this one is still running also returns
		// straight away instead of recursing.
		isInitialized = true;
		setName("weblogic810EjbJar");
		setNsPrefix("weblogic810EjbJar");
		// The nsURI is the key the package is registered under and the namespace that elements in
		// loaded documents must match. createResource at the end uses the same string, so the two
		// must change together.
		setNsURI("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");
		// Every simple value below is typed with the XMLType String type, so that package must be
		// registered under this URI before this runs. For an unknown URI the registry yields null,
		// and the first getString() call would then throw. The cast assumes the registered package
		// is an XMLTypePackageImpl.
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		// DocumentRoot is concrete and generated, like every class below (not abstract, not an
		// interface). It has one feature per global element. Apart from mixed and the two maps,
		// these features keep no state of their own.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
			false, false, true);
		// mixed holds the root's content as a feature map in document order, and the element
		// features of DocumentRoot read and write through it. It is unbounded (-1), not unique and
		// ordered, so repeated entries and their sequence are kept.
		initEAttribute(getDocumentRoot_Mixed(), this.ecorePackage
			.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false,
			false, true, false, false, false, false, true);
		// xMLNSPrefixMap and xSISchemaLocation are contained, unbounded lists of string-to-string
		// entries. They are transient, so they are not saved as ordinary content. They are not
		// unique, so the same entry may appear more than once.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), this.ecorePackage
			.getEStringToStringMapEntry(), null, "xMLNSPrefixMap",
			null, 0, -1, null, true, false, true, true, false, false,
			false, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(),
			this.ecorePackage.getEStringToStringMapEntry(), null,
			"xSISchemaLocation", null, 0, -1, null, true, false, true,
			true, false, false, false, false, true);
		// The element features from here to the end of DocumentRoot share one pattern. Upper bound
		// -2 means unspecified multiplicity. Transient, volatile and derived mean they have no
		// storage and are computed from mixed. Changeable means setting one writes into mixed.
		// Every simple element is a String, including numeric and yes/no ones such as this.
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
		// Element features whose type is a class of this package are contained references with the
		// same transient, volatile and derived flags, and proxy resolution is off. Some point at
		// classes whose initEClass call comes later in this method. Only the EClass object is
		// passed as the type, so the order of the class sections does not matter here.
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
		initEReference(getDocumentRoot_WeblogicEjbJar(), this
			.getWeblogicEjbJarType(), null, "weblogicEjbJar", null, 0,
			-2, null, true, true, true, true, false, false, true, true,
			true);
		initEReference(getDocumentRoot_WeblogicEnterpriseBean(), this
			.getWeblogicEnterpriseBeanType(), null,
			"weblogicEnterpriseBean", null, 0, -2, null, true, true,
			true, true, false, false, true, true, true);
		// The attribute calls from here on pass the owning interface as the container class. Their
		// flags are: not transient, not volatile, changeable, not unsettable, not an ID, not
		// unique, not derived, ordered.
		initEClass(ejbLocalReferenceDescriptionTypeEClass,
			EjbLocalReferenceDescriptionType.class,
			"EjbLocalReferenceDescriptionType", false, false, true);
		// Bounds 1, 1 make ejbRefName required, so validation against the model reports an
		// instance that leaves it null. The same holds for every 1, 1 attribute below.
		initEAttribute(getEjbLocalReferenceDescriptionType_EjbRefName(),
			theXMLTypePackage.getString(), "ejbRefName", null, 1, 1,
			EjbLocalReferenceDescriptionType.class, false, false, true,
			false, false, false, false, true);
		initEAttribute(getEjbLocalReferenceDescriptionType_JndiName(),
			theXMLTypePackage.getString(), "jndiName", null, 1, 1,
			EjbLocalReferenceDescriptionType.class, false, false, true,
			false, false, false, false, true);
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
		// EntityCacheRefType requires entityCacheName and concurrencyStrategy, and its other three
		// values are optional. EntityCacheType below keeps concurrencyStrategy optional, so the
		// same name follows different rules in the two classes.
		initEClass(entityCacheRefTypeEClass, EntityCacheRefType.class,
			"EntityCacheRefType", false, false, true);
		initEAttribute(getEntityCacheRefType_EntityCacheName(),
			theXMLTypePackage.getString(), "entityCacheName", null, 1, 1,
			EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
		// readTimeoutSeconds is a String like every simple value here. "600" is stored as that
		// text, and nothing in the model checks that it is a number or not negative.
		initEAttribute(getEntityCacheRefType_ReadTimeoutSeconds(),
			theXMLTypePackage.getString(), "readTimeoutSeconds", null, 0,
			1, EntityCacheRefType.class, false, false, true, false, false,
			false, false, true);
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
		// Every value of EntityCacheType is optional (0..1), so an empty entityCache passes
		// multiplicity checks.
		initEClass(entityCacheTypeEClass, EntityCacheType.class,
			"EntityCacheType", false, false, true);
		initEAttribute(getEntityCacheType_MaxBeansInCache(),
			theXMLTypePackage.getString(), "maxBeansInCache", null, 0, 1,
			EntityCacheType.class, false, false, true, false, false,
			false, false, true);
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
		// Every child of EntityDescriptorType is a contained 0..1 reference. Reference flags from
		// here on: not transient, not volatile, changeable, containment, no proxy resolution, not
		// unsettable, unique, not derived, ordered. Containment gives each child exactly one
		// owner, so putting the same object under a second owner removes it from the first.
		initEClass(entityDescriptorTypeEClass, EntityDescriptorType.class,
			"EntityDescriptorType", false, false, true);
		initEReference(getEntityDescriptorType_Pool(),
			this.getPoolType(), null, "pool", null, 0, 1,
			EntityDescriptorType.class, false, false, true, true, false,
			false, true, false, true);
		// entityCache and entityCacheRef may both be set at once, because the model does not make
		// them exclusive.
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
		initEAttribute(getEntityDescriptorType_EnableDynamicQueries(),
			theXMLTypePackage.getString(), "enableDynamicQueries", null,
			0, 1, EntityDescriptorType.class, false, false, true, false,
			false, false, false, true);
		// ExternallyDefinedType and GlobalRoleType have no features, so an instance says something
		// only by being present. Both are used that way by SecurityRoleAssignmentType.
		initEClass(externallyDefinedTypeEClass,
			ExternallyDefinedType.class, "ExternallyDefinedType", false,
			false, true);
		initEClass(globalRoleTypeEClass, GlobalRoleType.class,
			"GlobalRoleType", false, false, true);
		initEClass(idempotentMethodsTypeEClass,
			IdempotentMethodsType.class, "IdempotentMethodsType", false,
			false, true);
		// Bounds 0, -1 mean any number of methods, including none.
		initEReference(getIdempotentMethodsType_Method(), this
			.getMethodType(), null, "method", null, 0, -1,
			IdempotentMethodsType.class, false, false, true, true, false,
			false, true, false, true);
		initEClass(iiopSecurityDescriptorTypeEClass,
			IiopSecurityDescriptorType.class,
			"IiopSecurityDescriptorType", false, false, true);
		// IiopSecurityDescriptorType: transportRequirements is a contained 0..1 child, and
		// clientAuthentication and identityAssertion are optional Strings.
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
		initEClass(invalidationTargetTypeEClass,
			InvalidationTargetType.class, "InvalidationTargetType", false,
			false, true);
		initEAttribute(getInvalidationTargetType_EjbName(),
			theXMLTypePackage.getString(), "ejbName", null, 1, 1,
			InvalidationTargetType.class, false, false, true, false,
			false, false, false, true);
		// Every simple setting of MessageDrivenDescriptorType is optional, destinationJndiName
		// included, so a descriptor holding only a pool passes multiplicity checks.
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
		initEClass(methodParamsTypeEClass, MethodParamsType.class,
			"MethodParamsType", false, false, true);
		// methodParam is an unbounded String list with uniqueness off. A signature such as (int,
		// int) therefore keeps two entries, "int" and "int". Turning uniqueness on would collapse
		// them to one and change the signature.
		initEAttribute(getMethodParamsType_MethodParam(),
			theXMLTypePackage.getString(), "methodParam", null, 0, -1,
			MethodParamsType.class, false, false, true, false, false,
			false, false, true);
		initEClass(methodTypeEClass, MethodType.class, "MethodType",
			false, false, true);
		// MethodType requires ejbName and methodName. description, methodIntf and methodParams may
		// be absent.
		initEAttribute(getMethodType_Description(), theXMLTypePackage
			.getString(), "description", null, 0, 1, MethodType.class,
			false, false, true, false, false, false, false, true);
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
		// All three PersistenceUseType values are required (1, 1).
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
		// PoolType is the pool of entity, message-driven and stateless session descriptors.
		// Because each of those holds it by containment, one pool object can belong to only one of
		// them at a time.
		initEClass(poolTypeEClass, PoolType.class, "PoolType", false,
			false, true);
		// maxBeansInFreePool and initialBeansInFreePool are independent Strings, and nothing in
		// the model relates them. An initial value of "10" with a maximum of "5" is accepted here.
		initEAttribute(getPoolType_MaxBeansInFreePool(),
			theXMLTypePackage.getString(), "maxBeansInFreePool", null, 0,
			1, PoolType.class, false, false, true, false, false, false,
			false, true);
		initEAttribute(getPoolType_InitialBeansInFreePool(),
			theXMLTypePackage.getString(), "initialBeansInFreePool", null,
			0, 1, PoolType.class, false, false, true, false, false, false,
			false, true);
		initEClass(referenceDescriptorTypeEClass,
			ReferenceDescriptorType.class, "ReferenceDescriptorType",
			false, false, true);
		// These are four independent 0..-1 lists. A ReferenceDescriptorType may hold any mix of
		// resource, resource-env, EJB and local EJB descriptions, or none at all.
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
		// Both values of RunAsRoleAssignmentType are required, so an assignment needs a role and a
		// principal.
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
		initEClass(securityRoleAssignmentTypeEClass,
			SecurityRoleAssignmentType.class,
			"SecurityRoleAssignmentType", false, false, true);
		initEAttribute(getSecurityRoleAssignmentType_RoleName(),
			theXMLTypePackage.getString(), "roleName", null, 1, 1,
			SecurityRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		// principalName is 0..-1 with duplicates allowed, so a role may list any number of
		// principals, including zero. Only roleName is required.
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(),
			theXMLTypePackage.getString(), "principalName", null, 0, -1,
			SecurityRoleAssignmentType.class, false, false, true, false,
			false, false, false, true);
		// externallyDefined and globalRole are both optional and may both be set, because the
		// model does not choose between them.
		initEReference(getSecurityRoleAssignmentType_ExternallyDefined(),
			this.getExternallyDefinedType(), null, "externallyDefined",
			null, 0, 1, SecurityRoleAssignmentType.class, false, false,
			true, true, false, false, true, false, true);
		initEReference(getSecurityRoleAssignmentType_GlobalRole(), this
			.getGlobalRoleType(), null, "globalRole", null, 0, 1,
			SecurityRoleAssignmentType.class, false, false, true, true,
			false, false, true, false, true);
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
		// The cache and clustering children of StatefulSessionDescriptorType have their own types.
		// Attribute names repeat across classes, such as homeIsClusterable in three clustering
		// classes, but each copy is a separate feature with its own getter.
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
		// StatelessClusteringType repeats the four home attributes of the other clustering classes
		// and adds four statelessBean ones. All eight are optional Strings.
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
		initEClass(transactionDescriptorTypeEClass,
			TransactionDescriptorType.class, "TransactionDescriptorType",
			false, false, true);
		initEAttribute(getTransactionDescriptorType_TransTimeoutSeconds(),
			theXMLTypePackage.getString(), "transTimeoutSeconds", null, 0,
			1, TransactionDescriptorType.class, false, false, true, false,
			false, false, false, true);
		initEClass(transactionIsolationTypeEClass,
			TransactionIsolationType.class, "TransactionIsolationType",
			false, false, true);
		// isolationLevel is required. method has bounds 1, -1: at least one method and no maximum.
		// An isolation entry with zero methods fails validation.
		initEAttribute(getTransactionIsolationType_IsolationLevel(),
			theXMLTypePackage.getString(), "isolationLevel", null, 1, 1,
			TransactionIsolationType.class, false, false, true, false,
			false, false, false, true);
		initEReference(getTransactionIsolationType_Method(), this
			.getMethodType(), null, "method", null, 1, -1,
			TransactionIsolationType.class, false, false, true, true,
			false, false, true, false, true);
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
		// In WeblogicEjbJarType, securityPermission and idempotentMethods are single (0..1). The
		// bean, role-assignment and isolation lists are unbounded.
		initEClass(weblogicEjbJarTypeEClass, WeblogicEjbJarType.class,
			"WeblogicEjbJarType", false, false, true);
		initEAttribute(getWeblogicEjbJarType_Description(),
			theXMLTypePackage.getString(), "description", null, 0, 1,
			WeblogicEjbJarType.class, false, false, true, false, false,
			false, false, true);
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
		initEReference(getWeblogicEjbJarType_SecurityPermission(), this
			.getSecurityPermissionType(), null, "securityPermission",
			null, 0, 1, WeblogicEjbJarType.class, false, false, true,
			true, false, false, true, false, true);
		initEReference(getWeblogicEjbJarType_TransactionIsolation(), this
			.getTransactionIsolationType(), null,
			"transactionIsolation", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, true, false,
			false, true, false, true);
		initEReference(getWeblogicEjbJarType_IdempotentMethods(), this
			.getIdempotentMethodsType(), null, "idempotentMethods", null,
			0, 1, WeblogicEjbJarType.class, false, false, true, true,
			false, false, true, false, true);
		initEAttribute(getWeblogicEjbJarType_EnableBeanClassRedeploy(),
			theXMLTypePackage.getString(), "enableBeanClassRedeploy", null,
			0, 1, WeblogicEjbJarType.class, false, false, true, false,
			false, false, false, true);
		// disableWarning is an unbounded String list with duplicates allowed, unlike the
		// single-valued attributes around it.
		initEAttribute(getWeblogicEjbJarType_DisableWarning(),
			theXMLTypePackage.getString(), "disableWarning", null, 0, -1,
			WeblogicEjbJarType.class, false, false, true, false, false,
			false, false, true);
		initEClass(weblogicEnterpriseBeanTypeEClass,
			WeblogicEnterpriseBeanType.class,
			"WeblogicEnterpriseBeanType", false, false, true);
		// ejbName is the only required feature of a bean entry.
		initEAttribute(getWeblogicEnterpriseBeanType_EjbName(),
			theXMLTypePackage.getString(), "ejbName", null, 1, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		// The entity, stateless, stateful and message-driven descriptors are each 0..1. The model
		// lets one bean carry several of them at once, or none.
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
		// enableCallByReference and clientsOnSameServer hold text such as "true", and no boolean
		// type converts or checks them.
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
		initEAttribute(getWeblogicEnterpriseBeanType_DispatchPolicy(),
			theXMLTypePackage.getString(), "dispatchPolicy", null, 0, 1,
			WeblogicEnterpriseBeanType.class, false, false, true, false,
			false, false, false, true);
		// Same string as the nsURI set above. createResource puts this package into a resource
		// with that URI, so the two must stay identical.
		createResource("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd");
		// Runs last because the annotations refer to the classes and features set up above. They
		// tell the XML loader and saver which element or attribute name each feature stands for,
		// and the DocumentRoot element features depend on them to find their entries in mixed.
		createExtendedMetaDataAnnotations();
	}
}
