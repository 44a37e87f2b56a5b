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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches a model object to the caseXXX method for its class and returns the first non-null
 * result. Subclasses override only the handlers they need; every handler shown here returns null,
 * so an unextended switch always yields null.
 */
public class Weblogic700EjbJarSwitch {

	/**
	 * The cached model package
	 */
	protected static Weblogic700EjbJarPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public Weblogic700EjbJarSwitch() {
		// The package is cached in a static field shared by all instances, and it is filled on
		// first construction. Two threads constructing at once may both assign it, but both write
		// the same eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = Weblogic700EjbJarPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, because its eClass() is read straight away.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes whose owning package is exactly the cached model package are dispatched by
		// classifier ID. Classes from any other package, such as a subclass defined in another
		// model, fall through to their supertypes instead. This identity check relies on
		// modelPackage having been set by the constructor, so doSwitch must not be reached through
		// a path that skips construction.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// A foreign class is climbed through its first supertype only. Any further supertypes
			// in the list are never visited, so a class that reaches this package only through its
			// second or later supertype ends in defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			// Recursion stops either at a class owned by this package or at a class with no
			// supertypes, which goes to defaultCase. A foreign hierarchy that never reaches this
			// package therefore yields defaultCase's result.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must match the classifier IDs assigned by the model package. If the
		// model's classes are reordered, added or removed, these numbers and casts have to change
		// with them; otherwise the cast in a case throws ClassCastException or calls the wrong
		// caseXXX method.
		switch (classifierID) {
			// Each case tries only the handler for the object's own class and then defaultCase.
			// Handlers for supertypes in this model are never consulted, so overriding a handler
			// for a more general type does not catch its subtypes here.
			case 0: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				// A null from the specific handler means "not handled", so defaultCase decides the
				// result. A handler that really means to return null gets the same outcome as an
				// unhandled type.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				EjbLocalReferenceDescriptionType ejbLocalReferenceDescriptionType = (EjbLocalReferenceDescriptionType)theEObject;
				Object result = caseEjbLocalReferenceDescriptionType(ejbLocalReferenceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				EjbReferenceDescriptionType ejbReferenceDescriptionType = (EjbReferenceDescriptionType)theEObject;
				Object result = caseEjbReferenceDescriptionType(ejbReferenceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				EntityCacheRefType entityCacheRefType = (EntityCacheRefType)theEObject;
				Object result = caseEntityCacheRefType(entityCacheRefType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				EntityCacheType entityCacheType = (EntityCacheType)theEObject;
				Object result = caseEntityCacheType(entityCacheType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				EntityClusteringType entityClusteringType = (EntityClusteringType)theEObject;
				Object result = caseEntityClusteringType(entityClusteringType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				EntityDescriptorType entityDescriptorType = (EntityDescriptorType)theEObject;
				Object result = caseEntityDescriptorType(entityDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				GlobalRoleType globalRoleType = (GlobalRoleType)theEObject;
				Object result = caseGlobalRoleType(globalRoleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				IdempotentMethodsType idempotentMethodsType = (IdempotentMethodsType)theEObject;
				Object result = caseIdempotentMethodsType(idempotentMethodsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				IiopSecurityDescriptorType iiopSecurityDescriptorType = (IiopSecurityDescriptorType)theEObject;
				Object result = caseIiopSecurityDescriptorType(iiopSecurityDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				InvalidationTargetType invalidationTargetType = (InvalidationTargetType)theEObject;
				Object result = caseInvalidationTargetType(invalidationTargetType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				MessageDrivenDescriptorType messageDrivenDescriptorType = (MessageDrivenDescriptorType)theEObject;
				Object result = caseMessageDrivenDescriptorType(messageDrivenDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				MethodParamsType methodParamsType = (MethodParamsType)theEObject;
				Object result = caseMethodParamsType(methodParamsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				MethodType methodType = (MethodType)theEObject;
				Object result = caseMethodType(methodType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				PersistenceType persistenceType = (PersistenceType)theEObject;
				Object result = casePersistenceType(persistenceType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				PersistenceUseType persistenceUseType = (PersistenceUseType)theEObject;
				Object result = casePersistenceUseType(persistenceUseType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				PoolType poolType = (PoolType)theEObject;
				Object result = casePoolType(poolType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				ReferenceDescriptorType referenceDescriptorType = (ReferenceDescriptorType)theEObject;
				Object result = caseReferenceDescriptorType(referenceDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				ResourceDescriptionType resourceDescriptionType = (ResourceDescriptionType)theEObject;
				Object result = caseResourceDescriptionType(resourceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				ResourceEnvDescriptionType resourceEnvDescriptionType = (ResourceEnvDescriptionType)theEObject;
				Object result = caseResourceEnvDescriptionType(resourceEnvDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				SecurityPermissionType securityPermissionType = (SecurityPermissionType)theEObject;
				Object result = caseSecurityPermissionType(securityPermissionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				SecurityRoleAssignmentType securityRoleAssignmentType = (SecurityRoleAssignmentType)theEObject;
				Object result = caseSecurityRoleAssignmentType(securityRoleAssignmentType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				StatefulSessionCacheType statefulSessionCacheType = (StatefulSessionCacheType)theEObject;
				Object result = caseStatefulSessionCacheType(statefulSessionCacheType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				StatefulSessionClusteringType statefulSessionClusteringType = (StatefulSessionClusteringType)theEObject;
				Object result = caseStatefulSessionClusteringType(statefulSessionClusteringType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				StatefulSessionDescriptorType statefulSessionDescriptorType = (StatefulSessionDescriptorType)theEObject;
				Object result = caseStatefulSessionDescriptorType(statefulSessionDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				StatelessClusteringType statelessClusteringType = (StatelessClusteringType)theEObject;
				Object result = caseStatelessClusteringType(statelessClusteringType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26: {
				StatelessSessionDescriptorType statelessSessionDescriptorType = (StatelessSessionDescriptorType)theEObject;
				Object result = caseStatelessSessionDescriptorType(statelessSessionDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				TransactionDescriptorType transactionDescriptorType = (TransactionDescriptorType)theEObject;
				Object result = caseTransactionDescriptorType(transactionDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				TransactionIsolationType transactionIsolationType = (TransactionIsolationType)theEObject;
				Object result = caseTransactionIsolationType(transactionIsolationType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				TransportRequirementsType transportRequirementsType = (TransportRequirementsType)theEObject;
				Object result = caseTransportRequirementsType(transportRequirementsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				WeblogicEjbJarType weblogicEjbJarType = (WeblogicEjbJarType)theEObject;
				Object result = caseWeblogicEjbJarType(weblogicEjbJarType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				WeblogicEnterpriseBeanType weblogicEnterpriseBeanType = (WeblogicEnterpriseBeanType)theEObject;
				Object result = caseWeblogicEnterpriseBeanType(weblogicEnterpriseBeanType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Classifier IDs outside 0 to 31, including those of data types or enums in the
			// package, go straight to defaultCase without any cast.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseDocumentRoot(DocumentRoot object) {
		// Returning null here, as every handler in this class does, lets control pass to
		// defaultCase. Overrides should return a non-null value to claim the object.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ejb Local Reference Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEjbLocalReferenceDescriptionType(EjbLocalReferenceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Cache Ref Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEntityCacheRefType(EntityCacheRefType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Cache Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEntityCacheType(EntityCacheType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Clustering Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEntityClusteringType(EntityClusteringType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseEntityDescriptorType(EntityDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Global Role Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseGlobalRoleType(GlobalRoleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Idempotent Methods Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIdempotentMethodsType(IdempotentMethodsType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Iiop Security Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIiopSecurityDescriptorType(IiopSecurityDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Invalidation Target Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseInvalidationTargetType(InvalidationTargetType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message Driven Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMessageDrivenDescriptorType(MessageDrivenDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Method Params Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMethodParamsType(MethodParamsType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Method Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMethodType(MethodType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Persistence Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object casePersistenceType(PersistenceType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Persistence Use Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object casePersistenceUseType(PersistenceUseType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Pool Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object casePoolType(PoolType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseResourceDescriptionType(ResourceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Env Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Security Permission Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseSecurityPermissionType(SecurityPermissionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Cache Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatefulSessionCacheType(StatefulSessionCacheType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Clustering Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatefulSessionClusteringType(StatefulSessionClusteringType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stateful Session Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatefulSessionDescriptorType(StatefulSessionDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stateless Clustering Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatelessClusteringType(StatelessClusteringType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stateless Session Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatelessSessionDescriptorType(StatelessSessionDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Transaction Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseTransactionDescriptorType(TransactionDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Transaction Isolation Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseTransactionIsolationType(TransactionIsolationType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Transport Requirements Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseTransportRequirementsType(TransportRequirementsType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Weblogic Ejb Jar Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseWeblogicEjbJarType(WeblogicEjbJarType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Weblogic Enterprise Bean Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseWeblogicEnterpriseBeanType(WeblogicEnterpriseBeanType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 */
	public Object defaultCase(EObject object) {
		// This is the final fallback for unhandled or foreign types, and whatever it returns is
		// the result of doSwitch. Its null means callers of an unextended switch must be ready for
		// null.
		return null;
	}

}
