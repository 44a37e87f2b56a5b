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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage
 * @generated
 */
public class Weblogic810EjbJarSwitch
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static Weblogic810EjbJarPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Weblogic810EjbJarSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = Weblogic810EjbJarPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case 0:
      {
        DocumentRoot documentRoot = (DocumentRoot)theEObject;
        Object result = caseDocumentRoot(documentRoot);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1:
      {
        EjbLocalReferenceDescriptionType ejbLocalReferenceDescriptionType = (EjbLocalReferenceDescriptionType)theEObject;
        Object result = caseEjbLocalReferenceDescriptionType(ejbLocalReferenceDescriptionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2:
      {
        EjbReferenceDescriptionType ejbReferenceDescriptionType = (EjbReferenceDescriptionType)theEObject;
        Object result = caseEjbReferenceDescriptionType(ejbReferenceDescriptionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3:
      {
        EntityCacheRefType entityCacheRefType = (EntityCacheRefType)theEObject;
        Object result = caseEntityCacheRefType(entityCacheRefType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4:
      {
        EntityCacheType entityCacheType = (EntityCacheType)theEObject;
        Object result = caseEntityCacheType(entityCacheType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5:
      {
        EntityClusteringType entityClusteringType = (EntityClusteringType)theEObject;
        Object result = caseEntityClusteringType(entityClusteringType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6:
      {
        EntityDescriptorType entityDescriptorType = (EntityDescriptorType)theEObject;
        Object result = caseEntityDescriptorType(entityDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7:
      {
        ExternallyDefinedType externallyDefinedType = (ExternallyDefinedType)theEObject;
        Object result = caseExternallyDefinedType(externallyDefinedType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8:
      {
        GlobalRoleType globalRoleType = (GlobalRoleType)theEObject;
        Object result = caseGlobalRoleType(globalRoleType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9:
      {
        IdempotentMethodsType idempotentMethodsType = (IdempotentMethodsType)theEObject;
        Object result = caseIdempotentMethodsType(idempotentMethodsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 10:
      {
        IiopSecurityDescriptorType iiopSecurityDescriptorType = (IiopSecurityDescriptorType)theEObject;
        Object result = caseIiopSecurityDescriptorType(iiopSecurityDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 11:
      {
        InvalidationTargetType invalidationTargetType = (InvalidationTargetType)theEObject;
        Object result = caseInvalidationTargetType(invalidationTargetType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 12:
      {
        MessageDrivenDescriptorType messageDrivenDescriptorType = (MessageDrivenDescriptorType)theEObject;
        Object result = caseMessageDrivenDescriptorType(messageDrivenDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 13:
      {
        MethodParamsType methodParamsType = (MethodParamsType)theEObject;
        Object result = caseMethodParamsType(methodParamsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 14:
      {
        MethodType methodType = (MethodType)theEObject;
        Object result = caseMethodType(methodType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 15:
      {
        PersistenceType persistenceType = (PersistenceType)theEObject;
        Object result = casePersistenceType(persistenceType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 16:
      {
        PersistenceUseType persistenceUseType = (PersistenceUseType)theEObject;
        Object result = casePersistenceUseType(persistenceUseType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 17:
      {
        PoolType poolType = (PoolType)theEObject;
        Object result = casePoolType(poolType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 18:
      {
        ReferenceDescriptorType referenceDescriptorType = (ReferenceDescriptorType)theEObject;
        Object result = caseReferenceDescriptorType(referenceDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 19:
      {
        ResourceDescriptionType resourceDescriptionType = (ResourceDescriptionType)theEObject;
        Object result = caseResourceDescriptionType(resourceDescriptionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 20:
      {
        ResourceEnvDescriptionType resourceEnvDescriptionType = (ResourceEnvDescriptionType)theEObject;
        Object result = caseResourceEnvDescriptionType(resourceEnvDescriptionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 21:
      {
        RunAsRoleAssignmentType runAsRoleAssignmentType = (RunAsRoleAssignmentType)theEObject;
        Object result = caseRunAsRoleAssignmentType(runAsRoleAssignmentType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 22:
      {
        SecurityPermissionType securityPermissionType = (SecurityPermissionType)theEObject;
        Object result = caseSecurityPermissionType(securityPermissionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 23:
      {
        SecurityRoleAssignmentType securityRoleAssignmentType = (SecurityRoleAssignmentType)theEObject;
        Object result = caseSecurityRoleAssignmentType(securityRoleAssignmentType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 24:
      {
        StatefulSessionCacheType statefulSessionCacheType = (StatefulSessionCacheType)theEObject;
        Object result = caseStatefulSessionCacheType(statefulSessionCacheType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 25:
      {
        StatefulSessionClusteringType statefulSessionClusteringType = (StatefulSessionClusteringType)theEObject;
        Object result = caseStatefulSessionClusteringType(statefulSessionClusteringType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 26:
      {
        StatefulSessionDescriptorType statefulSessionDescriptorType = (StatefulSessionDescriptorType)theEObject;
        Object result = caseStatefulSessionDescriptorType(statefulSessionDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 27:
      {
        StatelessClusteringType statelessClusteringType = (StatelessClusteringType)theEObject;
        Object result = caseStatelessClusteringType(statelessClusteringType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 28:
      {
        StatelessSessionDescriptorType statelessSessionDescriptorType = (StatelessSessionDescriptorType)theEObject;
        Object result = caseStatelessSessionDescriptorType(statelessSessionDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 29:
      {
        TransactionDescriptorType transactionDescriptorType = (TransactionDescriptorType)theEObject;
        Object result = caseTransactionDescriptorType(transactionDescriptorType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 30:
      {
        TransactionIsolationType transactionIsolationType = (TransactionIsolationType)theEObject;
        Object result = caseTransactionIsolationType(transactionIsolationType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 31:
      {
        TransportRequirementsType transportRequirementsType = (TransportRequirementsType)theEObject;
        Object result = caseTransportRequirementsType(transportRequirementsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 32:
      {
        WeblogicEjbJarType weblogicEjbJarType = (WeblogicEjbJarType)theEObject;
        Object result = caseWeblogicEjbJarType(weblogicEjbJarType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 33:
      {
        WeblogicEnterpriseBeanType weblogicEnterpriseBeanType = (WeblogicEnterpriseBeanType)theEObject;
        Object result = caseWeblogicEnterpriseBeanType(weblogicEnterpriseBeanType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseDocumentRoot(DocumentRoot object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Ejb Local Reference Description Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Ejb Local Reference Description Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Entity Cache Ref Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Entity Cache Ref Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEntityCacheRefType(EntityCacheRefType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Entity Cache Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Entity Cache Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEntityCacheType(EntityCacheType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Entity Clustering Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Entity Clustering Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEntityClusteringType(EntityClusteringType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Entity Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Entity Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseEntityDescriptorType(EntityDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Externally Defined Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Externally Defined Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseExternallyDefinedType(ExternallyDefinedType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Global Role Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Global Role Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseGlobalRoleType(GlobalRoleType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Idempotent Methods Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Idempotent Methods Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIdempotentMethodsType(IdempotentMethodsType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Iiop Security Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Iiop Security Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIiopSecurityDescriptorType(IiopSecurityDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Invalidation Target Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Invalidation Target Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseInvalidationTargetType(InvalidationTargetType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Message Driven Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Message Driven Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseMessageDrivenDescriptorType(MessageDrivenDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Method Params Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Method Params Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseMethodParamsType(MethodParamsType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Method Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Method Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseMethodType(MethodType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Persistence Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Persistence Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object casePersistenceType(PersistenceType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Persistence Use Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Persistence Use Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object casePersistenceUseType(PersistenceUseType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Pool Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Pool Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object casePoolType(PoolType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseReferenceDescriptorType(ReferenceDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseResourceDescriptionType(ResourceDescriptionType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Resource Env Description Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Resource Env Description Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Run As Role Assignment Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Run As Role Assignment Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseRunAsRoleAssignmentType(RunAsRoleAssignmentType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Security Permission Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Security Permission Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseSecurityPermissionType(SecurityPermissionType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Stateful Session Cache Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Stateful Session Cache Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseStatefulSessionCacheType(StatefulSessionCacheType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Stateful Session Clustering Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Stateful Session Clustering Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseStatefulSessionClusteringType(StatefulSessionClusteringType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Stateful Session Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Stateful Session Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseStatefulSessionDescriptorType(StatefulSessionDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Stateless Clustering Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Stateless Clustering Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseStatelessClusteringType(StatelessClusteringType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Stateless Session Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Stateless Session Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseStatelessSessionDescriptorType(StatelessSessionDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Transaction Descriptor Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Transaction Descriptor Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseTransactionDescriptorType(TransactionDescriptorType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Transaction Isolation Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Transaction Isolation Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseTransactionIsolationType(TransactionIsolationType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Transport Requirements Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Transport Requirements Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseTransportRequirementsType(TransportRequirementsType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Weblogic Ejb Jar Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Weblogic Ejb Jar Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseWeblogicEjbJarType(WeblogicEjbJarType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Weblogic Enterprise Bean Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Weblogic Enterprise Bean Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseWeblogicEnterpriseBeanType(WeblogicEnterpriseBeanType object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object defaultCase(EObject object)
  {
    return null;
  }

}
