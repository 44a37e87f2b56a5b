/*
 * Creates instances of the model's implementation classes, either by a caller asking for one type
 * directly through a typed create method, or reflectively through create(EClass), which maps an
 * EClass's classifier ID to one of those methods. Each typed method only constructs the matching
 * Impl object and returns it, with no container and every feature at its default, so nothing is
 * shared or remembered between calls. The class holds no state of its own beyond what EFactoryImpl
 * keeps, such as the EPackage it is bound to. Two accessors return the package: one through that
 * binding and one through the static singleton.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class Weblogic600EjbJarFactoryImpl extends EFactoryImpl implements
		Weblogic600EjbJarFactory {
	/**
	 * Reflective entry point that EMF's generic code, such as resource loading, can use to build
	 * an object knowing only its EClass. The choice rests purely on the integer from
	 * getClassifierID(), so these case numbers must stay in step with the package's numbering
	 * whenever a type is added, removed or renamed. For example, an EClass reporting ID 25 yields
	 * a new TransactionIsolationTypeImpl, whose isolation level is null and whose method list does
	 * not exist yet.
	 */
	public EObject create(EClass eClass) {
		// cases are the package's classifier IDs
		switch (eClass.getClassifierID()) {
			// Cases 0 to 27 run in alphabetical order of the type names, from DocumentRoot to
			// WeblogicEnterpriseBeanType. A new type therefore shifts the IDs of every type sorted
			// after it, and each of those cases has to move with it.
			case 0:
				return createDocumentRoot();
			case 1:
				return createEjbLocalReferenceDescriptionType();
			case 2:
				return createEjbReferenceDescriptionType();
			case 3:
				return createEntityCacheType();
			case 4:
				return createEntityClusteringType();
			case 5:
				return createEntityDescriptorType();
			case 6:
				return createInvalidationTargetType();
			case 7:
				return createLifecycleType();
			case 8:
				return createMessageDrivenDescriptorType();
			case 9:
				return createMethodParamsType();
			case 10:
				return createMethodType();
			case 11:
				return createPersistenceType();
			case 12:
				return createPersistenceTypeType();
			case 13:
				return createPersistenceUseType();
			case 14:
				return createPoolType();
			case 15:
				return createReferenceDescriptorType();
			case 16:
				return createResourceDescriptionType();
			case 17:
				return createResourceEnvDescriptionType();
			case 18:
				return createSecurityRoleAssignmentType();
			case 19:
				return createStatefulSessionCacheType();
			case 20:
				return createStatefulSessionClusteringType();
			case 21:
				return createStatefulSessionDescriptorType();
			case 22:
				return createStatelessClusteringType();
			case 23:
				return createStatelessSessionDescriptorType();
			case 24:
				return createTransactionDescriptorType();
			case 25:
				return createTransactionIsolationType();
			case 26:
				return createWeblogicEjbJarType();
			case 27:
				return createWeblogicEnterpriseBeanType();
			// Only IDs outside 0 to 27 reach this branch. The switch never checks which package
			// the EClass belongs to, so a foreign class whose ID happens to fall in that range
			// gets one of this model's objects instead of an exception.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName()
							+ "' is not a valid classifier");
		}
	}

	/**
	 * Each typed create method returns a fresh, uncontained object on every call, and none of them
	 * cache or register it. The caller owns the result until it is added to a containment list
	 * such as those in WeblogicEjbJarTypeImpl, which then becomes its container.
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public EjbLocalReferenceDescriptionType createEjbLocalReferenceDescriptionType() {
		EjbLocalReferenceDescriptionTypeImpl ejbLocalReferenceDescriptionType = new EjbLocalReferenceDescriptionTypeImpl();
		return ejbLocalReferenceDescriptionType;
	}

	public EjbReferenceDescriptionType createEjbReferenceDescriptionType() {
		EjbReferenceDescriptionTypeImpl ejbReferenceDescriptionType = new EjbReferenceDescriptionTypeImpl();
		return ejbReferenceDescriptionType;
	}

	public EntityCacheType createEntityCacheType() {
		EntityCacheTypeImpl entityCacheType = new EntityCacheTypeImpl();
		return entityCacheType;
	}

	public EntityClusteringType createEntityClusteringType() {
		EntityClusteringTypeImpl entityClusteringType = new EntityClusteringTypeImpl();
		return entityClusteringType;
	}

	public EntityDescriptorType createEntityDescriptorType() {
		EntityDescriptorTypeImpl entityDescriptorType = new EntityDescriptorTypeImpl();
		return entityDescriptorType;
	}

	public InvalidationTargetType createInvalidationTargetType() {
		InvalidationTargetTypeImpl invalidationTargetType = new InvalidationTargetTypeImpl();
		return invalidationTargetType;
	}

	public LifecycleType createLifecycleType() {
		LifecycleTypeImpl lifecycleType = new LifecycleTypeImpl();
		return lifecycleType;
	}

	public MessageDrivenDescriptorType createMessageDrivenDescriptorType() {
		MessageDrivenDescriptorTypeImpl messageDrivenDescriptorType = new MessageDrivenDescriptorTypeImpl();
		return messageDrivenDescriptorType;
	}

	public MethodParamsType createMethodParamsType() {
		MethodParamsTypeImpl methodParamsType = new MethodParamsTypeImpl();
		return methodParamsType;
	}

	public MethodType createMethodType() {
		MethodTypeImpl methodType = new MethodTypeImpl();
		return methodType;
	}

	public PersistenceType createPersistenceType() {
		PersistenceTypeImpl persistenceType = new PersistenceTypeImpl();
		return persistenceType;
	}

	public PersistenceTypeType createPersistenceTypeType() {
		PersistenceTypeTypeImpl persistenceTypeType = new PersistenceTypeTypeImpl();
		return persistenceTypeType;
	}

	public PersistenceUseType createPersistenceUseType() {
		PersistenceUseTypeImpl persistenceUseType = new PersistenceUseTypeImpl();
		return persistenceUseType;
	}

	public PoolType createPoolType() {
		PoolTypeImpl poolType = new PoolTypeImpl();
		return poolType;
	}

	public ReferenceDescriptorType createReferenceDescriptorType() {
		ReferenceDescriptorTypeImpl referenceDescriptorType = new ReferenceDescriptorTypeImpl();
		return referenceDescriptorType;
	}

	public ResourceDescriptionType createResourceDescriptionType() {
		ResourceDescriptionTypeImpl resourceDescriptionType = new ResourceDescriptionTypeImpl();
		return resourceDescriptionType;
	}

	public ResourceEnvDescriptionType createResourceEnvDescriptionType() {
		ResourceEnvDescriptionTypeImpl resourceEnvDescriptionType = new ResourceEnvDescriptionTypeImpl();
		return resourceEnvDescriptionType;
	}

	public SecurityRoleAssignmentType createSecurityRoleAssignmentType() {
		SecurityRoleAssignmentTypeImpl securityRoleAssignmentType = new SecurityRoleAssignmentTypeImpl();
		return securityRoleAssignmentType;
	}

	public StatefulSessionCacheType createStatefulSessionCacheType() {
		StatefulSessionCacheTypeImpl statefulSessionCacheType = new StatefulSessionCacheTypeImpl();
		return statefulSessionCacheType;
	}

	public StatefulSessionClusteringType createStatefulSessionClusteringType() {
		StatefulSessionClusteringTypeImpl statefulSessionClusteringType = new StatefulSessionClusteringTypeImpl();
		return statefulSessionClusteringType;
	}

	public StatefulSessionDescriptorType createStatefulSessionDescriptorType() {
		StatefulSessionDescriptorTypeImpl statefulSessionDescriptorType = new StatefulSessionDescriptorTypeImpl();
		return statefulSessionDescriptorType;
	}

	public StatelessClusteringType createStatelessClusteringType() {
		StatelessClusteringTypeImpl statelessClusteringType = new StatelessClusteringTypeImpl();
		return statelessClusteringType;
	}

	public StatelessSessionDescriptorType createStatelessSessionDescriptorType() {
		StatelessSessionDescriptorTypeImpl statelessSessionDescriptorType = new StatelessSessionDescriptorTypeImpl();
		return statelessSessionDescriptorType;
	}

	public TransactionDescriptorType createTransactionDescriptorType() {
		TransactionDescriptorTypeImpl transactionDescriptorType = new TransactionDescriptorTypeImpl();
		return transactionDescriptorType;
	}

	/**
	 * The shown TransactionIsolationTypeImpl constructor is protected, so outside the package this
	 * method or create(EClass) with ID 25 is how such objects are made. On the new object eIsSet
	 * reports false for both of its features until a value is set or a method is added.
	 */
	public TransactionIsolationType createTransactionIsolationType() {
		TransactionIsolationTypeImpl transactionIsolationType = new TransactionIsolationTypeImpl();
		return transactionIsolationType;
	}

	/**
	 * The new root object starts with its three containment lists null, and each getter builds its
	 * list on first use with the feature ID 1, 2 or 3. Its description stays null until
	 * setDescription is called.
	 */
	public WeblogicEjbJarType createWeblogicEjbJarType() {
		WeblogicEjbJarTypeImpl weblogicEjbJarType = new WeblogicEjbJarTypeImpl();
		return weblogicEjbJarType;
	}

	public WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType() {
		WeblogicEnterpriseBeanTypeImpl weblogicEnterpriseBeanType = new WeblogicEnterpriseBeanTypeImpl();
		return weblogicEnterpriseBeanType;
	}

	/**
	 * Casts whatever EPackage this factory instance is bound to, and the cast throws
	 * ClassCastException if it is bound to any other kind of package. Before any binding it
	 * returns null, since casting null does not fail.
	 */
	public Weblogic600EjbJarPackage getWeblogic600EjbJarPackage() {
		return (Weblogic600EjbJarPackage)getEPackage();
	}

	/**
	 * Reads the static eINSTANCE field directly, so it works without a factory instance and
	 * whether or not this factory has been bound to a package.
	 */
	public static Weblogic600EjbJarPackage getPackage() {
		return Weblogic600EjbJarPackage.eINSTANCE;
	}

} //Weblogic600EjbJarFactoryImpl
