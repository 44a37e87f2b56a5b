/*
 * Dispatches over the iSeries source model by class. doSwitch(EObject) takes the object's EClass
 * and, for a class of another package, climbs first supertypes until it reaches a SrcPackage
 * class. It then runs that class's chain of case methods, from most to least specific, until one
 * returns non-null. Every case method here returns null, so a subclass overrides the ones it needs
 * and gets defaultCase's result for the rest. All instances share the package through one static
 * field.
 */
package com.ibm.etools.iseries.app.model.src.util;

import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.I5OSDataType;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> of the iSeries source model: {@link #doSwitch(EObject)} calls the case
 * method of the object's class, then those of its supertypes, until one answers non-null, then
 * {@link #defaultCase(EObject)}.
 */
public class SrcSwitch {

	/**
	 * The first constructor call sets this field, and later instances share it. doSwitch compares
	 * class containers against it to tell this package's classes from others.
	 */
	protected static SrcPackage modelPackage;

	public SrcSwitch() {
		if (modelPackage == null) {
			modelPackage = SrcPackage.eINSTANCE;
		}
	}

	/**
	 * theEObject must not be null, since its class is read first.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Example: a class from another package whose first supertype is COBOLProcedure is dispatched
	 * as a COBOLProcedure. A class with no supertypes ends at defaultCase.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class of another package climbs its first supertype until it reaches one of ours.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed. An own class reachable only through a later
			// supertype is never found, and the object falls through to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Each case casts once, tries the class's own case, then its supertypes' cases in a fixed
	 * order while the result is still null. The first non-null answer wins, and the remaining
	 * cases are not called.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The fall-through order follows the supertypes SrcPackageImpl gives each class.
		switch (classifierID) {
			// The data type has none of the callable-block supertypes, so only its own case and
			// the default are tried.
			case SrcPackage.I5OS_DATA_TYPE: {
				I5OSDataType i5OSDataType = (I5OSDataType)theEObject;
				Object result = caseI5OSDataType(i5OSDataType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.COBOL_PROCEDURE: {
				COBOLProcedure cobolProcedure = (COBOLProcedure)theEObject;
				Object result = caseCOBOLProcedure(cobolProcedure);
				if (result == null) result = caseCallableBlock(cobolProcedure);
				if (result == null) result = caseArtifact(cobolProcedure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.RPG_SUBROUTINE: {
				RPGSubroutine rpgSubroutine = (RPGSubroutine)theEObject;
				Object result = caseRPGSubroutine(rpgSubroutine);
				if (result == null) result = caseCallableBlock(rpgSubroutine);
				if (result == null) result = caseArtifact(rpgSubroutine);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.RPG_SUBPROCEDURE: {
				RPGSubprocedure rpgSubprocedure = (RPGSubprocedure)theEObject;
				Object result = caseRPGSubprocedure(rpgSubprocedure);
				if (result == null) result = caseCallableBlockWithSignature(rpgSubprocedure);
				if (result == null) result = caseCallableBlock(rpgSubprocedure);
				if (result == null) result = caseArtifact(rpgSubprocedure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.CL_SUBROUTINE: {
				CLSubroutine clSubroutine = (CLSubroutine)theEObject;
				Object result = caseCLSubroutine(clSubroutine);
				if (result == null) result = caseCallableBlock(clSubroutine);
				if (result == null) result = caseArtifact(clSubroutine);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Example: if caseCLMainEntryPoint and caseCallableBlockWithSignature return null but
			// caseMainEntryPoint returns X, the result is X. caseCallableBlock and caseArtifact
			// are then never called.
			case SrcPackage.CL_MAIN_ENTRY_POINT: {
				CLMainEntryPoint clMainEntryPoint = (CLMainEntryPoint)theEObject;
				Object result = caseCLMainEntryPoint(clMainEntryPoint);
				if (result == null) result = caseCallableBlockWithSignature(clMainEntryPoint);
				if (result == null) result = caseMainEntryPoint(clMainEntryPoint);
				if (result == null) result = caseCallableBlock(clMainEntryPoint);
				if (result == null) result = caseArtifact(clMainEntryPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.COBOL_MAIN_ENTRY_POINT: {
				COBOLMainEntryPoint cobolMainEntryPoint = (COBOLMainEntryPoint)theEObject;
				Object result = caseCOBOLMainEntryPoint(cobolMainEntryPoint);
				if (result == null) result = caseCOBOLProcedure(cobolMainEntryPoint);
				if (result == null) result = caseMainEntryPoint(cobolMainEntryPoint);
				if (result == null) result = caseCallableBlock(cobolMainEntryPoint);
				if (result == null) result = caseArtifact(cobolMainEntryPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// caseRPGSubprocedure is tried before caseMainEntryPoint. An override of it therefore
			// also catches RPG main entry points unless caseRPGMainEntryPoint answers first.
			case SrcPackage.RPG_MAIN_ENTRY_POINT: {
				RPGMainEntryPoint rpgMainEntryPoint = (RPGMainEntryPoint)theEObject;
				Object result = caseRPGMainEntryPoint(rpgMainEntryPoint);
				if (result == null) result = caseRPGSubprocedure(rpgMainEntryPoint);
				if (result == null) result = caseMainEntryPoint(rpgMainEntryPoint);
				if (result == null) result = caseCallableBlockWithSignature(rpgMainEntryPoint);
				if (result == null) result = caseCallableBlock(rpgMainEntryPoint);
				if (result == null) result = caseArtifact(rpgMainEntryPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SrcPackage.CPP_MAIN_ENTRY_POINT: {
				CPPMainEntryPoint cppMainEntryPoint = (CPPMainEntryPoint)theEObject;
				Object result = caseCPPMainEntryPoint(cppMainEntryPoint);
				if (result == null) result = caseCallableBlockWithSignature(cppMainEntryPoint);
				if (result == null) result = caseMainEntryPoint(cppMainEntryPoint);
				if (result == null) result = caseCallableBlock(cppMainEntryPoint);
				if (result == null) result = caseArtifact(cppMainEntryPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other classifier ID goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Null means no answer and keeps the climb going; override a case to return a non-null result.
	 */
	public Object caseI5OSDataType(I5OSDataType object) {
		return null;
	}

	public Object caseCOBOLProcedure(COBOLProcedure object) {
		return null;
	}

	public Object caseRPGSubroutine(RPGSubroutine object) {
		return null;
	}

	public Object caseRPGSubprocedure(RPGSubprocedure object) {
		return null;
	}

	public Object caseCLSubroutine(CLSubroutine object) {
		return null;
	}

	public Object caseCLMainEntryPoint(CLMainEntryPoint object) {
		return null;
	}

	public Object caseCPPMainEntryPoint(CPPMainEntryPoint object) {
		return null;
	}

	public Object caseCOBOLMainEntryPoint(COBOLMainEntryPoint object) {
		return null;
	}

	public Object caseRPGMainEntryPoint(RPGMainEntryPoint object) {
		return null;
	}

	/**
	 * Every class except the data type reaches this case last before the default, so overriding it
	 * catches every callable block of this model.
	 */
	public Object caseArtifact(Artifact object) {
		return null;
	}

	public Object caseCallableBlock(CallableBlock object) {
		return null;
	}

	public Object caseCallableBlockWithSignature(CallableBlockWithSignature object) {
		return null;
	}

	public Object caseMainEntryPoint(MainEntryPoint object) {
		return null;
	}

	/**
	 * This is the value returned when no case answers. Overriding it sets a fallback for every
	 * object, including other packages' classes with no supertype from this package.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
