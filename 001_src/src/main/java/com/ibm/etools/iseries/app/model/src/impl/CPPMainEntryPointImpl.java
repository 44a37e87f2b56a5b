package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.CallableBlockWithSignatureImpl;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;

import org.eclipse.emf.ecore.EClass;

/**
 * The main entry point of a C++ source: a callable block with a signature.
 * Its main entry point features beside those of a callable block (source container, start and
 * end positions, held reflectively) are reached through their IDs in a main entry point too.
 */
public class CPPMainEntryPointImpl extends CallableBlockWithSignatureImpl implements CPPMainEntryPoint {

	protected CPPMainEntryPointImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getCPPMainEntryPoint();
	}

	protected int eStaticFeatureCount() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE_FEATURE_COUNT;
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
