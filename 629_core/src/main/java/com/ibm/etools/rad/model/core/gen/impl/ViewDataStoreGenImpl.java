/*
 * Abstract model object that owns a list of view-field references and exposes it through a typed
 * getter and through the reflective refValue and refBasicValue lookups. The list is created lazily
 * on first read through the getter. Both reflective methods take the feature's ID from the class
 * metadata in the package registered under "core.xmi". They handle ID 0 as the viewFields list and
 * pass any other ID to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ViewDataStoreGenImpl  extends RADBaseImpl implements ViewDataStoreGen, RADBase {
	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Stays null until getViewFields first runs, and refBasicValue reports that null as it is.
	 */
	protected EList viewFields = null; // list of Reference
/**
 * ViewDataStoreGenImpl constructor
 */
protected ViewDataStoreGenImpl() {
	super();
}
/**
 *  Overrides (trivially) for return types
 */
public RefObject initInstance() {
	// Binds this instance to its class metadata before running the inherited delegate setup, then
	// returns this same instance.
	refSetMetaObject(eClassViewDataStore());
	initInstanceDelegates();
	return this;
}
/**
 * EClassifier helper
 */
public EClass eClassViewDataStore() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getViewDataStore();
}
/**
 * EPackage helper
 */
public ModelPackage ePackageModel() {
	return  (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * getViewFields method
 */
public EList getViewFields() {
	if (viewFields == null) {
		// Created once and cached, so every later call returns the same list; the owner passed in
		// is refDelegateOwner() rather than this.
		viewFields = newCollection(refDelegateOwner(), ((ModelPackageGen) ePackageModel()).getViewDataStore_ViewFields(), true);
	}
	
	return viewFields;
}
/** 
 * dynamic value access method "like" get(Object)
 */
public Object refValue(RefStructuralFeature sf) {
	Object result = null;
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		// A feature that is not an EStructuralFeature cannot be looked up by ID here, so the
		// superclass answers for it.
		return super.refValue(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassViewDataStore()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Goes through the getter, so a reflective read also creates the list if it does not
			// exist yet.
			result = getViewFields();
			break;
			
	default:
			result = super.refValue(sf);
	}
	return result;
}
/** 
 * dynamic value access method "like" basicGet(Object)
 */
public Object refBasicValue(RefStructuralFeature sf) {
	Object result = null;
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicValue(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassViewDataStore()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Reads the field directly, so this gives null when the list has never been created.
			result = viewFields;
			break;
			
	default:
			result = super.refBasicValue(sf);
	}
	return result;
}
}
