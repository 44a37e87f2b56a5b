package com.ibm.etools.systems.app.model.src.util;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches on an object's EClass and calls the caseXXX methods from the most specific type to
 * the least. The first result that is not null wins.
 */
public class SrcSwitch {
	/**
	 * Copyright notice
	 */
	public static final String copyright = "© Copyright Acme Software 2003, 2006.";


	/**
	 * The cached model package
	 */
	protected static SrcPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public SrcSwitch() {
		// The package is stored in a static field shared by all switches. It is used to tell this
		// package's classes from foreign ones.
		if (modelPackage == null) {
			modelPackage = SrcPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Throws NullPointerException on a null argument.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class from another package, including a subclass of one of ours in another model,
		// climbs its first supertype until it reaches one of our classes. Only the first supertype
		// is followed, so a type reached only through a later supertype is never matched.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case labels are the classifier IDs given in SrcPackageImpl.createPackageContents.
		// The fall-through order inside each case follows the supertypes set in
		// initializePackageContents.
		switch (classifierID) {
			case 0: {
				IncludesRelationship includesRelationship = (IncludesRelationship)theEObject;
				Object result = caseIncludesRelationship(includesRelationship);
				if (result == null) result = caseRelationship(includesRelationship);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				MainEntryPoint mainEntryPoint = (MainEntryPoint)theEObject;
				Object result = caseMainEntryPoint(mainEntryPoint);
				if (result == null) result = caseArtifact(mainEntryPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				SourceContainer sourceContainer = (SourceContainer)theEObject;
				Object result = caseSourceContainer(sourceContainer);
				if (result == null) result = caseArtifact(sourceContainer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				CallableBlock callableBlock = (CallableBlock)theEObject;
				Object result = caseCallableBlock(callableBlock);
				if (result == null) result = caseArtifact(callableBlock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				InvokesRelationship invokesRelationship = (InvokesRelationship)theEObject;
				Object result = caseInvokesRelationship(invokesRelationship);
				if (result == null) result = caseRelationship(invokesRelationship);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				CallableBlockWithSignature callableBlockWithSignature = (CallableBlockWithSignature)theEObject;
				Object result = caseCallableBlockWithSignature(callableBlockWithSignature);
				// This case checks CallableBlockWithSignature, then CallableBlock, then Artifact,
				// then the default, so an override for CallableBlock also covers this subtype.
				if (result == null) result = caseCallableBlock(callableBlockWithSignature);
				if (result == null) result = caseArtifact(callableBlockWithSignature);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				CallsRelationship callsRelationship = (CallsRelationship)theEObject;
				Object result = caseCallsRelationship(callsRelationship);
				if (result == null) result = caseRelationship(callsRelationship);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other ID goes straight to the default case, with no type-specific case tried.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Includes Relationship</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Includes Relationship</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIncludesRelationship(IncludesRelationship object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Main Entry Point</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Main Entry Point</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMainEntryPoint(MainEntryPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Callable Block</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Callable Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCallableBlock(CallableBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Source Container</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Source Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSourceContainer(SourceContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Invokes Relationship</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Invokes Relationship</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInvokesRelationship(InvokesRelationship object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Callable Block With Signature</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Callable Block With Signature</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCallableBlockWithSignature(CallableBlockWithSignature object) {
		return null;
	}

	public Object caseCallsRelationship(CallsRelationship object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Artifact</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Artifact</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseArtifact(Artifact object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Relationship</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Relationship</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseRelationship(Relationship object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //SrcSwitch
