package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util;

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
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage
 * @generated
 */
public class Weblogic600EjbJarAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static Weblogic600EjbJarPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Weblogic600EjbJarAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = Weblogic600EjbJarPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected Weblogic600EjbJarSwitch modelSwitch = new Weblogic600EjbJarSwitch() {
		public Object caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object) {
			return createEjbLocalReferenceDescriptionTypeAdapter();
		}

		public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
			return createEjbReferenceDescriptionTypeAdapter();
		}

		public Object caseEntityCacheType(EntityCacheType object) {
			return createEntityCacheTypeAdapter();
		}

		public Object caseEntityClusteringType(EntityClusteringType object) {
			return createEntityClusteringTypeAdapter();
		}

		public Object caseEntityDescriptorType(EntityDescriptorType object) {
			return createEntityDescriptorTypeAdapter();
		}

		public Object caseInvalidationTargetType(InvalidationTargetType object) {
			return createInvalidationTargetTypeAdapter();
		}

		public Object caseLifecycleType(LifecycleType object) {
			return createLifecycleTypeAdapter();
		}

		public Object caseMessageDrivenDescriptorType(MessageDrivenDescriptorType object) {
			return createMessageDrivenDescriptorTypeAdapter();
		}

		public Object caseMethodParamsType(MethodParamsType object) {
			return createMethodParamsTypeAdapter();
		}

		public Object caseMethodType(MethodType object) {
			return createMethodTypeAdapter();
		}

		public Object casePersistenceType(PersistenceType object) {
			return createPersistenceTypeAdapter();
		}

		public Object casePersistenceTypeType(PersistenceTypeType object) {
			return createPersistenceTypeTypeAdapter();
		}

		public Object casePersistenceUseType(PersistenceUseType object) {
			return createPersistenceUseTypeAdapter();
		}

		public Object casePoolType(PoolType object) {
			return createPoolTypeAdapter();
		}

		public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
			return createReferenceDescriptorTypeAdapter();
		}

		public Object caseResourceDescriptionType(ResourceDescriptionType object) {
			return createResourceDescriptionTypeAdapter();
		}

		public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
			return createResourceEnvDescriptionTypeAdapter();
		}

		public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
			return createSecurityRoleAssignmentTypeAdapter();
		}

		public Object caseStatefulSessionCacheType(StatefulSessionCacheType object) {
			return createStatefulSessionCacheTypeAdapter();
		}

		public Object caseStatefulSessionClusteringType(StatefulSessionClusteringType object) {
			return createStatefulSessionClusteringTypeAdapter();
		}

		public Object caseStatefulSessionDescriptorType(StatefulSessionDescriptorType object) {
			return createStatefulSessionDescriptorTypeAdapter();
		}

		public Object caseStatelessClusteringType(StatelessClusteringType object) {
			return createStatelessClusteringTypeAdapter();
		}

		public Object caseStatelessSessionDescriptorType(StatelessSessionDescriptorType object) {
			return createStatelessSessionDescriptorTypeAdapter();
		}

		public Object caseTransactionDescriptorType(TransactionDescriptorType object) {
			return createTransactionDescriptorTypeAdapter();
		}

		public Object caseTransactionIsolationType(TransactionIsolationType object) {
			return createTransactionIsolationTypeAdapter();
		}

		public Object caseWeblogicEjbJarType(WeblogicEjbJarType object) {
			return createWeblogicEjbJarTypeAdapter();
		}

		public Object caseWeblogicEnterpriseBeanType(WeblogicEnterpriseBeanType object) {
			return createWeblogicEnterpriseBeanTypeAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot <em>Document Root</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType <em>Ejb
	 * Local Reference Description Type</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbLocalReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType <em>Ejb
	 * Reference Description Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType <em>Entity
	 * Cache Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType
	 * @generated
	 */
	public Adapter createEntityCacheTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType
	 * <em>Entity Clustering Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType
	 * @generated
	 */
	public Adapter createEntityClusteringTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType <em>Entity
	 * Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType
	 * @generated
	 */
	public Adapter createEntityDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType <em>Invalidation
	 * Target Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType
	 * @generated
	 */
	public Adapter createInvalidationTargetTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType <em>Lifecycle
	 * Type</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType
	 * @generated
	 */
	public Adapter createLifecycleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType <em>Message
	 * Driven Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType
	 * @generated
	 */
	public Adapter createMessageDrivenDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType <em>Method Params
	 * Type</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType
	 * @generated
	 */
	public Adapter createMethodParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType <em>Method Type</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType
	 * @generated
	 */
	public Adapter createMethodTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType <em>Persistence
	 * Type</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType
	 * @generated
	 */
	public Adapter createPersistenceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType <em>Persistence
	 * Type Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType
	 * @generated
	 */
	public Adapter createPersistenceTypeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType <em>Persistence
	 * Use Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType
	 * @generated
	 */
	public Adapter createPersistenceUseTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType <em>Pool Type</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType
	 * @generated
	 */
	public Adapter createPoolTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType <em>Reference
	 * Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType
	 * @generated
	 */
	public Adapter createReferenceDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType <em>Resource
	 * Description Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType
	 * @generated
	 */
	public Adapter createResourceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType <em>Resource
	 * Env Description Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType
	 * @generated
	 */
	public Adapter createResourceEnvDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType <em>Security
	 * Role Assignment Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType
	 * @generated
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType <em>Stateful
	 * Session Cache Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType
	 * @generated
	 */
	public Adapter createStatefulSessionCacheTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType
	 * <em>Stateful Session Clustering Type</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType
	 * @generated
	 */
	public Adapter createStatefulSessionClusteringTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType <em>Stateful
	 * Session Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType
	 * @generated
	 */
	public Adapter createStatefulSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType <em>Stateless
	 * Clustering Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType
	 * @generated
	 */
	public Adapter createStatelessClusteringTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType <em>Stateless
	 * Session Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType
	 * @generated
	 */
	public Adapter createStatelessSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType <em>Transaction
	 * Descriptor Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType
	 * @generated
	 */
	public Adapter createTransactionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType <em>Transaction
	 * Isolation Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType
	 * @generated
	 */
	public Adapter createTransactionIsolationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType <em>Weblogic Ejb
	 * Jar Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType
	 * @generated
	 */
	public Adapter createWeblogicEjbJarTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType <em>Weblogic
	 * Enterprise Bean Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType
	 * @generated
	 */
	public Adapter createWeblogicEnterpriseBeanTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
