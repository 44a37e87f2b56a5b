/*
 * Exposes one feature for each element name the EJB JAR descriptor's document may hold at its
 * root, alongside the mixed content and the namespace maps. Complex elements come back as their
 * model types, such as WeblogicEjbJarType or EntityDescriptorType. Simple elements are plain
 * strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of the descriptor: its top element, kept in the mixed feature map with the namespace maps.
 */
public interface DocumentRoot extends EObject {
	/**
	 * The mixed map holds the root content in document order, including any text between elements.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to URIs for the root; it is an EMap, so entries are added or read by
	 * key.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema locations, which are written as xsi:schemaLocation when
	 * present.
	 */
	EMap getXSISchemaLocation();

	/**
	 * Simple elements each have a String getter and setter with no parsing, so a value such as
	 * "true" or "30" is kept exactly as text.
	 */
	String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(String value);

	String getAllowRemoveDuringTransaction();

	void setAllowRemoveDuringTransaction(String value);

	String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(String value);

	String getCacheType();

	void setCacheType(String value);

	String getClientAuthentication();

	void setClientAuthentication(String value);

	String getClientCertAuthentication();

	void setClientCertAuthentication(String value);

	String getClientsOnSameServer();

	void setClientsOnSameServer(String value);

	String getConcurrencyStrategy();

	void setConcurrencyStrategy(String value);

	String getConfidentiality();

	void setConfidentiality(String value);

	String getConnectionFactoryJndiName();

	void setConnectionFactoryJndiName(String value);

	String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(String value);

	String getDescription();

	void setDescription(String value);

	String getDestinationJndiName();

	void setDestinationJndiName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

	/**
	 * Uses the same type as the child of the same name elsewhere in the model; its ejb-ref-name
	 * and jndi-name also appear below as separate string features at this level.
	 */
	EjbLocalReferenceDescriptionType getEjbLocalReferenceDescription();

	void setEjbLocalReferenceDescription(EjbLocalReferenceDescriptionType value);

	String getEjbName();

	void setEjbName(String value);

	EjbReferenceDescriptionType getEjbReferenceDescription();

	void setEjbReferenceDescription(EjbReferenceDescriptionType value);

	String getEjbRefName();

	void setEjbRefName(String value);

	String getEnableCallByReference();

	void setEnableCallByReference(String value);

	String getEnableDynamicQueries();

	void setEnableDynamicQueries(String value);

	/**
	 * Returns EntityCacheType, the type that EntityDescriptorType also holds; the
	 * entity-cache-name string below is the property EntityCacheRefType uses.
	 */
	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	String getEntityCacheName();

	void setEntityCacheName(String value);

	/**
	 * EntityCacheRefType repeats the concurrency, read timeout, caching and bean-size settings
	 * that also exist here as standalone strings.
	 */
	EntityCacheRefType getEntityCacheRef();

	void setEntityCacheRef(EntityCacheRefType value);

	EntityClusteringType getEntityClustering();

	void setEntityClustering(EntityClusteringType value);

	/**
	 * EntityDescriptorType groups the pool, cache, cache reference, persistence, clustering and
	 * invalidation target, and each of those is also a root feature here.
	 */
	EntityDescriptorType getEntityDescriptor();

	void setEntityDescriptor(EntityDescriptorType value);

	String getEstimatedBeanSize();

	void setEstimatedBeanSize(String value);

	String getFindersLoadBean();

	void setFindersLoadBean(String value);

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	/**
	 * IdempotentMethodsType holds a raw list of methods and has no setter for it.
	 */
	IdempotentMethodsType getIdempotentMethods();

	void setIdempotentMethods(IdempotentMethodsType value);

	String getIdentityAssertion();

	void setIdentityAssertion(String value);

	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	/**
	 * IiopSecurityDescriptorType nests the transport requirements object and two strings that are
	 * also root features: client authentication and identity assertion.
	 */
	IiopSecurityDescriptorType getIiopSecurityDescriptor();

	void setIiopSecurityDescriptor(IiopSecurityDescriptorType value);

	String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(String value);

	String getInitialContextFactory();

	void setInitialContextFactory(String value);

	String getIntegrity();

	void setIntegrity(String value);

	/**
	 * InvalidationTargetType carries only an EJB name, which matches the ejb-name string feature.
	 */
	InvalidationTargetType getInvalidationTarget();

	void setInvalidationTarget(InvalidationTargetType value);

	String getIsModifiedMethodName();

	void setIsModifiedMethodName(String value);

	String getIsolationLevel();

	void setIsolationLevel(String value);

	String getJmsClientId();

	void setJmsClientId(String value);

	String getJmsPollingIntervalSeconds();

	void setJmsPollingIntervalSeconds(String value);

	String getJndiName();

	void setJndiName(String value);

	String getLocalJndiName();

	void setLocalJndiName(String value);

	/**
	 * This is also a property of EntityCacheType; at this level it is a standalone string element.
	 */
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(String value);

	MessageDrivenDescriptorType getMessageDrivenDescriptor();

	void setMessageDrivenDescriptor(MessageDrivenDescriptorType value);

	/**
	 * Complex and simple method elements sit side by side: MethodType here, with the method
	 * interface, name and param as strings.
	 */
	MethodType getMethod();

	void setMethod(MethodType value);

	String getMethodIntf();

	void setMethodIntf(String value);

	String getMethodName();

	void setMethodName(String value);

	String getMethodParam();

	void setMethodParam(String value);

	MethodParamsType getMethodParams();

	void setMethodParams(MethodParamsType value);

	PersistenceType getPersistence();

	void setPersistence(PersistenceType value);

	PersistenceUseType getPersistenceUse();

	void setPersistenceUse(PersistenceUseType value);

	String getPersistentStoreDir();

	void setPersistentStoreDir(String value);

	PoolType getPool();

	void setPool(PoolType value);

	String getPrincipalName();

	void setPrincipalName(String value);

	String getProviderUrl();

	void setProviderUrl(String value);

	String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(String value);

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType value);

	String getReplicationType();

	void setReplicationType(String value);

	String getResEnvRefName();

	void setResEnvRefName(String value);

	ResourceDescriptionType getResourceDescription();

	void setResourceDescription(ResourceDescriptionType value);

	ResourceEnvDescriptionType getResourceEnvDescription();

	void setResourceEnvDescription(ResourceEnvDescriptionType value);

	String getResRefName();

	void setResRefName(String value);

	String getRoleName();

	void setRoleName(String value);

	String getRunAsIdentityPrincipal();

	void setRunAsIdentityPrincipal(String value);

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);

	/**
	 * This is the root-level SecurityRoleAssignmentType of the EJB model, a different type from
	 * the application model's class of the same simple name.
	 */
	SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(SecurityRoleAssignmentType value);

	/**
	 * Stateful and stateless session descriptors, caches and clustering are object features; the
	 * stateless clustering settings also appear below as single strings.
	 */
	StatefulSessionCacheType getStatefulSessionCache();

	void setStatefulSessionCache(StatefulSessionCacheType value);

	StatefulSessionClusteringType getStatefulSessionClustering();

	void setStatefulSessionClustering(StatefulSessionClusteringType value);

	StatefulSessionDescriptorType getStatefulSessionDescriptor();

	void setStatefulSessionDescriptor(StatefulSessionDescriptorType value);

	String getStatelessBeanCallRouterClassName();

	void setStatelessBeanCallRouterClassName(String value);

	String getStatelessBeanIsClusterable();

	void setStatelessBeanIsClusterable(String value);

	String getStatelessBeanLoadAlgorithm();

	void setStatelessBeanLoadAlgorithm(String value);

	String getStatelessBeanMethodsAreIdempotent();

	void setStatelessBeanMethodsAreIdempotent(String value);

	StatelessClusteringType getStatelessClustering();

	void setStatelessClustering(StatelessClusteringType value);

	StatelessSessionDescriptorType getStatelessSessionDescriptor();

	void setStatelessSessionDescriptor(StatelessSessionDescriptorType value);

	/**
	 * The transaction descriptor and isolation are objects, while the timeout in seconds stays a
	 * string.
	 */
	TransactionDescriptorType getTransactionDescriptor();

	void setTransactionDescriptor(TransactionDescriptorType value);

	TransactionIsolationType getTransactionIsolation();

	void setTransactionIsolation(TransactionIsolationType value);

	TransportRequirementsType getTransportRequirements();

	void setTransportRequirements(TransportRequirementsType value);

	String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(String value);

	/**
	 * The type identifier, storage and version are plain strings here.
	 */
	String getTypeIdentifier();

	void setTypeIdentifier(String value);

	String getTypeStorage();

	void setTypeStorage(String value);

	String getTypeVersion();

	void setTypeVersion(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);

	WeblogicEjbJarType getWeblogicEjbJar();

	void setWeblogicEjbJar(WeblogicEjbJarType value);

	/**
	 * WeblogicEnterpriseBeanType closes the list; like every object feature here, it has both a
	 * getter and a setter.
	 */
	WeblogicEnterpriseBeanType getWeblogicEnterpriseBean();

	void setWeblogicEnterpriseBean(WeblogicEnterpriseBeanType value);
}
