/*
 * Extends the MFS statement model object with a single multi-valued devices feature. The devices
 * list is created lazily on the first getDevices call. The reflective refValue and refBasicValue
 * map feature id 0 of the MFSFormat metaclass to that list and pass every other feature to
 * MFSStatementImpl.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSFormat;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

/**
 * Implementation of the MFSFormat model object.
 */
public class MFSFormatImpl extends MFSStatementImpl implements MFSFormat, MFSStatement  {

	/**
	 * Stays null until getDevices first runs.
	 */
	protected EList devices = null;

	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

protected MFSFormatImpl() {
	super();
}
/**
 * @see com.ibm.etools.emf.ref.impl.InternalRefBaseObject#initInstance()
 */
public RefObject initInstance() {
	refSetMetaObject(eClassMFSFormat());
	initInstanceDelegates();
	return this;
}
/**
 * @see com.ibm.etools.mfs.MFSFormat#eClassMFSFormat()
 */
public EClass eClassMFSFormat() {
    return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSFormat();
}
public MFSPackage ePackageMFS() {
    return (MFSPackage) RefRegister.getPackage("MFS.xmi");
}
/**
 * @see com.ibm.etools.mfs.MFSFormat#getDevices()

 */
public EList getDevices() {
	if (devices == null) {
		// Created once, bound to the delegate owner and the devices feature, and reused on every
		// later call.
		devices = newCollection(refDelegateOwner(), ePackageMFS().getMFSFormat_Devices(), true);
	}
	return devices;
}
/* Interface methods */
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refValue(RefStructuralFeature)
 */
public Object refValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refValue(feature);}
	// Id 0 in the MFSFormat metaclass is devices; every other id goes to MFSStatementImpl.
	switch (((InternalEClassifier) eClassMFSFormat()).getEFeatureId(eFeature)) {
		case 0:
			// Goes through getDevices, so the list is created here if needed.
			return getDevices();
	default:
		return super.refValue(feature);
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicValue(RefStructuralFeature)
 */
public Object refBasicValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refBasicValue(feature);}
	switch (((InternalEClassifier) eClassMFSFormat()).getEFeatureId(eFeature)) {
		case 0:
			// Returns the raw field, so this yields null until getDevices has run, where refValue
			// never does.
			return devices;
	default:
		return super.refBasicValue(feature);
	}
}
}
