/*
 * Dispatches a bidi model EObject to a type-specific case method and returns that method's result.
 * doSwitch first finds an EClass owned by the model package, climbing to the first supertype when
 * the object's class belongs elsewhere, and then picks a branch by classifier ID. Each branch
 * tries its cases from most specific to most general, stops at the first non-null result, and ends
 * at defaultCase. Every case method here returns null, so subclasses override the ones they need,
 * as ModelAdapterFactory does.
 */
package com.ibm.etools.wdz.bidi.model.util;

import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversion;
import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ModelSwitch {
	/**
	 * The copyright info
	 */
	public static final String copyright = "5724-L44 (C) Copyright Example Vendor 2006"; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static ModelPackage modelPackage;

	public ModelSwitch() {
		if (modelPackage == null)
			modelPackage = ModelPackage.eINSTANCE;
	}

	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed. A class outside the model package with no
			// supertypes goes straight to defaultCase, while a class whose first supertype is a
			// model class is handled as that model class.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Each branch casts to the type it handles, so an object whose ID reaches a branch
			// must be of that type or the cast fails. For a BidiConversionFile the order is
			// caseBidiConversionFile, caseBidiConversion, caseBidiConversionOptions, then
			// defaultCase.
			case 1: {
				BidiConversionFile bidiConversionFile = (BidiConversionFile) theEObject;
				Object result = caseBidiConversionFile(bidiConversionFile);
				if (result == null)
					result = caseBidiConversion(bidiConversionFile);
				if (result == null)
					result = caseBidiConversionOptions(bidiConversionFile);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 2: {
					BidiConversionSpec bidiConversionSpec = (BidiConversionSpec) theEObject;
					Object result = caseBidiConversionSpec(bidiConversionSpec);
					if (result == null)
						result = caseBidiConversion(bidiConversionSpec);
					if (result == null)
						result = caseBidiConversionOptions(bidiConversionSpec);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
			}
			case 3: {
				BidiConversion bidiConversion = (BidiConversion) theEObject;
				Object result = caseBidiConversion(bidiConversion);
				if (result == null)
					result = caseBidiConversionOptions(bidiConversion);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				// ArabicOptions has no more general case here, so a null result goes directly to
				// defaultCase.
				ArabicOptions arabicOptions = (ArabicOptions) theEObject;
				Object result = caseArabicOptions(arabicOptions);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			default:
				// Any ID without a branch skips the typed cases entirely.
				return defaultCase(theEObject);
		}
	}

	public Object caseBidiConversionOptions(IBidiOptions object) {
		return null;
	}
	public Object caseBidiConversionFile(BidiConversionFile object) {
		return null;
	}
	public Object caseBidiConversionSpec(BidiConversionSpec object) {
		return null;
	}
	public Object caseBidiConversion(BidiConversion object) {
		return null;
	}
	public Object caseArabicOptions(ArabicOptions object) {
		return null;
	}
	public Object defaultCase(EObject object) {
		return null;
	}
}
