/*
 * Builds the in-memory objects of a WebLogic EJB descriptor model on top of the EMF factory base
 * class. The generic create(EClass) reads the classifier ID of the requested class and hands off
 * to one typed creation method per ID, from 0 to 31. Each typed method instantiates the matching
 * Impl class with its no-argument constructor and returns it through its model interface. Two
 * accessors expose the package: one casts the package this factory holds, the other reads the
 * package interface's static instance.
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
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Implements the typed factory interface over EFactoryImpl, so callers can use either the generic
 * create(EClass) entry point or a typed method such as createPoolType; both paths reach the same
 * constructors.
 */
public class Weblogic700EjbJarFactoryImpl extends EFactoryImpl implements Weblogic700EjbJarFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public Weblogic700EjbJarFactoryImpl() {
		// The constructor keeps no state of its own, and nothing here ties the factory to a
		// package, so getWeblogic700EjbJarPackage depends on whatever package EFactoryImpl holds.
		super();
	}

	/**
	 * Only the EClass's classifier ID decides the result. Nothing checks that the EClass belongs
	 * to this package, so any EClass whose ID falls in 0..31 gets one of these objects.
	 */
	public EObject create(EClass eClass) {
		// For example, an EClass whose getClassifierID() returns 13 reaches case 13, calls
		// createMethodType and gets a new MethodTypeImpl. These case numbers must agree with the
		// IDs the package assigns, or a request would return an object of the wrong class.
		switch (eClass.getClassifierID()) {
			// ID 0 maps to the document root, the type returned by createDocumentRoot.
			case 0:
				return createDocumentRoot();
			case 1:
				return createEjbLocalReferenceDescriptionType();
			case 2:
				return createEjbReferenceDescriptionType();
			case 3:
				return createEntityCacheRefType();
			case 4:
				return createEntityCacheType();
			case 5:
				return createEntityClusteringType();
			case 6:
				return createEntityDescriptorType();
			case 7:
				return createGlobalRoleType();
			case 8:
				return createIdempotentMethodsType();
			case 9:
				return createIiopSecurityDescriptorType();
			case 10:
				return createInvalidationTargetType();
			case 11:
				return createMessageDrivenDescriptorType();
			case 12:
				return createMethodParamsType();
			case 13:
				return createMethodType();
			case 14:
				return createPersistenceType();
			case 15:
				return createPersistenceUseType();
			case 16:
				return createPoolType();
			case 17:
				return createReferenceDescriptorType();
			case 18:
				return createResourceDescriptionType();
			case 19:
				return createResourceEnvDescriptionType();
			case 20:
				return createSecurityPermissionType();
			case 21:
				return createSecurityRoleAssignmentType();
			case 22:
				return createStatefulSessionCacheType();
			case 23:
				return createStatefulSessionClusteringType();
			case 24:
				return createStatefulSessionDescriptorType();
			case 25:
				return createStatelessClusteringType();
			case 26:
				return createStatelessSessionDescriptorType();
			case 27:
				return createTransactionDescriptorType();
			case 28:
				return createTransactionIsolationType();
			case 29:
				return createTransportRequirementsType();
			case 30:
				return createWeblogicEjbJarType();
			case 31:
				return createWeblogicEnterpriseBeanType();
			// Any ID outside 0..31, negative or 32 and above, ends here. A null eClass never gets
			// this far, because the getClassifierID call above throws a NullPointerException
			// first.
			default:
				// The message names the class through eClass.getName(), so a bad request can be
				// traced to its EClass rather than to a bare number.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed method makes a new object on every call and caches nothing, so two calls never
	 * return the same instance and callers own what they receive.
	 */
	public DocumentRoot createDocumentRoot() {
		// The local variable has the Impl type, but the method returns only the interface, so
		// callers see just the model interface's operations.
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

	/**
	 * Entity cache references and entity caches are separate types with separate IDs, 3 and 4,
	 * each with its own Impl class.
	 */
	public EntityCacheRefType createEntityCacheRefType() {
		EntityCacheRefTypeImpl entityCacheRefType = new EntityCacheRefTypeImpl();
		return entityCacheRefType;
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

	public GlobalRoleType createGlobalRoleType() {
		GlobalRoleTypeImpl globalRoleType = new GlobalRoleTypeImpl();
		return globalRoleType;
	}

	public IdempotentMethodsType createIdempotentMethodsType() {
		IdempotentMethodsTypeImpl idempotentMethodsType = new IdempotentMethodsTypeImpl();
		return idempotentMethodsType;
	}

	public IiopSecurityDescriptorType createIiopSecurityDescriptorType() {
		IiopSecurityDescriptorTypeImpl iiopSecurityDescriptorType = new IiopSecurityDescriptorTypeImpl();
		return iiopSecurityDescriptorType;
	}

	public InvalidationTargetType createInvalidationTargetType() {
		InvalidationTargetTypeImpl invalidationTargetType = new InvalidationTargetTypeImpl();
		return invalidationTargetType;
	}

	public MessageDrivenDescriptorType createMessageDrivenDescriptorType() {
		MessageDrivenDescriptorTypeImpl messageDrivenDescriptorType = new MessageDrivenDescriptorTypeImpl();
		return messageDrivenDescriptorType;
	}

	public MethodParamsType createMethodParamsType() {
		MethodParamsTypeImpl methodParamsType = new MethodParamsTypeImpl();
		return methodParamsType;
	}

	/**
	 * The same pattern holds for method descriptions: createMethodType, at ID 13, and
	 * createMethodParamsType, at ID 12, each return a new, separate object.
	 */
	public MethodType createMethodType() {
		MethodTypeImpl methodType = new MethodTypeImpl();
		return methodType;
	}

	public PersistenceType createPersistenceType() {
		PersistenceTypeImpl persistenceType = new PersistenceTypeImpl();
		return persistenceType;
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

	public SecurityPermissionType createSecurityPermissionType() {
		SecurityPermissionTypeImpl securityPermissionType = new SecurityPermissionTypeImpl();
		return securityPermissionType;
	}

	/**
	 * Security role assignments are created here; WeblogicEjbJarTypeImpl keeps such objects in a
	 * containment list of its own.
	 */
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
	 * The transaction isolation objects made here are the element type of WeblogicEjbJarTypeImpl's
	 * transaction isolation list.
	 */
	public TransactionIsolationType createTransactionIsolationType() {
		TransactionIsolationTypeImpl transactionIsolationType = new TransactionIsolationTypeImpl();
		return transactionIsolationType;
	}

	public TransportRequirementsType createTransportRequirementsType() {
		TransportRequirementsTypeImpl transportRequirementsType = new TransportRequirementsTypeImpl();
		return transportRequirementsType;
	}

	/**
	 * WeblogicEjbJarTypeImpl has a protected constructor, which this factory can reach because it
	 * shares that class's package; code outside the package has to obtain instances through this
	 * method or through create with ID 30.
	 */
	public WeblogicEjbJarType createWeblogicEjbJarType() {
		WeblogicEjbJarTypeImpl weblogicEjbJarType = new WeblogicEjbJarTypeImpl();
		return weblogicEjbJarType;
	}

	/**
	 * Enterprise bean entries, at ID 31, are the element type of the jar type's enterprise bean
	 * containment list.
	 */
	public WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType() {
		WeblogicEnterpriseBeanTypeImpl weblogicEnterpriseBeanType = new WeblogicEnterpriseBeanTypeImpl();
		return weblogicEnterpriseBeanType;
	}

	/**
	 * This casts whatever getEPackage returns. A null package gives null, and a package object
	 * that does not implement Weblogic700EjbJarPackage throws ClassCastException.
	 */
	public Weblogic700EjbJarPackage getWeblogic700EjbJarPackage() {
		return (Weblogic700EjbJarPackage) getEPackage();
	}

	/**
	 * This method is static and reads the interface's eINSTANCE field directly, so it works
	 * without a factory instance and does not consult the package held by any factory object.
	 */
	public static Weblogic700EjbJarPackage getPackage() {
		return Weblogic700EjbJarPackage.eINSTANCE;
	}

} //Weblogic700EjbJarFactoryImpl
