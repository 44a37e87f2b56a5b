/*
 * Holds the two string attributes of a time field descriptor, a time format and an initial value,
 * on top of the general field descriptor, and exposes them both through typed accessors and
 * through the reflective ref* methods keyed by metamodel feature. Each attribute keeps its value
 * in a field plus a boolean recording whether it was explicitly set, so readers can tell a stored
 * value from the metamodel default. Typed unsetters route through refBasicUnsetValue, which
 * changes the fields and builds the change notification. The reflective entry points dispatch on
 * the feature's id within this class and pass any other feature to the superclass.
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
import com.ibm.etools.rad.model.core.gen.TimeFieldDescriptorGen;
import com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl;

public abstract class TimeFieldDescriptorGenImpl extends FieldDescriptorImpl implements TimeFieldDescriptorGen, FieldDescriptor {
	public static final String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * Meaningful only while setTimeFormat is true, because getTimeFormat ignores this field otherwise.
 */
protected java.lang.String timeFormat = null;
protected java.lang.String initialValue = null;

/**
 * Raised only by refBasicSetValue, even when the new value is null, and cleared only by
 * refBasicUnsetValue, so an explicit null still counts as set.
 */
protected boolean setTimeFormat = false;	// True if time format has been set
protected boolean setInitialValue = false;	// True if initial value has been set

protected TimeFieldDescriptorGenImpl() {
	super();
}
/**
 * Binds this instance to its metaclass before initInstanceDelegates runs, then returns itself so
 * the call can be chained after construction.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassTimeFieldDescriptor());
	initInstanceDelegates();
	return this;
}
/**
 * Looks the metaclass up in the package registered under core.xmi on every call; the ref* switches
 * resolve feature ids against this class.
 */
public EClass eClassTimeFieldDescriptor() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getTimeFieldDescriptor();
}
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * Returns the stored format only when it was explicitly set; otherwise it asks the metamodel
 * feature for its declared default, so an unset attribute never yields the field.
 */
public java.lang.String getTimeFormat() {
	if (setTimeFormat)
		return timeFormat;
	RefStructuralFeature sf = (RefStructuralFeature) (((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_TimeFormat());
	return (java.lang.String) sf.refGetDefaultValue();
}
public void setTimeFormat(java.lang.String newValue) {
	// The current field is passed as the old value so the change can be reported with both values.
	refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_TimeFormat(), timeFormat, newValue);
}
public void unsetTimeFormat() {
	// refBasicUnsetValue clears the field and flag and builds the notification; notify then
	// publishes it.
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_TimeFormat()));
}
public boolean isSetTimeFormat() {
	return setTimeFormat;
}
public java.lang.String getInitialValue() {
	if (setInitialValue)
		return initialValue;
	RefStructuralFeature sf = (RefStructuralFeature) (((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_InitialValue());
	return (java.lang.String) sf.refGetDefaultValue();
}
public void setInitialValue(java.lang.String newValue) {
	refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_InitialValue(), initialValue, newValue);
}
public void unsetInitialValue() {
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_InitialValue()));
}
public boolean isSetInitialValue() {
	return setInitialValue;
}
/**
 * Reads with defaults resolved: ids 0 and 1 map to the typed getters, so an unset attribute
 * returns its metamodel default; a feature that is not an EStructuralFeature, or any other id, is
 * answered by the superclass.
 */
public Object refValue(RefStructuralFeature refFeature) {
	Object value = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return getTimeFormat();
	case 1:		return getInitialValue();
	default:	return super.refValue(refFeature);
	}
}
/**
 * Unlike refValue, returns null for an unset attribute instead of the default, exposing only what
 * is actually stored.
 */
public Object refBasicValue(RefStructuralFeature refFeature) {
	Object value = null;
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		return super.refBasicValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return setTimeFormat ? timeFormat : null;
	case 1:		return setInitialValue ? initialValue : null;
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
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		return isSetTimeFormat();
	case 1:		return isSetInitialValue();
	default:	return super.refIsSet(refFeature);
	}
}
/**
 * Ids 0 and 1 go through the typed setters, so the value is cast to String and the change is
 * reported.
 */
public void refSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		super.refSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		setTimeFormat((java.lang.String) value);		return;
	case 1:		setInitialValue((java.lang.String) value);		return;
	default:	super.refSetValue(refFeature, value);	return;
	}
}
/**
 * Stores without firing: it records the old value, assigns, raises the flag and returns a
 * notification of kind 1 for the caller to dispatch. Setting the format to HH:mm on a fresh
 * instance yields old null and new HH:mm.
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
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		oldValue = timeFormat;
		timeFormat = (java.lang.String) newValue;
		setTimeFormat = true;
		notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_TimeFormat(), oldValue, newValue);	return notification;
	case 1:		oldValue = initialValue;
		initialValue = (java.lang.String) newValue;
		setInitialValue = true;
		notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_InitialValue(), oldValue, newValue);	return notification;
	default:	return super.refBasicSetValue(refFeature, newValue);
	}
}
/**
 * Delegates to the typed unsetters, which also publish the notification.
 */
public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) refFeature;
	} catch (java.lang.ClassCastException e) {
		super.refUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		unsetTimeFormat();		return;
	case 1:		unsetInitialValue();		return;
	default:	super.refUnsetValue(refFeature);	return;
	}
}
/**
 * The flag is dropped before the getter is called, so the kind 2 notification reports the stored
 * value as old and the metamodel default as new.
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
	switch (((InternalEClassifier) eClassTimeFieldDescriptor()).getEFeatureId(eFeature)) {
	case 0:		oldValue = timeFormat;
		timeFormat = null;
		setTimeFormat = false;
		notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_TimeFormat(), oldValue, getTimeFormat());	return notification;
	case 1:		oldValue = initialValue;
		initialValue = null;
		setInitialValue = false;
		notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getTimeFieldDescriptor_InitialValue(), oldValue, getInitialValue());	return notification;
	default:	return super.refBasicUnsetValue(refFeature);
	}
}
/**
 * Lists only attributes that are set, separated by commas; with none set it returns the superclass
 * string alone. With only initialValue set to 08:00 the result is the superclass text followed by
 * " (initialValue: 08:00)".
 */
public java.lang.String toString() {
	java.lang.String result = "(";
	
	boolean firstSet = true;
	if (isSetTimeFormat()) {
		if (!firstSet)
			result = result + ", ";
		result = result + "timeFormat: " + timeFormat;
		firstSet = false;
	}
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
