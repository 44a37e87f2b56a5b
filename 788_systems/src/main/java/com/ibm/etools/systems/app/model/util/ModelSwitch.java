/*
 * Dispatches on an object's EClass to a typed case method that subclasses override. Only classes
 * in the core package reach a case method directly. A class from another package climbs its first
 * supertype until it reaches a core class, or falls to defaultCase when the chain ends.
 */
package com.ibm.etools.systems.app.model.util;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Switch over the core model's classes: doSwitch calls the case method of the object's class,
 * then, while the answer is null, of its supertypes, and finally defaultCase.
 */
public class ModelSwitch {

	/**
	 * Shared by all instances and set on first construction; doSwitch compares against it by
	 * identity.
	 */
	protected static ModelPackage modelPackage;

	public ModelSwitch() {
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed: a class whose first supertype is Artifact ends
			// in caseArtifact, while one that lists Artifact second never reaches that case.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ModelPackage.RELATIONSHIP: {
				Relationship relationship = (Relationship)theEObject;
				Object result = caseRelationship(relationship);
				// A null from the case method goes to defaultCase; no other case of this switch is
				// tried.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.ARTIFACT: {
				Artifact artifact = (Artifact)theEObject;
				Object result = caseArtifact(artifact);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.APPLICATION_MODEL: {
				ApplicationModel applicationModel = (ApplicationModel)theEObject;
				Object result = caseApplicationModel(applicationModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Every case answers null here, so a switch that overrides nothing returns null for any
	 * object.
	 */
	public Object caseRelationship(Relationship object) {
		return null;
	}

	public Object caseArtifact(Artifact object) {
		return null;
	}

	public Object caseApplicationModel(ApplicationModel object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}

} //ModelSwitch
