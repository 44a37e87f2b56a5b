/*
 * Holds the state of one feature of a meta class: its type, owning class, flags and a single
 * default value, with the ref... methods mirroring the plain getters and setters. The many-valued
 * and unique answers come from the EMultiplicity when one is set and from the plain flags
 * otherwise, so init and setMany decide those answers only while no multiplicity is attached.
 */
package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefObject;

/** Own library (the reflective model library, com.ibm.etools.emf): a feature of a class: its type, multiplicity and default value. */
public abstract class EStructuralFeatureImpl extends ENamedElementImpl implements EStructuralFeature {

	protected EClassifier eType;
	protected EClass containingClass;
	protected boolean many;
	protected boolean resolveProxies;
	protected boolean transientFeature;
	protected boolean unique = true;
	protected boolean changeable = true;
	protected Object defaultValue;
	protected boolean volatileFeature;
	protected boolean featureInitialized;
	/**
	 * When non-null, this object overrides the many and unique flags in isMany and isUnique.
	 */
	protected EMultiplicity eMultiplicity;

	public RefObject refType() {
		return eType;
	}

	public void refSetType(RefObject type) {
		// The cast throws ClassCastException for a type that is not an EClassifier; a null type is
		// accepted.
		eType = (EClassifier) type;
	}

	public EClassifier getEType() {
		return eType;
	}

	public EClass getEContainingClass() {
		return containingClass;
	}

	public void setEContainingClass(EClass containingClass) {
		this.containingClass = containingClass;
	}

	public Object refGetDefaultValue() {
		return defaultValue;
	}

	public void refAddDefaultValue(Object value) {
		// Replaces the one held value rather than collecting values, so a second call loses the
		// first.
		defaultValue = value;
	}

	public boolean refIsMany() {
		return isMany();
	}

	public boolean isMany() {
		// Example: setMany(false), then a multiplicity whose isMany is true, gives true; setting
		// the multiplicity back to null makes the flag count again.
		return eMultiplicity != null ? eMultiplicity.isMany() : many;
	}

	public void setMany(boolean many) {
		this.many = many;
	}

	public boolean isTransient() {
		return transientFeature;
	}

	public boolean isChangeable() {
		return changeable;
	}

	public String refName() {
		return name;
	}

	public boolean isFeatureInitialized() {
		return featureInitialized;
	}

	public void setFeatureInitialized(boolean initialized) {
		featureInitialized = initialized;
	}

	public EMultiplicity getEMultiplicity() {
		return eMultiplicity;
	}

	/** The multiplicity decides from then on whether the feature is many-valued and unique. */
	public void setEMultiplicity(EMultiplicity multiplicity) {
		eMultiplicity = multiplicity;
	}

	public boolean isUnique() {
		return eMultiplicity != null ? eMultiplicity.isUnique() : unique;
	}

	public void refSetIsTransient(boolean isTransient) {
		transientFeature = isTransient;
	}

	public boolean isVolatile() {
		return volatileFeature;
	}

	public void refSetIsVolatile(boolean isVolatile) {
		volatileFeature = isVolatile;
	}

	public void refSetIsChangeable(boolean isChangeable) {
		changeable = isChangeable;
	}

	/** Sets what initStructuralFeature gives. */
	public void init(EClassifier type, String featureName, EClass container, boolean isMany, boolean isResolveProxies,
			boolean isTransient, boolean isUnique) {
		this.eType = type;
		// A null name keeps the name already set; the multiplicity, changeable, volatile and
		// default value are left as they were.
		if (featureName != null)
			this.name = featureName;
		this.containingClass = container;
		this.many = isMany;
		this.resolveProxies = isResolveProxies;
		this.transientFeature = isTransient;
		this.unique = isUnique;
	}
}
