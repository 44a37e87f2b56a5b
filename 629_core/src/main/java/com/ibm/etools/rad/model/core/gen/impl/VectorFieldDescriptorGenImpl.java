/*
 * Abstract field descriptor that adds one optional string attribute, maxCardinality, kept as a
 * value plus a separate "is set" flag. The typed accessors and the reflective ref* methods all
 * work on these two fields. refBasicSetValue and refBasicUnsetValue change the fields directly and
 * return a notification, while setMaxCardinality and unsetMaxCardinality go through inherited
 * helpers. Each reflective method takes the feature's ID from this class's metadata, handles ID 0
 * as maxCardinality and passes any other ID to the superclass. An unset attribute reads as the
 * feature's default value.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.VectorFieldDescriptorGen;
import com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl;

public abstract class VectorFieldDescriptorGenImpl  extends FieldDescriptorImpl implements VectorFieldDescriptorGen, FieldDescriptor {
	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Only meaningful while setMaxCardinality is true, and it may hold null as an explicitly set
	 * value.
	 */
	protected String maxCardinality = null;  //The normalized value this feature
	/**
	 * Tells an explicit value, null included, apart from no value at all; refBasicSetValue sets it
	 * and refBasicUnsetValue clears it.
	 */
	protected boolean setMaxCardinality = false; // indicates this feature has been set

/**
 * VectorFieldDescriptorGenImpl constructor
 */
protected VectorFieldDescriptorGenImpl() {
	super();
}
/**
 *  Overrides (trivially) for return types
 */
public RefObject initInstance() {
	refSetMetaObject(eClassVectorFieldDescriptor());
	initInstanceDelegates();
	return this;
}
/**
 * EClassifier helper
 */
public EClass eClassVectorFieldDescriptor() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getVectorFieldDescriptor();
}
/**
 * EPackage helper
 */
public ModelPackage ePackageModel() {
	return  (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * getMaxCardinality method
 */
public String getMaxCardinality() {
	// An explicitly set null is returned as null; only the unset case falls back to the feature's
	// default below.
	if (setMaxCardinality) {
		return this.maxCardinality;
	}
	else {
		// Not set: fall back to the feature's default value
		RefStructuralFeature sf = ((ModelPackageGen) ePackageModel()).getVectorFieldDescriptor_MaxCardinality();
		return  (String) sf.refGetDefaultValue();
	}
}
/**
 * setMaxCardinality method
 */
public void setMaxCardinality(String newMaxCardinality) {
	String oldMaxCardinality = this.maxCardinality;
	RefStructuralFeature sf = ((ModelPackageGen) ePackageModel()).getVectorFieldDescriptor_MaxCardinality();
	// The old value is read from the raw field, so when the attribute is unset it is null rather
	// than the default.
	refSetValueForSimpleSF(sf, oldMaxCardinality, newMaxCardinality);
	
}
/**
 * unsetMaxCardinality method
 */
public void unsetMaxCardinality() {
	
	RefStructuralFeature sf= ((ModelPackageGen) ePackageModel()).getVectorFieldDescriptor_MaxCardinality();
	// refBasicUnsetValue clears the value and the flag and builds the notification; notify then
	// sends it, so listeners see the change only after both fields are already cleared.
	notify(refBasicUnsetValue(sf));
}
/**
 * isSetMaxCardinality
 */
public boolean isSetMaxCardinality() {
	return this.setMaxCardinality;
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
		return super.refValue(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Returns the default when unset, unlike refBasicValue below.
			return getMaxCardinality();
			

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
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Gives null when unset instead of the default, so a raw read cannot be used to learn
			// the default value.
			return this.setMaxCardinality ? this.maxCardinality : null;
			

		default:
			result = super.refBasicValue(sf);
	}
	return result;
}
/** 
 * dynamic value access method "like" isSet/Get(Object)
 */
public boolean refIsSet(RefStructuralFeature sf) {
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refIsSet(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Reports the flag, not whether the value is non-null; after refBasicSetValue with
			// null this still returns true.
			return isSetMaxCardinality();
			
		default:
			return super.refIsSet(sf);
	}
	
}
/** 
 * dynamic value access method "like" set(Object)
 */
public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		super.refSetValue(sf, newValue);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// A value that is not a String fails this cast with a ClassCastException.
			setMaxCardinality((String) newValue);
			break;
			

		default:
			super.refSetValue(sf, newValue);
	}
}
/** 
 * dynamic value access method "like" notifying setter
 */
public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
	Object result = null;
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicSetValue(sf, newValue);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			{
				String oldMaxCardinality = this.maxCardinality;
				// Stores the value and marks it set even when it equals the old one; the
				// notification with kind code 1 carries the old raw value and the new one.
				this.maxCardinality = (String) newValue;
				this.setMaxCardinality = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getVectorFieldDescriptor_MaxCardinality(), oldMaxCardinality, newValue);		
			}
			
			

		default:
			result = super.refBasicSetValue(sf, newValue);
	}
	return (Notification) result;
}
/** 
 * dynamic value access method "like" unset(Object)
 */
public void refUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		super.refUnsetValue(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			unsetMaxCardinality();
			break;
			
			
		default:
			super.refUnsetValue(sf);
			break;
	}
}
/** 
 * dynamic value access method "like" notifying unset
 */
public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	Object result = null;
	EStructuralFeature asf = null;
	try {
		asf = (EStructuralFeature) sf;
	} catch (ClassCastException e) {
		return super.refBasicUnsetValue(sf);
	}
	int  subclassFeatureID = ((InternalEClassifier) eClassVectorFieldDescriptor()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			{
				String oldMaxCardinality = this.maxCardinality;
				this.maxCardinality = null;
				// Cleared before the notification is built, so its new value from
				// getMaxCardinality() is the feature's default. For example, with an old value of
				// "5" the notification carries "5" and the default, not "5" and null.
				this.setMaxCardinality = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getVectorFieldDescriptor_MaxCardinality(), oldMaxCardinality, getMaxCardinality());
			}
			
			

		default:
			result = super.refBasicUnsetValue(sf);
	}
	return (Notification) result;
}
/**
 * toString method
 */
public String toString() {

	boolean hasSetSome = false;
	int i = 0;
	// With maxCardinality set to "5", the method returns super.toString() followed by "
	// (maxCardinality: 5)"; when it is unset, only super.toString() is returned and the
	// parentheses built here are dropped.
	String result = "("; //$NON-NLS-1$
	if (isSetMaxCardinality()) {
		if (i!=0) result+=", "; //$NON-NLS-1$
		i++;	
		hasSetSome = true;
		// Reads the raw field, so an explicitly set null prints as "null" rather than as the
		// default.
		result+="maxCardinality: "+ this.maxCardinality;			 //$NON-NLS-1$
	}
	
	result+=")"; //$NON-NLS-1$
	if (hasSetSome) {
		return super.toString()+" "+result; //$NON-NLS-1$
	}
	return super.toString() ;
}
}
