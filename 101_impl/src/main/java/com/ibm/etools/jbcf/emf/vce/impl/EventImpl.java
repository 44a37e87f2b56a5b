/*
 * Represents an event with one string feature, eventName, paired with a setEventName flag that
 * tells an explicit value apart from the feature's default. Each reflective ref* method casts the
 * feature, looks up its id in the Event EClass, handles id 0 as eventName and sends other ids to
 * the superclass. The field and flag are changed in refBasicSetValue and refBasicUnsetValue, which
 * return a Notification rather than sending it; unsetEventName sends the unset one itself.
 * toString appends the name only when it has been set.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.jbcf.emf.vce.Event;

/**
 * Java Class for 'Event'
 *
 */
public class EventImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements Event, com.ibm.etools.emf.ref.RefObject {
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

/**
 * Read only while setEventName is true; otherwise getEventName ignores it and reports the feature
 * default.
 */
protected String eventName = null;

/**
 * EventImpl.
 */
protected EventImpl() {
    super();
}

/**
 * Initializes the instance with its meta object.
 */

public com.ibm.etools.emf.ref.RefObject initInstance() {
    refSetMetaObject(eClassEvent());
    initInstanceDelegates();
    return this;
}


/**
 * Gets the eClassEvent attribute.
 */

public com.ibm.etools.emf.ecore.EClass eClassEvent() {
    com.ibm.etools.emf.ecore.EClass eC = ((com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("vce.xmi")).getEvent();
    return eC;
}
/**
 * Gets the package attribute.
 */

public com.ibm.etools.jbcf.emf.vce.VcePackage ePackageVce(){
    com.ibm.etools.jbcf.emf.vce.VcePackage pkg = null;
    com.ibm.etools.jbcf.emf.vce.VcePackage lPkg = null;
    if (eClassEvent() != null)
        pkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)((com.ibm.etools.emf.ref.RefBaseObject)eClassEvent()).refContainer();
    if (pkg == null) {
        String uri = "vce.xmi";
        lPkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage(uri);
        pkg = lPkg;
    }
    return pkg;
	
}
/**
 * Gets the eventName attribute.
 */

protected boolean setEventName = false;
/**
 * Returns the stored name whenever the flag is set, even a stored null; otherwise reads the
 * default from the eventName feature, so an unset event can still report a name if that feature
 * declares a default.
 */
public String getEventName() {
	if (setEventName)
        return eventName;
    return (String)((com.ibm.etools.emf.ref.RefStructuralFeature) ePackageVce().getEvent_EventName()).refGetDefaultValue();
}
/**
 * Sets the eventName attribute.
 */

public void setEventName(String aString) {
	// Passes the feature, the current field value and the new string to a superclass helper; the
	// field is not written here.
	refSetValueForSimpleSF(ePackageVce().getEvent_EventName(), eventName, aString);
}

public void unsetEventName() {
	// Clears the field and flag through refBasicUnsetValue and sends the notification it returns,
	// rather than going through a superclass helper as setEventName does.
	notify(refBasicUnsetValue(ePackageVce().getEvent_EventName()));
}

public boolean isSetEventName() {
	// Tracks explicit assignment, not the value: after a set to null this still returns true.
	return setEventName;
}
/**
 * Method refValue.
 * @param anEStructuralFeature
 */
public Object refValue(
	com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature) {
	
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
    Object result = null;
	
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    result = super.refValue(anEStructuralFeature);
        return result; /* ------------------------->> */
	}
	
	// Id 0 is eventName; every other id goes to the default branch and the superclass.
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            // Goes through getEventName, so an unset feature yields the default rather than null.
            result = getEventName();
        break;
        }
	    default:{
	        result = super.refValue(anEStructuralFeature);
        break;
        }
	}
	
	return result;
}
/**
 * Method refBasicValue.
 * @param anEStructuralFeature
 */
public Object refBasicValue(
	com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature) {
	
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
    Object result = null;
	
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    result = super.refBasicValue(anEStructuralFeature);
        return result; /* ------------------------->> */
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            // The raw value: null whenever the flag is clear, with no fall back to the default as
            // in refValue.
            result = setEventName? eventName: null;
        break;
        }
	    default:{
	        result = super.refBasicValue(anEStructuralFeature);
        break;
        }
	}
	
	return result;
}
/**
 * Method refIsSet.
 * @param anEStructuralFeature
 */
public boolean refIsSet(
	com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature) {
    boolean result = false;
	
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    result = super.refIsSet(anEStructuralFeature);
        return result; /* ------------------------->> */
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            result = isSetEventName();
        break;
        }
	    default:{
	        result = super.refIsSet(anEStructuralFeature);
        break;
        }
	}
	return result;
}
/**
 * Method refSetValue.
 * @param anEStructuralFeature
 * @param newValue
 */
public void refSetValue(
	com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature,
	Object newValue) {
    
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
	
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    super.refSetValue(anEStructuralFeature, newValue);
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            // The cast accepts only a String or null; any other value type throws
            // ClassCastException here.
            setEventName((String)newValue);
        break;
        }
	    default:{
	        super.refSetValue(anEStructuralFeature, newValue);
        break;
        }
	}
	
}
/**
 * Method refBasicSetValue.
 * @param anEStructuralFeature
 * @param newValue
 */
public com.ibm.etools.emf.notify.Notification refBasicSetValue(
	com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature,
	Object newValue) {
    Object oldValue = null;
    com.ibm.etools.emf.notify.Notification msg = null;
	
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
	
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    msg = super.refBasicSetValue(anEStructuralFeature, newValue);
        return msg; /* -------------------------->> */
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            // The old value is the raw field, which is null whenever the name has never been set
            // or was last unset, rather than the feature default.
            oldValue = eventName;
            eventName = (String)newValue;
            setEventName = true;
		    // Built with code 1 and returned unsent; the caller decides whether to notify.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1,ePackageVce().getEvent_EventName(), oldValue, newValue);
        break;
        }
	    default:{
	        msg = super.refBasicSetValue(anEStructuralFeature, newValue);
        break;
        }
	}
    return msg;
}
/**
 * Method refUnsetValue.
 * @param anEStructuralFeature
 */
public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature) {
	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
	
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    super.refUnsetValue(anEStructuralFeature);
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            unsetEventName();
        break;
        }
	    default:{
	        super.refUnsetValue(anEStructuralFeature);
        break;
        }
	}
}
/**
 * Method refBasicUnsetValue.
 * @param anEStructuralFeature
 */
public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature anEStructuralFeature) {

	com.ibm.etools.emf.ecore.EStructuralFeature eFeature = null;
    Object oldValue = null;
    com.ibm.etools.emf.notify.Notification msg = null;
    
	try {
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    msg = super.refBasicUnsetValue(anEStructuralFeature);
        return msg; /* -------------------------->> */
	}
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEvent()).getEFeatureId(eFeature)){
        case 0: {
            // The field and flag must be cleared before getEventName runs below, so that the
            // reported new value is the default; reading it first would report the old name.
            oldValue = eventName;
            eventName = null;
            setEventName = false;
		    // Code 2 marks this path, and the new value is whatever getEventName now returns, for
		    // example null when the feature has no default.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2,ePackageVce().getEvent_EventName(), oldValue, getEventName());
        break;
        }
	    default:{
	        msg = super.refBasicUnsetValue(anEStructuralFeature);
        break;
        }
	}
    return msg;
}
/**
 * toString.
 */
public String toString() {
	// Builds the bracketed part only when the name is set; first records whether anything was
	// appended. With a name of click the result is the superclass text followed by " (eventName:
	// click)", and with nothing set only the superclass text is returned.
	String out = "(";
    boolean first = true;
    boolean emptyList = true;
    if (isSetEventName()) {
        if (!emptyList) out += ", ";
        out += "eventName: " + eventName;
        emptyList = first = false;
    }
    out += ")";
    if (first)
        return super.toString();
    else
        return super.toString() + " " + out;
                    
			}
}
