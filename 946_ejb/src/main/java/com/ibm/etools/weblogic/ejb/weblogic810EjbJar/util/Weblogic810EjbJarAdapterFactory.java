package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage
 * @generated
 */
public class Weblogic810EjbJarAdapterFactory extends AdapterFactoryImpl {
	/**
	  * The cached model package
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated NOT
	  */
	protected static Weblogic810EjbJarPackage modelPackage;

	/**
	  * Creates an instance of the adapter factory.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated NOT
	  */
	public Weblogic810EjbJarAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = Weblogic810EjbJarPackage.eINSTANCE;
		}
	}

	/**
	  * Returns whether this factory is applicable for the type of the object.
	  * <!-- begin-user-doc -->
	  * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	  * <!-- end-user-doc -->
	  * @return whether this factory is applicable for the type of the object.
	  * @generated
	  */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) return true;
		}
		return false;
	}

	/**
	  * The switch the delegates to the <code>createXXX</code> methods.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated
	  */
	protected Weblogic810EjbJarSwitch modelSwitch =
		new Weblogic810EjbJarSwitch() {
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object) {
				return createEjbLocalReferenceDescriptionTypeAdapter();
			}
			public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
				return createEjbReferenceDescriptionTypeAdapter();
			}
			public Object caseEntityCacheRefType(EntityCacheRefType object) {
				return createEntityCacheRefTypeAdapter();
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
			public Object caseExternallyDefinedType(ExternallyDefinedType object) {
				return createExternallyDefinedTypeAdapter();
			}
			public Object caseGlobalRoleType(GlobalRoleType object) {
				return createGlobalRoleTypeAdapter();
			}
			public Object caseIdempotentMethodsType(IdempotentMethodsType object) {
				return createIdempotentMethodsTypeAdapter();
			}
			public Object caseIiopSecurityDescriptorType(IiopSecurityDescriptorType object) {
				return createIiopSecurityDescriptorTypeAdapter();
			}
			public Object caseInvalidationTargetType(InvalidationTargetType object) {
				return createInvalidationTargetTypeAdapter();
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
			public Object caseRunAsRoleAssignmentType(RunAsRoleAssignmentType object) {
				return createRunAsRoleAssignmentTypeAdapter();
			}
			public Object caseSecurityPermissionType(SecurityPermissionType object) {
				return createSecurityPermissionTypeAdapter();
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
			public Object caseTransportRequirementsType(TransportRequirementsType object) {
				return createTransportRequirementsTypeAdapter();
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
	  * Creates an adapter for the <code>target</code>.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @param target the object to adapt.
	  * @return the adapter for the <code>target</code>.
	  * @generated
	  */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot <em>Document Root</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot
	  * @generated
	  */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType <em>Ejb Local Reference Description Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType
	  * @generated
	  */
	public Adapter createEjbLocalReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType
	  * @generated
	  */
	public Adapter createEjbReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType <em>Entity Cache Ref Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType
	  * @generated
	  */
	public Adapter createEntityCacheRefTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType <em>Entity Cache Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType
	  * @generated
	  */
	public Adapter createEntityCacheTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType <em>Entity Clustering Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType
	  * @generated
	  */
	public Adapter createEntityClusteringTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType <em>Entity Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType
	  * @generated
	  */
	public Adapter createEntityDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType <em>Externally Defined Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType
	  * @generated
	  */
	public Adapter createExternallyDefinedTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType <em>Global Role Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType
	  * @generated
	  */
	public Adapter createGlobalRoleTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType <em>Idempotent Methods Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType
	  * @generated
	  */
	public Adapter createIdempotentMethodsTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType <em>Iiop Security Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType
	  * @generated
	  */
	public Adapter createIiopSecurityDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType <em>Invalidation Target Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType
	  * @generated
	  */
	public Adapter createInvalidationTargetTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType <em>Message Driven Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType
	  * @generated
	  */
	public Adapter createMessageDrivenDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType <em>Method Params Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType
	  * @generated
	  */
	public Adapter createMethodParamsTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType <em>Method Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType
	  * @generated
	  */
	public Adapter createMethodTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType <em>Persistence Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType
	  * @generated
	  */
	public Adapter createPersistenceTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType <em>Persistence Use Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType
	  * @generated
	  */
	public Adapter createPersistenceUseTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType <em>Pool Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType
	  * @generated
	  */
	public Adapter createPoolTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType <em>Reference Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType
	  * @generated
	  */
	public Adapter createReferenceDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType <em>Resource Description Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType
	  * @generated
	  */
	public Adapter createResourceDescriptionTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType <em>Resource Env Description Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType
	  * @generated
	  */
	public Adapter createResourceEnvDescriptionTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType <em>Run As Role Assignment Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType
	  * @generated
	  */
	public Adapter createRunAsRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType <em>Security Permission Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType
	  * @generated
	  */
	public Adapter createSecurityPermissionTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType
	  * @generated
	  */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType <em>Stateful Session Cache Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType
	  * @generated
	  */
	public Adapter createStatefulSessionCacheTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType <em>Stateful Session Clustering Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType
	  * @generated
	  */
	public Adapter createStatefulSessionClusteringTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType <em>Stateful Session Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType
	  * @generated
	  */
	public Adapter createStatefulSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType <em>Stateless Clustering Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType
	  * @generated
	  */
	public Adapter createStatelessClusteringTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType <em>Stateless Session Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType
	  * @generated
	  */
	public Adapter createStatelessSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType <em>Transaction Descriptor Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType
	  * @generated
	  */
	public Adapter createTransactionDescriptorTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType <em>Transaction Isolation Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType
	  * @generated
	  */
	public Adapter createTransactionIsolationTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType <em>Transport Requirements Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType
	  * @generated
	  */
	public Adapter createTransportRequirementsTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType <em>Weblogic Ejb Jar Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType
	  * @generated
	  */
	public Adapter createWeblogicEjbJarTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType <em>Weblogic Enterprise Bean Type</em>}'.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null so that we can easily ignore cases;
	  * it's useful to ignore a case when inheritance will catch all the cases anyway.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType
	  * @generated
	  */
	public Adapter createWeblogicEnterpriseBeanTypeAdapter() {
		return null;
	}

	/**
	  * Creates a new adapter for the default case.
	  * <!-- begin-user-doc -->
	  * This default implementation returns null.
	  * <!-- end-user-doc -->
	  * @return the new adapter.
	  * @generated NOT
	  */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //Weblogic810EjbJarAdapterFactory
