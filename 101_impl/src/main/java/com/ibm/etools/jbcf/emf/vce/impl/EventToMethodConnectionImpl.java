/*
 * Represents a connection with one Boolean feature, passEventData, kept as a nullable Boolean plus
 * a setPassEventData flag so an explicit value can be told apart from the feature default.
 * getPassEventData falls back to the default when unset, and isPassEventData turns its result into
 * a primitive, mapping null to false. The reflective ref* methods map feature id 0 to
 * passEventData and pass every other id to the superclass; refSetValue also accepts a String and
 * parses it. The basic set and unset methods change the field and flag and return a Notification
 * for the caller to send.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.jbcf.emf.vce.EventToMethodConnection;

/**
 * Java Class for 'EventToMethodConnection'
 *
 */
public class EventToMethodConnectionImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements EventToMethodConnection, com.ibm.etools.emf.ref.RefObject {
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

/**
 * Holds the explicit value, which may itself be null, and is read only while setPassEventData is
 * true.
 */
protected Boolean passEventData = null;

/**
 * EventToMethodConnectionImpl.
 */
protected EventToMethodConnectionImpl() {
    super();
}

/**
 * Initializes the instance with its meta object.
 */

public com.ibm.etools.emf.ref.RefObject initInstance() {
    refSetMetaObject(eClassEventToMethodConnection());
    initInstanceDelegates();
    return this;
}


/**
 * Gets the eClassEventToMethodConnection attribute.
 */

public com.ibm.etools.emf.ecore.EClass eClassEventToMethodConnection() {
    com.ibm.etools.emf.ecore.EClass eC = ((com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("vce.xmi")).getEventToMethodConnection();
    return eC;
}
/**
 * Gets the package attribute.
 */

public com.ibm.etools.jbcf.emf.vce.VcePackage ePackageVce(){
    com.ibm.etools.jbcf.emf.vce.VcePackage pkg = null;
    com.ibm.etools.jbcf.emf.vce.VcePackage lPkg = null;
    if (eClassEventToMethodConnection() != null)
        pkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)((com.ibm.etools.emf.ref.RefBaseObject)eClassEventToMethodConnection()).refContainer();
    if (pkg == null) {
        String uri = "vce.xmi";
        lPkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage(uri);
        pkg = lPkg;
    }
    return pkg;
	
}
/**
 * Gets the passEventData attribute.
 */

protected boolean setPassEventData = false;
/**
 * Returns the stored Boolean whenever the flag is set, a stored null included; otherwise the
 * default from the passEventData feature.
 */
public java.lang.Boolean getPassEventData() {
	if (setPassEventData)
        return passEventData;
    return (java.lang.Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature) ePackageVce().getEventToMethodConnection_PassEventData()).refGetDefaultValue();
}
/**
 * Gets true if the '#passEventData' attribute value is set to true.
 */

public boolean isPassEventData() {
	// A null result, whether stored or defaulted, reads as false; for example an unset feature
	// with no default gives false.
	java.lang.Boolean result = getPassEventData();
    return result != null ? result.booleanValue() : false;
}
/**
 * Sets the passEventData attribute.
 */

public void setPassEventData(java.lang.Boolean aBoolean) {
	// Passes the feature, the current field value and the new Boolean to a superclass helper; the
	// field is not written here.
	refSetValueForSimpleSF(ePackageVce().getEventToMethodConnection_PassEventData(), passEventData, aBoolean);
}

public void setPassEventData(boolean aValue) {
	// Boxes the primitive into a new Boolean on each call and then takes the same path as the
	// object setter.
	setPassEventData(new java.lang.Boolean(aValue));
}

public void unsetPassEventData() {
	// Clears the field and flag through refBasicUnsetValue and sends the notification that call
	// returns.
	notify(refBasicUnsetValue(ePackageVce().getEventToMethodConnection_PassEventData()));
}

public boolean isSetPassEventData() {
	// Tracks explicit assignment only: after setting null this still returns true.
	return setPassEventData;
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
	
	// Id 0 is passEventData; every other id goes to the default branch and the superclass.
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            // Returns the boxed Boolean, defaulted when unset, not the primitive from
            // isPassEventData.
            result = getPassEventData();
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            // The raw value: null whenever the flag is clear, with no fall back to the default.
            result = setPassEventData? passEventData: null;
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            result = isSetPassEventData();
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            // Accepts text as well as a Boolean: a String goes through Boolean.valueOf, which
            // gives true only for "true" in any letter case, so "yes" becomes false; any value
            // that is neither a String, a Boolean nor null throws ClassCastException.
            setPassEventData((newValue instanceof String)?Boolean.valueOf((String)newValue):(java.lang.Boolean)newValue);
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            // Unlike refSetValue, no String parsing happens here, so newValue must already be a
            // Boolean or null, and the flag is raised even for null.
            oldValue = passEventData;
            passEventData = (java.lang.Boolean)newValue;
            setPassEventData = true;
		    // Built with code 1 and returned unsent; the caller decides whether to notify.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1,ePackageVce().getEventToMethodConnection_PassEventData(), oldValue, newValue);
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            unsetPassEventData();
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassEventToMethodConnection()).getEFeatureId(eFeature)){
        case 0: {
            // The field and flag are cleared before getPassEventData runs below, so the reported
            // new value is the feature default; if that default were false, unsetting a stored
            // true would report true changing to false.
            oldValue = passEventData;
            passEventData = null;
            setPassEventData = false;
		    // Code 2 marks this path, and the old value is the raw field, which is null when
		    // nothing was set.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2,ePackageVce().getEventToMethodConnection_PassEventData(), oldValue, getPassEventData());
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
	// Adds the bracketed part only when the flag is set, so a stored true prints as "
	// (passEventData: true)" after the superclass text, and a stored null prints as
	// "passEventData: null". With nothing set only the superclass text is returned.
	String out = "(";
    boolean first = true;
    boolean emptyList = true;
    if (isSetPassEventData()) {
        if (!emptyList) out += ", ";
        out += "passEventData: " + passEventData;
        emptyList = first = false;
    }
    out += ")";
    if (first)
        return super.toString();
    else
        return super.toString() + " " + out;
                    
			}
}
