package com.ibm.etools.iseries.app.model.src.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The iSeries main entry points are callable blocks and, as a second supertype, main entry
 * points: a main entry point's features (its source container, start and end positions) have
 * other IDs in them than in a main entry point. This maps the IDs both ways through the
 * features themselves.
 */
class MainEntryPointFeatures {

	private static EClass mainEntryPoint() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.getMainEntryPoint();
	}

	/**
	 * The ID in the given class of the main entry point's feature with the given ID.
	 */
	static int derived(EClass eClass, int baseFeatureID) {
		EStructuralFeature feature = mainEntryPoint().getEStructuralFeature(baseFeatureID);
		return feature == null ? -1 : eClass.getFeatureID(feature);
	}

	/**
	 * The ID in a main entry point of the given class's feature with the given ID; -1 when it
	 * is no main entry point feature.
	 */
	static int base(EClass eClass, int derivedFeatureID) {
		EStructuralFeature feature = eClass.getEStructuralFeature(derivedFeatureID);
		return feature == null ? -1 : mainEntryPoint().getFeatureID(feature);
	}
}
