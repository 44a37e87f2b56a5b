/*
 * Declares the EMF factory for this descriptor model, with one creator method per model type and
 * access to the package that describes those types. Callers reach it through the shared eINSTANCE
 * and then fill the returned objects through their setters and lists.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.Weblogic700EjbJarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface Weblogic700EjbJarFactory extends EFactory {
	/**
	 * Shared instance, built once when this interface is first initialized. Interface fields are
	 * implicitly public static final, so callers cannot replace it.
	 */
	Weblogic700EjbJarFactory eINSTANCE = new Weblogic700EjbJarFactoryImpl();

	DocumentRoot createDocumentRoot();

	EjbLocalReferenceDescriptionType createEjbLocalReferenceDescriptionType();

	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	EntityCacheRefType createEntityCacheRefType();

	EntityCacheType createEntityCacheType();

	EntityClusteringType createEntityClusteringType();

	EntityDescriptorType createEntityDescriptorType();

	GlobalRoleType createGlobalRoleType();

	IdempotentMethodsType createIdempotentMethodsType();

	IiopSecurityDescriptorType createIiopSecurityDescriptorType();

	InvalidationTargetType createInvalidationTargetType();

	MessageDrivenDescriptorType createMessageDrivenDescriptorType();

	MethodParamsType createMethodParamsType();

	MethodType createMethodType();

	PersistenceType createPersistenceType();

	PersistenceUseType createPersistenceUseType();

	PoolType createPoolType();

	ReferenceDescriptorType createReferenceDescriptorType();

	ResourceDescriptionType createResourceDescriptionType();

	ResourceEnvDescriptionType createResourceEnvDescriptionType();

	SecurityPermissionType createSecurityPermissionType();

	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	StatefulSessionCacheType createStatefulSessionCacheType();

	StatefulSessionClusteringType createStatefulSessionClusteringType();

	StatefulSessionDescriptorType createStatefulSessionDescriptorType();

	StatelessClusteringType createStatelessClusteringType();

	StatelessSessionDescriptorType createStatelessSessionDescriptorType();

	TransactionDescriptorType createTransactionDescriptorType();

	TransactionIsolationType createTransactionIsolationType();

	TransportRequirementsType createTransportRequirementsType();

	WeblogicEjbJarType createWeblogicEjbJarType();

	WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType();

	/**
	 * Gives the package metadata that describes the types this factory creates.
	 */
	Weblogic700EjbJarPackage getWeblogic700EjbJarPackage();
}
