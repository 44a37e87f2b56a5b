package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;

import org.eclipse.emf.ecore.EClass;

/**
 * The main entry point of a COBOL source: a COBOL procedure.
 * Its main entry point features beside those of a callable block (source container, start and
 * end positions, held reflectively) are reached through their IDs in a main entry point too.
 */
public class COBOLMainEntryPointImpl extends COBOLProcedureImpl implements COBOLMainEntryPoint {

	protected COBOLMainEntryPointImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getCOBOLMainEntryPoint();
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MainEntryPoint.class)
			return MainEntryPointFeatures.derived(eClass(), baseFeatureID);
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MainEntryPoint.class)
			return MainEntryPointFeatures.base(eClass(), derivedFeatureID);
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

}
