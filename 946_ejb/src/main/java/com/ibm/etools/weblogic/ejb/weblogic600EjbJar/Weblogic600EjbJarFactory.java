/*
 * Declares the factory that builds instances of this package's model types, with a create method
 * per type and access to the package metadata. Code that creates descriptor objects calls these
 * methods. It then links the results through the setters or list getters on the parent types, for
 * example by setting a PoolType into a StatelessSessionDescriptorType.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.Weblogic600EjbJarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface Weblogic600EjbJarFactory extends EFactory
{
	/**
	 * Interface fields are implicitly static and final, so eINSTANCE is one shared factory,
	 * created when the interface is first initialized. Callers reach it as
	 * Weblogic600EjbJarFactory.eINSTANCE.
	 */
	Weblogic600EjbJarFactory eINSTANCE = new Weblogic600EjbJarFactoryImpl();

	DocumentRoot createDocumentRoot();

	EjbLocalReferenceDescriptionType createEjbLocalReferenceDescriptionType();

	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	EntityCacheType createEntityCacheType();

	EntityClusteringType createEntityClusteringType();

	EntityDescriptorType createEntityDescriptorType();

	InvalidationTargetType createInvalidationTargetType();

	LifecycleType createLifecycleType();

	MessageDrivenDescriptorType createMessageDrivenDescriptorType();

	MethodParamsType createMethodParamsType();

	MethodType createMethodType();

	PersistenceType createPersistenceType();

	PersistenceTypeType createPersistenceTypeType();

	PersistenceUseType createPersistenceUseType();

	PoolType createPoolType();

	ReferenceDescriptorType createReferenceDescriptorType();

	ResourceDescriptionType createResourceDescriptionType();

	ResourceEnvDescriptionType createResourceEnvDescriptionType();

	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	StatefulSessionCacheType createStatefulSessionCacheType();

	StatefulSessionClusteringType createStatefulSessionClusteringType();

	StatefulSessionDescriptorType createStatefulSessionDescriptorType();

	StatelessClusteringType createStatelessClusteringType();

	StatelessSessionDescriptorType createStatelessSessionDescriptorType();

	TransactionDescriptorType createTransactionDescriptorType();

	TransactionIsolationType createTransactionIsolationType();

	WeblogicEjbJarType createWeblogicEjbJarType();

	WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType();

	/**
	 * Returns the package object that describes the classes and features of this model.
	 */
	Weblogic600EjbJarPackage getWeblogic600EjbJarPackage();
}
