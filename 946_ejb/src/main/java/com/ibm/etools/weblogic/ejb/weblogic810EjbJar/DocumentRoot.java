/*
 * Declares the root model object for an EJB deployment descriptor schema as an EMF EObject. It has
 * one get/set pair for each top-level element the schema allows, plus the three maps an EMF
 * document root carries: mixed content, namespace prefixes and schema locations. Simple elements
 * such as JNDI names, timeouts and flags are plain strings. Structured elements return the nested
 * model interfaces of this package, such as the entity, stateful session and message-driven
 * descriptors. Code reading a loaded descriptor calls the getter for the top-level element it
 * expects and then walks the nested objects. The signatures do no conversion or range checks, so
 * numeric settings reach callers as text.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Extending EObject means instances can also be read and written reflectively through EObject
 * methods such as eGet and eSet, and can belong to an EMF resource, in addition to the typed
 * accessors below.
 */
public interface DocumentRoot extends EObject{
	/**
	 * FeatureMap is EMF's ordered list of feature and value entries; here it holds the root's
	 * mixed content, so text and element entries keep the order they have in the document.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to namespace URIs for the document; the raw EMap type returns keys
	 * and values as Object, so callers cast them to String.
	 */
	org.eclipse.emf.common.util.EMap getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema location strings written as the xsi:schemaLocation attribute;
	 * it is untyped like the prefix map, so each entry needs a cast.
	 */
	org.eclipse.emf.common.util.EMap getXSISchemaLocation();

	/**
	 * Flags like this one are typed String, not boolean, so the element text is kept exactly as
	 * written and callers compare or parse it themselves.
	 */
	java.lang.String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(java.lang.String value);

	java.lang.String getAllowRemoveDuringTransaction();

	void setAllowRemoveDuringTransaction(java.lang.String value);

	java.lang.String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(java.lang.String value);

	/**
	 * Mirrors the cache type member of StatefulSessionCacheType; at the root it is a separate
	 * feature that stands for the element on its own.
	 */
	java.lang.String getCacheType();

	void setCacheType(java.lang.String value);

	java.lang.String getClientAuthentication();

	void setClientAuthentication(java.lang.String value);

	java.lang.String getClientCertAuthentication();

	void setClientCertAuthentication(java.lang.String value);

	java.lang.String getClientsOnSameServer();

	void setClientsOnSameServer(java.lang.String value);

	/**
	 * The same concurrency strategy string also appears on EntityCacheType and EntityCacheRefType;
	 * this root accessor is for the element as a top-level node, not for the value inside a cache
	 * object.
	 */
	java.lang.String getConcurrencyStrategy();

	void setConcurrencyStrategy(java.lang.String value);

	java.lang.String getConfidentiality();

	void setConfidentiality(java.lang.String value);

	java.lang.String getConnectionFactoryJndiName();

	void setConnectionFactoryJndiName(java.lang.String value);

	java.lang.String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(java.lang.String value);

	java.lang.String getDescription();

	void setDescription(java.lang.String value);

	java.lang.String getDestinationJndiName();

	void setDestinationJndiName(java.lang.String value);

	java.lang.String getDisableWarning();

	void setDisableWarning(java.lang.String value);

	java.lang.String getDispatchPolicy();

	void setDispatchPolicy(java.lang.String value);

	/**
	 * Structured reference elements come back as the typed interfaces of this package, while
	 * ReferenceDescriptorType exposes the same kinds of descriptions only as untyped lists.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType getEjbLocalReferenceDescription();

	void setEjbLocalReferenceDescription(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType value);

	java.lang.String getEjbName();

	void setEjbName(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType getEjbReferenceDescription();

	void setEjbReferenceDescription(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType value);

	java.lang.String getEjbRefName();

	void setEjbRefName(java.lang.String value);

	java.lang.String getEnableBeanClassRedeploy();

	void setEnableBeanClassRedeploy(java.lang.String value);

	java.lang.String getEnableCallByReference();

	void setEnableCallByReference(java.lang.String value);

	java.lang.String getEnableDynamicQueries();

	void setEnableDynamicQueries(java.lang.String value);

	/**
	 * The inline cache and the cache reference are two distinct features here and on
	 * EntityDescriptorType; the reference type has an entity cache name and an estimated bean size
	 * but no maximum beans in cache or idle timeout member.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType getEntityCache();

	void setEntityCache(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType value);

	java.lang.String getEntityCacheName();

	void setEntityCacheName(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType getEntityCacheRef();

	void setEntityCacheRef(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType getEntityClustering();

	void setEntityClustering(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType value);

	/**
	 * Entry point for entity bean settings: the returned object holds pool, cache, cache
	 * reference, persistence, clustering and invalidation target children, each of which also has
	 * its own root accessor.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType getEntityDescriptor();

	void setEntityDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType value);

	java.lang.String getEstimatedBeanSize();

	void setEstimatedBeanSize(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType getExternallyDefined();

	void setExternallyDefined(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType value);

	java.lang.String getFindersLoadBean();

	void setFindersLoadBean(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType getGlobalRole();

	void setGlobalRole(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType value);

	java.lang.String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(java.lang.String value);

	java.lang.String getHomeIsClusterable();

	void setHomeIsClusterable(java.lang.String value);

	java.lang.String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(java.lang.String value);

	/**
	 * The returned object keeps its methods only as an untyped EList, unlike the single-valued
	 * Method feature at the root.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType getIdempotentMethods();

	void setIdempotentMethods(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType value);

	java.lang.String getIdentityAssertion();

	void setIdentityAssertion(java.lang.String value);

	/**
	 * Timeouts, pool sizes, bean counts and polling intervals are all typed String, so a value
	 * such as "60" must be parsed by the caller; these signatures do not reject malformed or
	 * negative text.
	 */
	java.lang.String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType getIiopSecurityDescriptor();

	void setIiopSecurityDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType value);

	java.lang.String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(java.lang.String value);

	java.lang.String getInitialContextFactory();

	void setInitialContextFactory(java.lang.String value);

	java.lang.String getIntegrity();

	void setIntegrity(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType getInvalidationTarget();

	void setInvalidationTarget(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType value);

	java.lang.String getIsModifiedMethodName();

	void setIsModifiedMethodName(java.lang.String value);

	java.lang.String getIsolationLevel();

	void setIsolationLevel(java.lang.String value);

	java.lang.String getJmsClientId();

	void setJmsClientId(java.lang.String value);

	java.lang.String getJmsPollingIntervalSeconds();

	void setJmsPollingIntervalSeconds(java.lang.String value);

	java.lang.String getJndiName();

	void setJndiName(java.lang.String value);

	java.lang.String getLocalJndiName();

	void setLocalJndiName(java.lang.String value);

	java.lang.String getMaxBeansInCache();

	void setMaxBeansInCache(java.lang.String value);

	java.lang.String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(java.lang.String value);

	/**
	 * The message-driven descriptor nests its own PoolType, so pool limits for that bean are read
	 * through the descriptor, not through the root Pool feature.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType getMessageDrivenDescriptor();

	void setMessageDrivenDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType value);

	/**
	 * MethodType bundles EJB name, method interface, method name and a MethodParamsType whose
	 * getMethodParam returns a list, whereas the root's MethodParam feature is a single string.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType getMethod();

	void setMethod(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType value);

	java.lang.String getMethodIntf();

	void setMethodIntf(java.lang.String value);

	java.lang.String getMethodName();

	void setMethodName(java.lang.String value);

	java.lang.String getMethodParam();

	void setMethodParam(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType getMethodParams();

	void setMethodParams(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType value);

	/**
	 * PersistenceType nests PersistenceUseType, whose identifier, version and storage strings also
	 * appear below as separate root features.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType getPersistence();

	void setPersistence(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType getPersistenceUse();

	void setPersistenceUse(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType value);

	java.lang.String getPersistentStoreDir();

	void setPersistentStoreDir(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType getPool();

	void setPool(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType value);

	/**
	 * A single string at the root, while SecurityRoleAssignmentType keeps principal names as a
	 * list, so one role assignment can carry several principals.
	 */
	java.lang.String getPrincipalName();

	void setPrincipalName(java.lang.String value);

	java.lang.String getProviderUrl();

	void setProviderUrl(java.lang.String value);

	java.lang.String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(java.lang.String value);

	/**
	 * The reference descriptor groups four lists of resource, resource environment, EJB and local
	 * EJB descriptions; this accessor replaces or returns the whole group at once.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType value);

	java.lang.String getReplicationType();

	void setReplicationType(java.lang.String value);

	java.lang.String getResEnvRefName();

	void setResEnvRefName(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType getResourceDescription();

	void setResourceDescription(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType getResourceEnvDescription();

	void setResourceEnvDescription(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType value);

	java.lang.String getResRefName();

	void setResRefName(java.lang.String value);

	java.lang.String getRoleName();

	void setRoleName(java.lang.String value);

	java.lang.String getRunAsIdentityPrincipal();

	void setRunAsIdentityPrincipal(java.lang.String value);

	java.lang.String getRunAsPrincipalName();

	void setRunAsPrincipalName(java.lang.String value);

	/**
	 * A run-as role assignment pairs one role name with one principal name, both also available as
	 * standalone string features at the root.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType getRunAsRoleAssignment();

	void setRunAsRoleAssignment(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType value);

	java.lang.String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(java.lang.String value);

	/**
	 * The returned assignment carries a role name, a principal name list and externally defined
	 * and global role children, each set through its own accessor on that object.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType getStatefulSessionCache();

	void setStatefulSessionCache(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType getStatefulSessionClustering();

	void setStatefulSessionClustering(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType value);

	/**
	 * The stateful session descriptor nests both its cache and its clustering objects, so those
	 * settings are usually reached through it, although each also has a root accessor.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType getStatefulSessionDescriptor();

	void setStatefulSessionDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType value);

	java.lang.String getStatelessBeanCallRouterClassName();

	void setStatelessBeanCallRouterClassName(java.lang.String value);

	java.lang.String getStatelessBeanIsClusterable();

	void setStatelessBeanIsClusterable(java.lang.String value);

	java.lang.String getStatelessBeanLoadAlgorithm();

	void setStatelessBeanLoadAlgorithm(java.lang.String value);

	java.lang.String getStatelessBeanMethodsAreIdempotent();

	void setStatelessBeanMethodsAreIdempotent(java.lang.String value);

	/**
	 * StatelessClusteringType repeats the four home clustering strings of EntityClusteringType and
	 * adds four stateless bean strings; the two types share no base interface, so copying values
	 * between them means calling each setter by hand.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType getStatelessClustering();

	void setStatelessClustering(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType getStatelessSessionDescriptor();

	void setStatelessSessionDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType getTransactionDescriptor();

	void setTransactionDescriptor(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType getTransactionIsolation();

	void setTransactionIsolation(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType getTransportRequirements();

	void setTransportRequirements(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType value);

	/**
	 * Transaction timeout is text like the other second counts, so a caller needing a number
	 * converts it, for example "30" to 30 seconds.
	 */
	java.lang.String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(java.lang.String value);

	java.lang.String getTypeIdentifier();

	void setTypeIdentifier(java.lang.String value);

	java.lang.String getTypeStorage();

	void setTypeStorage(java.lang.String value);

	/**
	 * Type identifier, storage and version come as three independent strings; setting one at the
	 * root does not imply or fill in the others.
	 */
	java.lang.String getTypeVersion();

	void setTypeVersion(java.lang.String value);

	java.lang.String getUseServersideStubs();

	void setUseServersideStubs(java.lang.String value);

	/**
	 * As with every structured root feature, the setter takes a whole object; callers build or
	 * fetch the nested instance first and then set it here.
	 */
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType getWeblogicEjbJar();

	void setWeblogicEjbJar(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType getWeblogicEnterpriseBean();

	void setWeblogicEnterpriseBean(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType value);

}
