/*
 * Keeps a type's feature table: a list indexed by id and an identity map from feature back to id.
 * addEFeature fills both, and the lookups read them. isInstance checks a value against the Java
 * instance class set in ETypeGenImpl.
 */
package com.ibm.etools.emf.ecore.impl;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ref.RefPackage;

/** Own library (the reflective model library, com.ibm.etools.emf): a type of the meta model (its instance class and package in ETypeGenImpl). */
public abstract class EClassifierImpl extends ETypeGenImpl implements EClassifier {

	protected final List featuresById = new ArrayList();
	/**
	 * Features are matched by reference, not by equals, so two distinct but equal features keep
	 * separate ids.
	 */
	protected final Map idsByFeature = new IdentityHashMap();

	/**
	 * Pads the list with nulls up to the id. For example, id 3 on an empty table adds four nulls
	 * and then fills slot 3; ids never added read back as null. A name already set on the feature
	 * is kept.
	 */
	public void addEFeature(RefObject feature, String featureName, int id) {
		while (featuresById.size() <= id)
			featuresById.add(null);
		featuresById.set(id, feature);
		idsByFeature.put(feature, new Integer(id));
		if (feature instanceof ENamedElement && ((ENamedElement) feature).getName() == null)
			((ENamedElement) feature).setName(featureName);
	}

	public int getEFeatureId(RefObject feature) {
		Integer id = (Integer) idsByFeature.get(feature);
		return id == null ? -1 : id.intValue();
	}

	/**
	 * Negative, too large and skipped ids all give null.
	 */
	public RefObject getEFeature(int featureId) {
		return featureId >= 0 && featureId < featuresById.size() ? (RefObject) featuresById.get(featureId) : null;
	}

	/**
	 * classId and packageURI play no part in the lookup.
	 */
	public RefObject getEFeature(int featureId, int classId, String packageURI) {
		return getEFeature(featureId);
	}

	/**
	 * With no instance class set, no value is an instance.
	 */
	public boolean isInstance(Object value) {
		return instanceClass != null && instanceClass.isInstance(value);
	}
}
