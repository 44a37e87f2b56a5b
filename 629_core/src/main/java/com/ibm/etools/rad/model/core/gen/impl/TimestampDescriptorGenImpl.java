/*
 * Holds the single string initial value of a timestamp descriptor on top of the general field
 * descriptor, readable through a typed getter and through the reflective ref* methods. A boolean
 * beside the field records whether the value was explicitly set, and while it is false readers get
 * the metamodel default. unsetInitialValue goes through refBasicUnsetValue, which mutates the
 * state and builds the notification, and the reflective methods route feature id 0 here and every
 * other feature to the superclass.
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
import com.ibm.etools.rad.model.core.gen.TimestampDescriptorGen;
import com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl;

public abstract class TimestampDescriptorGenImpl extends FieldDescriptorImpl implements TimestampDescriptorGen, FieldDescriptor {
	public static final String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * Read only while setInitialValue is true; otherwise getInitialValue uses the metamodel default.
 */
protected java.lang.String initialValue = null;

/**
 * Set by refBasicSetValue even for a null value and cleared by refBasicUnsetValue, so an explicit
 * null is distinct from unset.
 */
protected boolean setInitialValue = false;	// True if initial value has been set

protected TimestampDescriptorGenImpl() {
	super();
}
/**
 * Attaches the metaclass before initInstanceDelegates, returning itself for chaining.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassTimestampDescriptor());
	initInstanceDelegates();
	return this;
}
/**
 * Resolved from the core.xmi package on every call; feature ids in the switches below are relative
 * to this class.
 */
public EClass eClassTimestampDescriptor() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getTimestampDescriptor();
}
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * Falls back to the metamodel feature's default whenever the value was not explicitly set.
 */
public java.lang.String getInitialValue() {
	if (setInitialValue)
		return initialValue;
	RefStructuralFeature sf = (RefStructuralFeature) (((ModelPackageGen)ePackageModel()).getTimestampDescriptor_InitialValue());
	return (java.lang.String) sf.refGetDefaultValue();
}
public void setInitialValue(java.lang.String newValue) {
	// Hands over the current field as the old value for the change report.
	refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getTimestampDescriptor_InitialValue(), initialValue, newValue);
}
public void unsetInitialValue() {
	// refBasicUnsetValue clears the state and returns the notification that notify then publishes.
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getTimestampDescriptor_InitialValue()));
}
public boolean isSetInitialValue() {
	return setInitialValue;
}
/**
 * Id 0 resolves through getInitialValue, so unset yields the default; other features and
 * non-EStructuralFeature arguments go to the superclass.
 */
public Object refValue(RefStructuralFeature refFeature) {
	Object value = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return getInitialValue();
	default:	return super.refValue(refFeature);
	}
}
/**
 * Returns null rather than the default when unset, showing only stored data.
 */
public Object refBasicValue(RefStructuralFeature refFeature) {
	Object value = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refBasicValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return setInitialValue ? initialValue : null;
	default:	return super.refBasicValue(refFeature);
	}
}
public boolean refIsSet(RefStructuralFeature refFeature) {
	Object value = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refIsSet(refFeature);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return isSetInitialValue();
	default:	return super.refIsSet(refFeature);
	}
}
/**
 * Id 0 is cast to String and written through the typed setter.
 */
public void refSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		super.refSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		setInitialValue((java.lang.String) value);		return;
	default:	super.refSetValue(refFeature, value);	return;
	}
}
/**
 * Assigns and raises the flag without firing, returning a kind 1 notification with old and new
 * values; on a fresh instance the old value is null.
 */
public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
	Notification notification = null;
	Object oldValue = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refBasicSetValue(refFeature, newValue);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		oldValue = initialValue;
		initialValue = (java.lang.String) newValue;
		setInitialValue = true;
		notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getTimestampDescriptor_InitialValue(), oldValue, newValue);	return notification;
	default:	return super.refBasicSetValue(refFeature, newValue);
	}
}
/**
 * Id 0 unsets through unsetInitialValue, which also publishes the notification.
 */
public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		super.refUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		unsetInitialValue();		return;
	default:	super.refUnsetValue(refFeature);	return;
	}
}
/**
 * Clears the flag before calling getInitialValue, so the kind 2 notification's new value is the
 * metamodel default, not the cleared field.
 */
public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
	Notification notification = null;
	Object oldValue = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refBasicUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimestampDescriptor()).getEFeatureId(eFeature)) {
	case 0:		oldValue = initialValue;
		initialValue = null;
		setInitialValue = false;
		notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getTimestampDescriptor_InitialValue(), oldValue, getInitialValue());	return notification;
	default:	return super.refBasicUnsetValue(refFeature);
	}
}
/**
 * Shows initialValue only when set; otherwise returns the superclass string with no parenthesised
 * part.
 */
public java.lang.String toString() {
	java.lang.String result = "(";
	
	boolean firstSet = true;
	if (isSetInitialValue()) {
		if (!firstSet)
			result = result + ", ";
		result = result + "initialValue: " + initialValue;
		firstSet = false;
	}
	result = result + ")";
	if (firstSet)
		return super.toString();
	return super.toString() + " " + result;
}
}
