/*
 * Holds the optional Boolean isModifiable attribute of an action configuration, keeping a separate
 * flag so that "never set" differs from an explicit value, including null. Typed accessors and the
 * reflective ref* methods share two fields, isModifiable and setIsModifiable. refBasicSetValue and
 * refBasicUnsetValue are the only places that change both fields together, and each returns a
 * notification carrying the old and new value. The reflective methods turn a feature into an id
 * through the ActionConfiguration metaclass, handle id 0 here and pass every other id to
 * ConfigurationImpl. initInstance has to run first so that the object is bound to that metaclass.
 */
package com.ibm.etools.rad.templates.model.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.ActionConfigurationGen;
import com.ibm.etools.rad.templates.model.impl.ConfigurationImpl;

public abstract class ActionConfigurationGenImpl extends ConfigurationImpl implements ActionConfigurationGen, Configuration {
    public static final String copyright = "(c) Copyright Acme Ltd 2002.";
    /**
     * Raw stored value; getIsModifiable reads it only while setIsModifiable is true, so a leftover
     * value here is never returned once the flag is cleared.
     */
    protected Boolean isModifiable= null;
	/**
	 * Becomes true in refBasicSetValue, even when the new value is null, and false again in
	 * refBasicUnsetValue.
	 */
	protected boolean setIsModifiable= false;
protected ActionConfigurationGenImpl() {
	super();
}
public RefObject initInstance() {
	// Binds the metaclass before the delegates are initialised; the factory calls this on each
	// instance it creates.
	refSetMetaObject(eClassActionConfiguration());
	initInstanceDelegates();
	return this;
}
public EClass eClassActionConfiguration() {
	// Looked up in the package registry on every call with no caching; every reflective method
	// below gets its feature ids from it.
	return ((ConfigurationPackage) RefRegister.getPackage("model.xmi")).getActionConfiguration();
}
 public ConfigurationPackage ePackageConfiguration() {
	return (ConfigurationPackage) RefRegister.getPackage("model.xmi");
}


/** 
 * getIsModifiable
 */
public  Boolean getIsModifiable() {
  // When the attribute is unset, the metamodel's declared default is returned instead of the
  // field, so an unset object can still report a non-null value.
  if (setIsModifiable)
    return isModifiable;
  else
    return (Boolean)((RefStructuralFeature) ePackageConfiguration().getActionConfiguration_IsModifiable()).refGetDefaultValue();
}

/** 
 * isModifiable
 */
public boolean isModifiable() {
  Boolean value = getIsModifiable();
  // A null from either path counts as false; for example, an unset object whose default is null
  // reads as false.
  return  value != null  ? value.booleanValue() : false;
}

/** 
 * setIsModifiable
 *
 */
public  void setIsModifiable(Boolean value) {
   // The current field is passed as the old value, alongside the feature and the new value.
   refSetValueForSimpleSF(ePackageConfiguration().getActionConfiguration_IsModifiable(), isModifiable, value);
}

/** 
 * setIsModifiable
 *
 */
public void setIsModifiable(boolean value) {
	// Maps the primitive onto the shared Boolean constants.
	setIsModifiable(value ? Boolean.TRUE : Boolean.FALSE);
}

/** 
 * unsetIsModifiable
 */
public void unsetIsModifiable() {
    // Clears the field and the flag through refBasicUnsetValue, then sends the notification it
    // returns.
    notify(refBasicUnsetValue(ePackageConfiguration().getActionConfiguration_IsModifiable()));
}

/** 
 * isSetIsModifiable
 */
public boolean isSetIsModifiable() {
  // Reports only the flag, so it stays true after an explicit set to null.
  return setIsModifiable;
}


public Object refValue(RefStructuralFeature feature) {
	Object result = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { return super.refValue(feature);}
	// Id 0 is the isModifiable feature within this metaclass; other ids go to the superclass, so
	// inherited features keep working.
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			// Goes through the getter, so the metamodel default is applied when the attribute is
			// unset.
			result = getIsModifiable();
			break;
		default:
			result = super.refValue(feature);
	}
	return result;
}
public Object refBasicValue(RefStructuralFeature feature) {
	Object result = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { return super.refBasicValue(feature);}
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			// Unlike refValue, this yields null when unset and ignores the default.
			result = setIsModifiable ? isModifiable : null;
			break;
		default:
			result = super.refBasicValue(feature);
	}
	return result;
}
public boolean refIsSet(RefStructuralFeature feature) {
	Object result = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { return super.refIsSet(feature);}
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			result = isSetIsModifiable() ? Boolean.TRUE : Boolean.FALSE;
			break;
		default:
			result = super.refIsSet(feature);
	}
	
	return ((Boolean) result).booleanValue();
}
public void refSetValue(RefStructuralFeature feature, Object newValue) {
    EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { super.refSetValue(feature, newValue); }
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			// Strings are parsed with Boolean.valueOf, so "TRUE" gives true and "yes" gives false;
			// any other value is cast to Boolean.
			setIsModifiable(newValue instanceof String ? Boolean.valueOf((String) newValue) : (Boolean) (newValue)); 
			break;
		default:
			super.refSetValue(feature, newValue);
	}
}
public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
	Object result = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { return super.refBasicSetValue(feature, newValue);}
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			{
				// The old value is captured before the overwrite so that the notification can
				// carry it.
				Boolean oldValue = isModifiable;
                isModifiable = (Boolean) newValue;
				setIsModifiable = true;
                result = new NotificationImpl(refDelegateOwner(), 1, ePackageConfiguration().getActionConfiguration_IsModifiable(), oldValue, newValue);
                break;
			}
		default:
			result = super.refBasicSetValue(feature, newValue);
	}
	return (Notification) result;
}
public void refUnsetValue(RefStructuralFeature feature) {
    EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { super.refUnsetValue(feature); }
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			unsetIsModifiable();
			break;
		default:
			super.refUnsetValue(feature);
	}
}
public Notification refBasicUnsetValue(RefStructuralFeature feature) {
	Object result = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;} catch (ClassCastException e) { return super.refBasicUnsetValue(feature);}
	switch(((InternalEClassifier) eClassActionConfiguration()).getEFeatureId(eFeature)) {
		case 0 :
			{
                Boolean oldValue = isModifiable;
                isModifiable = null;
				setIsModifiable = false;
                // The reported new value is the getter result after clearing, which is the default
                // rather than null: a field of true with a default of false gives old true and new
                // false.
                result = new NotificationImpl(refDelegateOwner(), 2, ePackageConfiguration().getActionConfiguration_IsModifiable(), oldValue, getIsModifiable());
                break;
			}
		default:
			result = super.refBasicUnsetValue(feature);
	}
	return (Notification) result;
}

/** 
 * This method is added to assist in debugging.
 */
 public String toString() {
	String cs = "(";
	boolean flag = true;
	boolean emptyFlag = true;
	// isModifiable is the only attribute here; when it is unset, the plain superclass string is
	// returned, otherwise for example " (isModifiable: true)" is appended.
	if (isSetIsModifiable()) {
		if (!flag)
			cs += ", ";
        cs += "isModifiable: "+ isModifiable;
        flag = false;
		emptyFlag = false;
	}
	cs += ")";
	if (emptyFlag)
        return super.toString() ;
	else
        return super.toString() + " "+ cs;
}
}
