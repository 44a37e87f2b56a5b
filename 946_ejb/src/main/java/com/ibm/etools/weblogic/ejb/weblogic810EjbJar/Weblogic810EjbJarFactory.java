package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.Weblogic810EjbJarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage
 */
public interface Weblogic810EjbJarFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	Weblogic810EjbJarFactory eINSTANCE = new Weblogic810EjbJarFactoryImpl();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * @return a new object of class '<em>Document Root</em>'.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Ejb Local Reference Description Type</em>'.
	 * @return a new object of class '<em>Ejb Local Reference Description Type</em>'.
	 */
	EjbLocalReferenceDescriptionType createEjbLocalReferenceDescriptionType();

	/**
	 * Returns a new object of class '<em>Ejb Reference Description Type</em>'.
	 * @return a new object of class '<em>Ejb Reference Description Type</em>'.
	 */
	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	/**
	 * Returns a new object of class '<em>Entity Cache Ref Type</em>'.
	 * @return a new object of class '<em>Entity Cache Ref Type</em>'.
	 */
	EntityCacheRefType createEntityCacheRefType();

	/**
	 * Returns a new object of class '<em>Entity Cache Type</em>'.
	 * @return a new object of class '<em>Entity Cache Type</em>'.
	 */
	EntityCacheType createEntityCacheType();

	/**
	 * Returns a new object of class '<em>Entity Clustering Type</em>'.
	 * @return a new object of class '<em>Entity Clustering Type</em>'.
	 */
	EntityClusteringType createEntityClusteringType();

	/**
	 * Returns a new object of class '<em>Entity Descriptor Type</em>'.
	 * @return a new object of class '<em>Entity Descriptor Type</em>'.
	 */
	EntityDescriptorType createEntityDescriptorType();

	/**
	 * Returns a new object of class '<em>Externally Defined Type</em>'.
	 * @return a new object of class '<em>Externally Defined Type</em>'.
	 */
	ExternallyDefinedType createExternallyDefinedType();

	/**
	 * Returns a new object of class '<em>Global Role Type</em>'.
	 * @return a new object of class '<em>Global Role Type</em>'.
	 */
	GlobalRoleType createGlobalRoleType();

	/**
	 * Returns a new object of class '<em>Idempotent Methods Type</em>'.
	 * @return a new object of class '<em>Idempotent Methods Type</em>'.
	 */
	IdempotentMethodsType createIdempotentMethodsType();

	/**
	 * Returns a new object of class '<em>Iiop Security Descriptor Type</em>'.
	 * @return a new object of class '<em>Iiop Security Descriptor Type</em>'.
	 */
	IiopSecurityDescriptorType createIiopSecurityDescriptorType();

	/**
	 * Returns a new object of class '<em>Invalidation Target Type</em>'.
	 * @return a new object of class '<em>Invalidation Target Type</em>'.
	 */
	InvalidationTargetType createInvalidationTargetType();

	/**
	 * Returns a new object of class '<em>Message Driven Descriptor Type</em>'.
	 * @return a new object of class '<em>Message Driven Descriptor Type</em>'.
	 */
	MessageDrivenDescriptorType createMessageDrivenDescriptorType();

	/**
	 * Returns a new object of class '<em>Method Params Type</em>'.
	 * @return a new object of class '<em>Method Params Type</em>'.
	 */
	MethodParamsType createMethodParamsType();

	/**
	 * Returns a new object of class '<em>Method Type</em>'.
	 * @return a new object of class '<em>Method Type</em>'.
	 */
	MethodType createMethodType();

	/**
	 * Returns a new object of class '<em>Persistence Type</em>'.
	 * @return a new object of class '<em>Persistence Type</em>'.
	 */
	PersistenceType createPersistenceType();

	/**
	 * Returns a new object of class '<em>Persistence Use Type</em>'.
	 * @return a new object of class '<em>Persistence Use Type</em>'.
	 */
	PersistenceUseType createPersistenceUseType();

	/**
	 * Returns a new object of class '<em>Pool Type</em>'.
	 * @return a new object of class '<em>Pool Type</em>'.
	 */
	PoolType createPoolType();

	/**
	 * Returns a new object of class '<em>Reference Descriptor Type</em>'.
	 * @return a new object of class '<em>Reference Descriptor Type</em>'.
	 */
	ReferenceDescriptorType createReferenceDescriptorType();

	/**
	 * Returns a new object of class '<em>Resource Description Type</em>'.
	 * @return a new object of class '<em>Resource Description Type</em>'.
	 */
	ResourceDescriptionType createResourceDescriptionType();

	/**
	 * Returns a new object of class '<em>Resource Env Description Type</em>'.
	 * @return a new object of class '<em>Resource Env Description Type</em>'.
	 */
	ResourceEnvDescriptionType createResourceEnvDescriptionType();

	/**
	 * Returns a new object of class '<em>Run As Role Assignment Type</em>'.
	 * @return a new object of class '<em>Run As Role Assignment Type</em>'.
	 */
	RunAsRoleAssignmentType createRunAsRoleAssignmentType();

	/**
	 * Returns a new object of class '<em>Security Permission Type</em>'.
	 * @return a new object of class '<em>Security Permission Type</em>'.
	 */
	SecurityPermissionType createSecurityPermissionType();

	/**
	 * Returns a new object of class '<em>Security Role Assignment Type</em>'.
	 * @return a new object of class '<em>Security Role Assignment Type</em>'.
	 */
	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	/**
	 * Returns a new object of class '<em>Stateful Session Cache Type</em>'.
	 * @return a new object of class '<em>Stateful Session Cache Type</em>'.
	 */
	StatefulSessionCacheType createStatefulSessionCacheType();

	/**
	 * Returns a new object of class '<em>Stateful Session Clustering Type</em>'.
	 * @return a new object of class '<em>Stateful Session Clustering Type</em>'.
	 */
	StatefulSessionClusteringType createStatefulSessionClusteringType();

	/**
	 * Returns a new object of class '<em>Stateful Session Descriptor Type</em>'.
	 * @return a new object of class '<em>Stateful Session Descriptor Type</em>'.
	 */
	StatefulSessionDescriptorType createStatefulSessionDescriptorType();

	/**
	 * Returns a new object of class '<em>Stateless Clustering Type</em>'.
	 * @return a new object of class '<em>Stateless Clustering Type</em>'.
	 */
	StatelessClusteringType createStatelessClusteringType();

	/**
	 * Returns a new object of class '<em>Stateless Session Descriptor Type</em>'.
	 * @return a new object of class '<em>Stateless Session Descriptor Type</em>'.
	 */
	StatelessSessionDescriptorType createStatelessSessionDescriptorType();

	/**
	 * Returns a new object of class '<em>Transaction Descriptor Type</em>'.
	 * @return a new object of class '<em>Transaction Descriptor Type</em>'.
	 */
	TransactionDescriptorType createTransactionDescriptorType();

	/**
	 * Returns a new object of class '<em>Transaction Isolation Type</em>'.
	 * @return a new object of class '<em>Transaction Isolation Type</em>'.
	 */
	TransactionIsolationType createTransactionIsolationType();

	/**
	 * Returns a new object of class '<em>Transport Requirements Type</em>'.
	 * @return a new object of class '<em>Transport Requirements Type</em>'.
	 */
	TransportRequirementsType createTransportRequirementsType();

	/**
	 * Returns a new object of class '<em>Weblogic Ejb Jar Type</em>'.
	 * @return a new object of class '<em>Weblogic Ejb Jar Type</em>'.
	 */
	WeblogicEjbJarType createWeblogicEjbJarType();

	/**
	 * Returns a new object of class '<em>Weblogic Enterprise Bean Type</em>'.
	 * @return a new object of class '<em>Weblogic Enterprise Bean Type</em>'.
	 */
	WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	Weblogic810EjbJarPackage getWeblogic810EjbJarPackage();

}
