package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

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
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Weblogic810EjbJarFactoryImpl extends EFactoryImpl implements Weblogic810EjbJarFactory
{
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case Weblogic810EjbJarPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case Weblogic810EjbJarPackage.EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE: return createEjbLocalReferenceDescriptionType();
      case Weblogic810EjbJarPackage.EJB_REFERENCE_DESCRIPTION_TYPE: return createEjbReferenceDescriptionType();
      case Weblogic810EjbJarPackage.ENTITY_CACHE_REF_TYPE: return createEntityCacheRefType();
      case Weblogic810EjbJarPackage.ENTITY_CACHE_TYPE: return createEntityCacheType();
      case Weblogic810EjbJarPackage.ENTITY_CLUSTERING_TYPE: return createEntityClusteringType();
      case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE: return createEntityDescriptorType();
      case Weblogic810EjbJarPackage.EXTERNALLY_DEFINED_TYPE: return createExternallyDefinedType();
      case Weblogic810EjbJarPackage.GLOBAL_ROLE_TYPE: return createGlobalRoleType();
      case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE: return createIdempotentMethodsType();
      case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE: return createIiopSecurityDescriptorType();
      case Weblogic810EjbJarPackage.INVALIDATION_TARGET_TYPE: return createInvalidationTargetType();
      case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE: return createMessageDrivenDescriptorType();
      case Weblogic810EjbJarPackage.METHOD_PARAMS_TYPE: return createMethodParamsType();
      case Weblogic810EjbJarPackage.METHOD_TYPE: return createMethodType();
      case Weblogic810EjbJarPackage.PERSISTENCE_TYPE: return createPersistenceType();
      case Weblogic810EjbJarPackage.PERSISTENCE_USE_TYPE: return createPersistenceUseType();
      case Weblogic810EjbJarPackage.POOL_TYPE: return createPoolType();
      case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE: return createReferenceDescriptorType();
      case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE: return createResourceDescriptionType();
      case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE: return createResourceEnvDescriptionType();
      case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE: return createRunAsRoleAssignmentType();
      case Weblogic810EjbJarPackage.SECURITY_PERMISSION_TYPE: return createSecurityPermissionType();
      case Weblogic810EjbJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE: return createSecurityRoleAssignmentType();
      case Weblogic810EjbJarPackage.STATEFUL_SESSION_CACHE_TYPE: return createStatefulSessionCacheType();
      case Weblogic810EjbJarPackage.STATEFUL_SESSION_CLUSTERING_TYPE: return createStatefulSessionClusteringType();
      case Weblogic810EjbJarPackage.STATEFUL_SESSION_DESCRIPTOR_TYPE: return createStatefulSessionDescriptorType();
      case Weblogic810EjbJarPackage.STATELESS_CLUSTERING_TYPE: return createStatelessClusteringType();
      case Weblogic810EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE: return createStatelessSessionDescriptorType();
      case Weblogic810EjbJarPackage.TRANSACTION_DESCRIPTOR_TYPE: return createTransactionDescriptorType();
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE: return createTransactionIsolationType();
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE: return createTransportRequirementsType();
      case Weblogic810EjbJarPackage.WEBLOGIC_EJB_JAR_TYPE: return createWeblogicEjbJarType();
      case Weblogic810EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE: return createWeblogicEnterpriseBeanType();
      default:
        throw new IllegalArgumentException(new StringBuffer().append("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
    }
  }

  public DocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  public EjbLocalReferenceDescriptionType createEjbLocalReferenceDescriptionType()
  {
    EjbLocalReferenceDescriptionTypeImpl ejbLocalReferenceDescriptionType = new EjbLocalReferenceDescriptionTypeImpl();
    return ejbLocalReferenceDescriptionType;
  }

  public EjbReferenceDescriptionType createEjbReferenceDescriptionType()
  {
    EjbReferenceDescriptionTypeImpl ejbReferenceDescriptionType = new EjbReferenceDescriptionTypeImpl();
    return ejbReferenceDescriptionType;
  }

  public EntityCacheRefType createEntityCacheRefType()
  {
    EntityCacheRefTypeImpl entityCacheRefType = new EntityCacheRefTypeImpl();
    return entityCacheRefType;
  }

  public EntityCacheType createEntityCacheType()
  {
    EntityCacheTypeImpl entityCacheType = new EntityCacheTypeImpl();
    return entityCacheType;
  }

  public EntityClusteringType createEntityClusteringType()
  {
    EntityClusteringTypeImpl entityClusteringType = new EntityClusteringTypeImpl();
    return entityClusteringType;
  }

  public EntityDescriptorType createEntityDescriptorType()
  {
    EntityDescriptorTypeImpl entityDescriptorType = new EntityDescriptorTypeImpl();
    return entityDescriptorType;
  }

  public ExternallyDefinedType createExternallyDefinedType()
  {
    ExternallyDefinedTypeImpl externallyDefinedType = new ExternallyDefinedTypeImpl();
    return externallyDefinedType;
  }

  public GlobalRoleType createGlobalRoleType()
  {
    GlobalRoleTypeImpl globalRoleType = new GlobalRoleTypeImpl();
    return globalRoleType;
  }

  public IdempotentMethodsType createIdempotentMethodsType()
  {
    IdempotentMethodsTypeImpl idempotentMethodsType = new IdempotentMethodsTypeImpl();
    return idempotentMethodsType;
  }

  public IiopSecurityDescriptorType createIiopSecurityDescriptorType()
  {
    IiopSecurityDescriptorTypeImpl iiopSecurityDescriptorType = new IiopSecurityDescriptorTypeImpl();
    return iiopSecurityDescriptorType;
  }

  public InvalidationTargetType createInvalidationTargetType()
  {
    InvalidationTargetTypeImpl invalidationTargetType = new InvalidationTargetTypeImpl();
    return invalidationTargetType;
  }

  public MessageDrivenDescriptorType createMessageDrivenDescriptorType()
  {
    MessageDrivenDescriptorTypeImpl messageDrivenDescriptorType = new MessageDrivenDescriptorTypeImpl();
    return messageDrivenDescriptorType;
  }

  public MethodParamsType createMethodParamsType()
  {
    MethodParamsTypeImpl methodParamsType = new MethodParamsTypeImpl();
    return methodParamsType;
  }

  public MethodType createMethodType()
  {
    MethodTypeImpl methodType = new MethodTypeImpl();
    return methodType;
  }

  public PersistenceType createPersistenceType()
  {
    PersistenceTypeImpl persistenceType = new PersistenceTypeImpl();
    return persistenceType;
  }

  public PersistenceUseType createPersistenceUseType()
  {
    PersistenceUseTypeImpl persistenceUseType = new PersistenceUseTypeImpl();
    return persistenceUseType;
  }

  public PoolType createPoolType()
  {
    PoolTypeImpl poolType = new PoolTypeImpl();
    return poolType;
  }

  public ReferenceDescriptorType createReferenceDescriptorType()
  {
    ReferenceDescriptorTypeImpl referenceDescriptorType = new ReferenceDescriptorTypeImpl();
    return referenceDescriptorType;
  }

  public ResourceDescriptionType createResourceDescriptionType()
  {
    ResourceDescriptionTypeImpl resourceDescriptionType = new ResourceDescriptionTypeImpl();
    return resourceDescriptionType;
  }

  public ResourceEnvDescriptionType createResourceEnvDescriptionType()
  {
    ResourceEnvDescriptionTypeImpl resourceEnvDescriptionType = new ResourceEnvDescriptionTypeImpl();
    return resourceEnvDescriptionType;
  }

  public RunAsRoleAssignmentType createRunAsRoleAssignmentType()
  {
    RunAsRoleAssignmentTypeImpl runAsRoleAssignmentType = new RunAsRoleAssignmentTypeImpl();
    return runAsRoleAssignmentType;
  }

  public SecurityPermissionType createSecurityPermissionType()
  {
    SecurityPermissionTypeImpl securityPermissionType = new SecurityPermissionTypeImpl();
    return securityPermissionType;
  }

  public SecurityRoleAssignmentType createSecurityRoleAssignmentType()
  {
    SecurityRoleAssignmentTypeImpl securityRoleAssignmentType = new SecurityRoleAssignmentTypeImpl();
    return securityRoleAssignmentType;
  }

  public StatefulSessionCacheType createStatefulSessionCacheType()
  {
    StatefulSessionCacheTypeImpl statefulSessionCacheType = new StatefulSessionCacheTypeImpl();
    return statefulSessionCacheType;
  }

  public StatefulSessionClusteringType createStatefulSessionClusteringType()
  {
    StatefulSessionClusteringTypeImpl statefulSessionClusteringType = new StatefulSessionClusteringTypeImpl();
    return statefulSessionClusteringType;
  }

  public StatefulSessionDescriptorType createStatefulSessionDescriptorType()
  {
    StatefulSessionDescriptorTypeImpl statefulSessionDescriptorType = new StatefulSessionDescriptorTypeImpl();
    return statefulSessionDescriptorType;
  }

  public StatelessClusteringType createStatelessClusteringType()
  {
    StatelessClusteringTypeImpl statelessClusteringType = new StatelessClusteringTypeImpl();
    return statelessClusteringType;
  }

  public StatelessSessionDescriptorType createStatelessSessionDescriptorType()
  {
    StatelessSessionDescriptorTypeImpl statelessSessionDescriptorType = new StatelessSessionDescriptorTypeImpl();
    return statelessSessionDescriptorType;
  }

  public TransactionDescriptorType createTransactionDescriptorType()
  {
    TransactionDescriptorTypeImpl transactionDescriptorType = new TransactionDescriptorTypeImpl();
    return transactionDescriptorType;
  }

  public TransactionIsolationType createTransactionIsolationType()
  {
    TransactionIsolationTypeImpl transactionIsolationType = new TransactionIsolationTypeImpl();
    return transactionIsolationType;
  }

  public TransportRequirementsType createTransportRequirementsType()
  {
    TransportRequirementsTypeImpl transportRequirementsType = new TransportRequirementsTypeImpl();
    return transportRequirementsType;
  }

  public WeblogicEjbJarType createWeblogicEjbJarType()
  {
    WeblogicEjbJarTypeImpl weblogicEjbJarType = new WeblogicEjbJarTypeImpl();
    return weblogicEjbJarType;
  }

  public WeblogicEnterpriseBeanType createWeblogicEnterpriseBeanType()
  {
    WeblogicEnterpriseBeanTypeImpl weblogicEnterpriseBeanType = new WeblogicEnterpriseBeanTypeImpl();
    return weblogicEnterpriseBeanType;
  }

  public Weblogic810EjbJarPackage getWeblogic810EjbJarPackage()
  {
    return (Weblogic810EjbJarPackage)getEPackage();
  }

  public static Weblogic810EjbJarPackage getPackage()
  {
    return Weblogic810EjbJarPackage.eINSTANCE;
  }

} //Weblogic810EjbJarFactoryImpl
