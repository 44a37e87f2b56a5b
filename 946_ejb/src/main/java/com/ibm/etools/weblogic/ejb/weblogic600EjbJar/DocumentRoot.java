/*
 * Declares the root object of an EMF model. Besides mixed content and namespace bookkeeping, it
 * has a getter and setter pair per element kind, ranging from plain text values to nested
 * descriptor objects. Text-valued elements, counts and timeouts included, are typed as String, so
 * nothing here parses them or checks their range. Object-valued slots use the same nested types
 * that the other interfaces in this package compose. A tree reached through getWeblogicEjbJar can
 * therefore be walked down to its pools, caches and method lists.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject
{
	/**
	 * Returns the feature map that keeps the root's content in document order, including text
	 * between elements; each entry records the feature it belongs to.
	 */
	FeatureMap getMixed();

	/**
	 * Map from namespace prefix to namespace URI, as declared on the root element.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Map from namespace URI to the schema location hint given by xsi:schemaLocation.
	 */
	EMap getXSISchemaLocation();

	/**
	 * Like every String slot in this interface, the value is raw text: a flag or count such as
	 * "true" or "100" is not converted or validated here.
	 */
	String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(String value);

	String getCacheType();

	void setCacheType(String value);

	String getClientsOnSameServer();

	void setClientsOnSameServer(String value);

	String getConcurrencyStrategy();

	void setConcurrencyStrategy(String value);

	String getConnectionFactoryJndiName();

	void setConnectionFactoryJndiName(String value);

	String getDbIsShared();

	void setDbIsShared(String value);

	String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(String value);

	String getDescription();

	void setDescription(String value);

	String getDestinationJndiName();

	void setDestinationJndiName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

	/**
	 * Instances for object-valued slots like this one can be obtained from
	 * Weblogic600EjbJarFactory, which has a create method for each of these types.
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

	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	EntityClusteringType getEntityClustering();

	void setEntityClustering(EntityClusteringType value);

	EntityDescriptorType getEntityDescriptor();

	void setEntityDescriptor(EntityDescriptorType value);

	String getFindersLoadBean();

	void setFindersLoadBean(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	/**
	 * The timeout is a String, so a caller that needs seconds as a number must parse it and handle
	 * a non-numeric or null value itself.
	 */
	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(String value);

	String getInitialContextFactory();

	void setInitialContextFactory(String value);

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

	LifecycleType getLifecycle();

	void setLifecycle(LifecycleType value);

	String getLocalJndiName();

	void setLocalJndiName(String value);

	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(String value);

	MessageDrivenDescriptorType getMessageDrivenDescriptor();

	void setMessageDrivenDescriptor(MessageDrivenDescriptorType value);

	/**
	 * MethodType bundles an ejb name, an interface, a method name and a MethodParamsType. The
	 * getMethodParam slot below is the single text element, while getMethodParams holds the list
	 * wrapper.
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

	String getPassivationStrategy();

	void setPassivationStrategy(String value);

	PersistenceType getPersistence();

	void setPersistence(PersistenceType value);

	/**
	 * PersistenceTypeType and PersistenceUseType share identifier and version fields; only
	 * PersistenceTypeType also carries a storage value.
	 */
	PersistenceTypeType getPersistenceType();

	void setPersistenceType(PersistenceTypeType value);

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

	SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(SecurityRoleAssignmentType value);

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

	TransactionDescriptorType getTransactionDescriptor();

	void setTransactionDescriptor(TransactionDescriptorType value);

	TransactionIsolationType getTransactionIsolation();

	void setTransactionIsolation(TransactionIsolationType value);

	String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(String value);

	String getTypeIdentifier();

	void setTypeIdentifier(String value);

	String getTypeStorage();

	void setTypeStorage(String value);

	String getTypeVersion();

	void setTypeVersion(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);

	/**
	 * Entry point of the descriptor tree: from the returned WeblogicEjbJarType, enterprise beans,
	 * role assignments and isolation settings are reached as lists.
	 */
	WeblogicEjbJarType getWeblogicEjbJar();

	void setWeblogicEjbJar(WeblogicEjbJarType value);

	WeblogicEnterpriseBeanType getWeblogicEnterpriseBean();

	void setWeblogicEnterpriseBean(WeblogicEnterpriseBeanType value);
}
