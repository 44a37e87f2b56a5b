/*
 * Dispatches on an EObject's TDLang class and calls a case method for it. If that returns null, it
 * calls the methods for the class's super types in turn, then defaultCase. Every case method
 * returns null here, so subclasses override the ones they need. TDLangAdapterFactory uses it to
 * choose which adapter to create.
 */
package com.ibm.etools.tdlang.util;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class TDLangSwitch {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Static and set once from the package singleton, so the package check in doSwitch uses the
	 * same instance for every switch.
	 */
	protected static TDLangPackage modelPackage;

	public TDLangSwitch() {
		if (modelPackage == null) {
			modelPackage = TDLangPackage.eINSTANCE;
		}
	}

	/**
	 * Calls the case methods for the object's class and then its super types,
	 * most specific first, until one returns non-null; falls back to defaultCase.
	 **/
	public Object doSwitch(EObject theEObject) {
		EClass theEClass = theEObject.eClass();
		// Only classes defined in the TDLang package are dispatched by ID; objects from any other
		// package go straight to defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			// IDs match the order in TDLangPackageImpl.createPackageContents: 0 is model element,
			// 1 is classifier, 2 is composed type and 3 is element.
			switch (theEClass.getClassifierID()) {
			case 0: {
				Object result = caseTDLangModelElement((TDLangModelElement) theEObject);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				TDLangClassifier tdLangClassifier = (TDLangClassifier) theEObject;
				Object result = caseTDLangClassifier(tdLangClassifier);
				if (result == null)
					result = caseTDLangModelElement(tdLangClassifier);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// For a composed type, a null result moves up to the classifier case, then the model
			// element case, then defaultCase, following its super types.
			case 2: {
				TDLangComposedType tdLangComposedType = (TDLangComposedType) theEObject;
				Object result = caseTDLangComposedType(tdLangComposedType);
				if (result == null)
					result = caseTDLangClassifier(tdLangComposedType);
				if (result == null)
					result = caseTDLangModelElement(tdLangComposedType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// TDLangElement extends only TDLangModelElement, so it skips the classifier case.
			case 3: {
				TDLangElement tdLangElement = (TDLangElement) theEObject;
				Object result = caseTDLangElement(tdLangElement);
				if (result == null)
					result = caseTDLangModelElement(tdLangElement);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
			}
		}
		return defaultCase(theEObject);
	}

	public Object caseTDLangModelElement(TDLangModelElement object) {
		return null;
	}

	public Object caseTDLangClassifier(TDLangClassifier object) {
		return null;
	}

	public Object caseTDLangComposedType(TDLangComposedType object) {
		return null;
	}

	public Object caseTDLangElement(TDLangElement object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}

}
