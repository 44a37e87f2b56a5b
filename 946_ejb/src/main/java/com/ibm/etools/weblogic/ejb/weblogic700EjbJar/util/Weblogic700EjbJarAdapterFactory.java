package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util;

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
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter for each model object.
 * <!-- end-user-doc -->
 * @see Weblogic700EjbJarPackage
 * @generated
 */
public class Weblogic700EjbJarAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */		  
	protected static Weblogic700EjbJarPackage modelPackage;
	   
	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */		   
	public Weblogic700EjbJarAdapterFactory()
	{
		if (modelPackage == null)
		{
		  modelPackage = Weblogic700EjbJarPackage.eINSTANCE;
		}
	}
	   
	/**
	   * Returns whether this factory is applicable for the type of the object.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return whether this factory is applicable for the type of the object.
	   * @generated
	   */		  
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
		  return true;
		}
		if (object instanceof EObject)
		{
		  return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}
	  
	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */		  
	protected Weblogic700EjbJarSwitch modelSwitch =
		new Weblogic700EjbJarSwitch()
	{
	    public Object caseDocumentRoot(DocumentRoot object)
	    {
	    	return createDocumentRootAdapter();
		}
	    public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object)
	    {
	    	return createEjbLocalReferenceDescriptionTypeAdapter();
		}
	    public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object)
	    {
	    	return createEjbReferenceDescriptionTypeAdapter();
		}
	    public Object caseEntityCacheRefType(EntityCacheRefType object)
	    {
	    	return createEntityCacheRefTypeAdapter();
		}
	    public Object caseEntityCacheType(EntityCacheType object)
	    {
	    	return createEntityCacheTypeAdapter();
		}
	    public Object caseEntityClusteringType(EntityClusteringType object)
	    {
	    	return createEntityClusteringTypeAdapter();
		}
	    public Object caseEntityDescriptorType(EntityDescriptorType object)
	    {
	    	return createEntityDescriptorTypeAdapter();
		}
	    public Object caseGlobalRoleType(GlobalRoleType object)
	    {
	    	return createGlobalRoleTypeAdapter();
		}
	    public Object caseIdempotentMethodsType(IdempotentMethodsType object)
	    {
	    	return createIdempotentMethodsTypeAdapter();
		}
	    public Object caseIiopSecurityDescriptorType(IiopSecurityDescriptorType object)
	    {
	    	return createIiopSecurityDescriptorTypeAdapter();
		}
	    public Object caseInvalidationTargetType(InvalidationTargetType object)
	    {
	    	return createInvalidationTargetTypeAdapter();
		}
	    public Object caseMessageDrivenDescriptorType(MessageDrivenDescriptorType object)
	    {
	    	return createMessageDrivenDescriptorTypeAdapter();
		}
	    public Object caseMethodParamsType(MethodParamsType object)
	    {
	    	return createMethodParamsTypeAdapter();
		}
	    public Object caseMethodType(MethodType object)
	    {
	    	return createMethodTypeAdapter();
		}
	    public Object casePersistenceType(PersistenceType object)
	    {
	    	return createPersistenceTypeAdapter();
		}
	    public Object casePersistenceUseType(PersistenceUseType object)
	    {
	    	return createPersistenceUseTypeAdapter();
		}
	    public Object casePoolType(PoolType object)
	    {
	    	return createPoolTypeAdapter();
		}
	    public Object caseReferenceDescriptorType(ReferenceDescriptorType object)
	    {
	    	return createReferenceDescriptorTypeAdapter();
		}
	    public Object caseResourceDescriptionType(ResourceDescriptionType object)
	    {
	    	return createResourceDescriptionTypeAdapter();
		}
	    public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object)
	    {
	    	return createResourceEnvDescriptionTypeAdapter();
		}
	    public Object caseSecurityPermissionType(SecurityPermissionType object)
	    {
	    	return createSecurityPermissionTypeAdapter();
		}
	    public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object)
	    {
	    	return createSecurityRoleAssignmentTypeAdapter();
		}
	    public Object caseStatefulSessionCacheType(StatefulSessionCacheType object)
	    {
	    	return createStatefulSessionCacheTypeAdapter();
		}
	    public Object caseStatefulSessionClusteringType(StatefulSessionClusteringType object)
	    {
	    	return createStatefulSessionClusteringTypeAdapter();
		}
	    public Object caseStatefulSessionDescriptorType(StatefulSessionDescriptorType object)
	    {
	    	return createStatefulSessionDescriptorTypeAdapter();
		}
	    public Object caseStatelessClusteringType(StatelessClusteringType object)
	    {
	    	return createStatelessClusteringTypeAdapter();
		}
	    public Object caseStatelessSessionDescriptorType(StatelessSessionDescriptorType object)
	    {
	    	return createStatelessSessionDescriptorTypeAdapter();
		}
	    public Object caseTransactionDescriptorType(TransactionDescriptorType object)
	    {
	    	return createTransactionDescriptorTypeAdapter();
		}
	    public Object caseTransactionIsolationType(TransactionIsolationType object)
	    {
	    	return createTransactionIsolationTypeAdapter();
		}
	    public Object caseTransportRequirementsType(TransportRequirementsType object)
	    {
	    	return createTransportRequirementsTypeAdapter();
		}
	    public Object caseWeblogicEjbJarType(WeblogicEjbJarType object)
	    {
	    	return createWeblogicEjbJarTypeAdapter();
		}
	    public Object caseWeblogicEnterpriseBeanType(WeblogicEnterpriseBeanType object)
	    {
	    	return createWeblogicEnterpriseBeanTypeAdapter();
		}
		public Object defaultCase(EObject object)
	    {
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
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType <em>Ejb Local Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbLocalReferenceDescriptionTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbReferenceDescriptionTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType <em>Entity Cache Ref Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType
	 * @generated
	 */
	public Adapter createEntityCacheRefTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType <em>Entity Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType
	 * @generated
	 */
	public Adapter createEntityCacheTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType <em>Entity Clustering Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType
	 * @generated
	 */
	public Adapter createEntityClusteringTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType <em>Entity Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType
	 * @generated
	 */
	public Adapter createEntityDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType <em>Global Role Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType
	 * @generated
	 */
	public Adapter createGlobalRoleTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType <em>Idempotent Methods Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType
	 * @generated
	 */
	public Adapter createIdempotentMethodsTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType <em>Iiop Security Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType
	 * @generated
	 */
	public Adapter createIiopSecurityDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType <em>Invalidation Target Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType
	 * @generated
	 */
	public Adapter createInvalidationTargetTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType <em>Message Driven Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType
	 * @generated
	 */
	public Adapter createMessageDrivenDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType <em>Method Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType
	 * @generated
	 */
	public Adapter createMethodParamsTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType <em>Method Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType
	 * @generated
	 */
	public Adapter createMethodTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType <em>Persistence Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType
	 * @generated
	 */
	public Adapter createPersistenceTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType <em>Persistence Use Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType
	 * @generated
	 */
	public Adapter createPersistenceUseTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType <em>Pool Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType
	 * @generated
	 */
	public Adapter createPoolTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType <em>Reference Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType
	 * @generated
	 */
	public Adapter createReferenceDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType <em>Resource Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType
	 * @generated
	 */
	public Adapter createResourceDescriptionTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceEnvDescriptionType <em>Resource Env Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceEnvDescriptionType
	 * @generated
	 */
	public Adapter createResourceEnvDescriptionTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType <em>Security Permission Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType
	 * @generated
	 */
	public Adapter createSecurityPermissionTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType
	 * @generated
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType <em>Stateful Session Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType
	 * @generated
	 */
	public Adapter createStatefulSessionCacheTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType <em>Stateful Session Clustering Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType
	 * @generated
	 */
	public Adapter createStatefulSessionClusteringTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType <em>Stateful Session Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType
	 * @generated
	 */
	public Adapter createStatefulSessionDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType <em>Stateless Clustering Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType
	 * @generated
	 */
	public Adapter createStatelessClusteringTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType <em>Stateless Session Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType
	 * @generated
	 */
	public Adapter createStatelessSessionDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType <em>Transaction Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType
	 * @generated
	 */
	public Adapter createTransactionDescriptorTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType <em>Transaction Isolation Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType
	 * @generated
	 */
	public Adapter createTransactionIsolationTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType <em>Transport Requirements Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType
	 * @generated
	 */
	public Adapter createTransportRequirementsTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType
	 * @generated
	 */
	public Adapter createWeblogicEjbJarTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType <em>Enterprise Bean Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType
	 * @generated
	 */
	public Adapter createWeblogicEnterpriseBeanTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
