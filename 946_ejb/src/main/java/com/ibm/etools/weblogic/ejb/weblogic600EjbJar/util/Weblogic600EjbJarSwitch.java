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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's classes. It supports the call {@link #doSwitch <code>doSwitch(object)</code>}
 * to invoke the <code>caseXXX</code> method for the class of the object; for classes outside this package the first supertype is tried,
 * and {@link #defaultCase defaultCase} is used when the case method returns null or no case applies. <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage
 */
public class Weblogic600EjbJarSwitch {
    /**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
    protected static Weblogic600EjbJarPackage modelPackage;

    /**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
    public Weblogic600EjbJarSwitch() {
        // The package is looked up once and kept in a static field shared by all instances. Later
        // instances skip the assignment. If two threads race on the first construction, both store
        // the same eINSTANCE, so the outcome is the same.
        if (modelPackage == null) {
            // Touching eINSTANCE here makes sure the package is initialised before any dispatch
            // compares classes against it.
            modelPackage = Weblogic600EjbJarPackage.eINSTANCE;
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the class of the object, falling back to <code>defaultCase</code>; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the result of the <code>caseXXX</code> or <code>defaultCase</code> call.
	 */
    public Object doSwitch(EObject theEObject) {
        // A null argument fails here with a NullPointerException, because eClass() is called on it
        // before any case is tried.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
	 * Calls the <code>caseXXX</code> method for the given class, or for its first supertype if the class is not part of this package;
	 * falls back to <code>defaultCase</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the result of the <code>caseXXX</code> or <code>defaultCase</code> call.
	 */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // Classes owned by this package are matched by identity of their containing package, not
        // by name. A class from another package that happens to share a name still takes the
        // supertype route below.
        if (theEClass.eContainer() == modelPackage) {
            // The classifier ID is only meaningful inside this package, so it is used only after
            // the container check above has passed. The IDs in the switch below must stay in step
            // with the order of classifiers in the package.
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Reached for classes defined outside this package, for example a subclass in another
            // model that extends one of this package's classes.
            List eSuperTypes = theEClass.getESuperTypes();
            // Only the first supertype is followed, one level per recursive call, until a class of
            // this package or a root with no supertypes is met. With several supertypes, the
            // others are never tried, so a class whose first supertype chain avoids this package
            // ends in defaultCase. Example: a foreign class whose supertypes are [X, PoolType],
            // where X has no supertypes, yields defaultCase and never casePoolType.
            return (eSuperTypes.isEmpty()) ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
	 * Calls the <code>caseXXX</code> method for the given classifier ID, falling back to <code>defaultCase</code>; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the result of the <code>caseXXX</code> or <code>defaultCase</code> call.
	 */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // classifier IDs of the model package's classes
        switch (classifierID) {
            // Each case casts to the interface matching its ID. If an ID were reordered without
            // updating these cases, the cast would throw a ClassCastException instead of reaching
            // the wrong case silently. Within this package only the exact class's own case is
            // tried. There is no walk up to supertypes inside the package, so after its own case a
            // class goes straight to defaultCase.
            case 0:
                {
                    // The cast is safe only because classifier ID 0 was produced by this package
                    // for this object's class in the check above.
                    DocumentRoot documentRoot = (DocumentRoot) theEObject;
                    Object result = caseDocumentRoot(documentRoot);
                    // A null from the case method means the case did not handle the object, so
                    // control passes to defaultCase. A case cannot return null as a real result,
                    // because null is always treated as not handled.
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 1:
                {
                    // Same pattern as ID 0: cast by ID, try the specific case, then fall back to
                    // defaultCase on null.
                    EjbLocalReferenceDescriptionType ejbLocalReferenceDescriptionType = (EjbLocalReferenceDescriptionType) theEObject;
                    Object result = caseEjbLocalReferenceDescriptionType(ejbLocalReferenceDescriptionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 2:
                {
                    EjbReferenceDescriptionType ejbReferenceDescriptionType = (EjbReferenceDescriptionType) theEObject;
                    Object result = caseEjbReferenceDescriptionType(ejbReferenceDescriptionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 3:
                {
                    EntityCacheType entityCacheType = (EntityCacheType) theEObject;
                    Object result = caseEntityCacheType(entityCacheType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 4:
                {
                    EntityClusteringType entityClusteringType = (EntityClusteringType) theEObject;
                    Object result = caseEntityClusteringType(entityClusteringType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 5:
                {
                    EntityDescriptorType entityDescriptorType = (EntityDescriptorType) theEObject;
                    Object result = caseEntityDescriptorType(entityDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 6:
                {
                    InvalidationTargetType invalidationTargetType = (InvalidationTargetType) theEObject;
                    Object result = caseInvalidationTargetType(invalidationTargetType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 7:
                {
                    LifecycleType lifecycleType = (LifecycleType) theEObject;
                    Object result = caseLifecycleType(lifecycleType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 8:
                {
                    MessageDrivenDescriptorType messageDrivenDescriptorType = (MessageDrivenDescriptorType) theEObject;
                    Object result = caseMessageDrivenDescriptorType(messageDrivenDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 9:
                {
                    MethodParamsType methodParamsType = (MethodParamsType) theEObject;
                    Object result = caseMethodParamsType(methodParamsType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 10:
                {
                    // IDs run without gaps from 0 to 27. Adding a classifier to the package needs
                    // a matching case here, or its objects fall through to the default branch.
                    MethodType methodType = (MethodType) theEObject;
                    Object result = caseMethodType(methodType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 11:
                {
                    PersistenceType persistenceType = (PersistenceType) theEObject;
                    Object result = casePersistenceType(persistenceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 12:
                {
                    PersistenceTypeType persistenceTypeType = (PersistenceTypeType) theEObject;
                    Object result = casePersistenceTypeType(persistenceTypeType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 13:
                {
                    PersistenceUseType persistenceUseType = (PersistenceUseType) theEObject;
                    Object result = casePersistenceUseType(persistenceUseType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 14:
                {
                    PoolType poolType = (PoolType) theEObject;
                    Object result = casePoolType(poolType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 15:
                {
                    ReferenceDescriptorType referenceDescriptorType = (ReferenceDescriptorType) theEObject;
                    Object result = caseReferenceDescriptorType(referenceDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 16:
                {
                    ResourceDescriptionType resourceDescriptionType = (ResourceDescriptionType) theEObject;
                    Object result = caseResourceDescriptionType(resourceDescriptionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 17:
                {
                    ResourceEnvDescriptionType resourceEnvDescriptionType = (ResourceEnvDescriptionType) theEObject;
                    Object result = caseResourceEnvDescriptionType(resourceEnvDescriptionType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 18:
                {
                    SecurityRoleAssignmentType securityRoleAssignmentType = (SecurityRoleAssignmentType) theEObject;
                    Object result = caseSecurityRoleAssignmentType(securityRoleAssignmentType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 19:
                {
                    StatefulSessionCacheType statefulSessionCacheType = (StatefulSessionCacheType) theEObject;
                    Object result = caseStatefulSessionCacheType(statefulSessionCacheType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 20:
                {
                    StatefulSessionClusteringType statefulSessionClusteringType = (StatefulSessionClusteringType) theEObject;
                    Object result = caseStatefulSessionClusteringType(statefulSessionClusteringType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 21:
                {
                    StatefulSessionDescriptorType statefulSessionDescriptorType = (StatefulSessionDescriptorType) theEObject;
                    Object result = caseStatefulSessionDescriptorType(statefulSessionDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 22:
                {
                    StatelessClusteringType statelessClusteringType = (StatelessClusteringType) theEObject;
                    Object result = caseStatelessClusteringType(statelessClusteringType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 23:
                {
                    StatelessSessionDescriptorType statelessSessionDescriptorType = (StatelessSessionDescriptorType) theEObject;
                    Object result = caseStatelessSessionDescriptorType(statelessSessionDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 24:
                {
                    TransactionDescriptorType transactionDescriptorType = (TransactionDescriptorType) theEObject;
                    Object result = caseTransactionDescriptorType(transactionDescriptorType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 25:
                {
                    TransactionIsolationType transactionIsolationType = (TransactionIsolationType) theEObject;
                    Object result = caseTransactionIsolationType(transactionIsolationType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 26:
                {
                    WeblogicEjbJarType weblogicEjbJarType = (WeblogicEjbJarType) theEObject;
                    Object result = caseWeblogicEjbJarType(weblogicEjbJarType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 27:
                {
                    WeblogicEnterpriseBeanType weblogicEnterpriseBeanType = (WeblogicEnterpriseBeanType) theEObject;
                    Object result = caseWeblogicEnterpriseBeanType(weblogicEnterpriseBeanType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            // Any ID outside 0 to 27 lands here, which only happens if the package holds
            // classifiers this switch does not list. Such objects get only defaultCase.
            default:
                // No supertype fallback is tried for unknown IDs, unlike the foreign-class route
                // in the method above.
                return defaultCase(theEObject);
        }
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'. <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseDocumentRoot(DocumentRoot object) {
        // Returning null keeps the switch going to defaultCase. A subclass overrides this to give
        // Document Root objects a non-null result and stop the switch there.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Ejb Local Reference Description Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ejb Local Reference Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object) {
        // Null here means not handled, so defaultCase decides the result for this type unless a
        // subclass overrides it.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Cache Type</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Cache Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseEntityCacheType(EntityCacheType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Clustering Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Clustering Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseEntityClusteringType(EntityClusteringType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Descriptor Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseEntityDescriptorType(EntityDescriptorType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Invalidation Target Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Invalidation Target Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseInvalidationTargetType(InvalidationTargetType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Lifecycle Type</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Lifecycle Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseLifecycleType(LifecycleType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Message Driven Descriptor Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message Driven Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseMessageDrivenDescriptorType(MessageDrivenDescriptorType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Method Params Type</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method Params Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseMethodParamsType(MethodParamsType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Method Type</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseMethodType(MethodType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Persistence Type</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Persistence Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object casePersistenceType(PersistenceType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Persistence Type Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Persistence Type Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object casePersistenceTypeType(PersistenceTypeType object) {
        // Persistence Type Type has its own classifier ID and its own case. Overriding
        // casePersistenceType does not cover it, and the reverse holds too.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Persistence Use Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Persistence Use Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object casePersistenceUseType(PersistenceUseType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Pool Type</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Pool Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object casePoolType(PoolType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
        // Reference Descriptor Type objects reach only this case and defaultCase. Overriding a
        // case for any other type has no effect on them.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Description Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseResourceDescriptionType(ResourceDescriptionType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Env Description Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource Env Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Cache Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stateful Session Cache Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStatefulSessionCacheType(StatefulSessionCacheType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Clustering Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stateful Session Clustering Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStatefulSessionClusteringType(StatefulSessionClusteringType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Descriptor Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stateful Session Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStatefulSessionDescriptorType(StatefulSessionDescriptorType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Stateless Clustering Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stateless Clustering Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStatelessClusteringType(StatelessClusteringType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Stateless Session Descriptor Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stateless Session Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStatelessSessionDescriptorType(StatelessSessionDescriptorType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Transaction Descriptor Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Transaction Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseTransactionDescriptorType(TransactionDescriptorType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Transaction Isolation Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Transaction Isolation Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseTransactionIsolationType(TransactionIsolationType object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Weblogic Ejb Jar Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Weblogic Ejb Jar Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseWeblogicEjbJarType(WeblogicEjbJarType object) {
        // Null here means not handled, so defaultCase decides the result unless a subclass
        // overrides this method.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Weblogic Enterprise Bean Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Weblogic Enterprise Bean Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseWeblogicEnterpriseBeanType(WeblogicEnterpriseBeanType object) {
        // Null here means not handled, so defaultCase decides the result unless a subclass
        // overrides this method.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object defaultCase(EObject object) {
        // This is the last step of every path through doSwitch. With this base version, doSwitch
        // returns null for every object unless a subclass overrides at least one case or this
        // method. The caller cannot tell "handled with null" from "not handled", since both come
        // back as null.
        return null;
    }
}
