/*
 * Holds a diagram-data object with two model features, a single thisPart reference and a
 * components list, and exposes them through typed accessors and through the generic reflective
 * ref* methods. Each reflective method casts the incoming feature to EStructuralFeature, asks this
 * class's EClass for the feature's id, handles id 0 as thisPart and id 1 as components, and passes
 * every other id to the superclass. thisPart is paired with the setThisPart flag: the basic set
 * path raises the flag, and the basic unset path or a deleted or unresolved referent clears it.
 * The basic methods change the fields directly and return a Notification for the caller to send.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.jbcf.emf.vce.BeanSubclassComposition;

/**
 * Java Class for 'BeanSubclassComposition'
 *
 */
public class BeanSubclassCompositionImpl extends com.ibm.etools.cdm.impl.DiagramDataImpl implements BeanSubclassComposition, com.ibm.etools.cdm.DiagramData {
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

/**
 * Stored part reference, possibly still a proxy; getThisPart resolves it on read, while
 * refBasicValue hands it out unresolved and only while setThisPart is true.
 */
protected com.ibm.etools.java.instantiation.base.IJavaObjectInstance thisPart = null;
/**
 * Created lazily by getComponents, so this field stays null until the list is first requested, and
 * refBasicValue reports that null as is.
 */
protected com.ibm.etools.emf.ref.EList components = null;

/**
 * BeanSubclassCompositionImpl.
 */
protected BeanSubclassCompositionImpl() {
    super();
}

/**
 * Initializes the instance with its meta object.
 */

public com.ibm.etools.emf.ref.RefObject initInstance() {
    // The instance is bound to its EClass before the delegates are initialised, and this is
    // returned so creation and initialisation can be chained in one expression.
    refSetMetaObject(eClassBeanSubclassComposition());
    initInstanceDelegates();
    return this;
}


/**
 * Gets the eClassBeanSubclassComposition attribute.
 */

public com.ibm.etools.emf.ecore.EClass eClassBeanSubclassComposition() {
    // The package registered under "vce.xmi" is looked up again on every call and nothing is
    // cached, so each reflective method pays for a registry lookup.
    com.ibm.etools.emf.ecore.EClass eC = ((com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("vce.xmi")).getBeanSubclassComposition();
    return eC;
}
/**
 * Gets the package attribute.
 */

public com.ibm.etools.jbcf.emf.vce.VcePackage ePackageVce(){
    // Prefers the container of this class's EClass as the package and falls back to the registry
    // entry for "vce.xmi" when that container is null; the EClass itself is fetched twice along
    // the way.
    com.ibm.etools.jbcf.emf.vce.VcePackage pkg = null;
    com.ibm.etools.jbcf.emf.vce.VcePackage lPkg = null;
    if (eClassBeanSubclassComposition() != null)
        pkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)((com.ibm.etools.emf.ref.RefBaseObject)eClassBeanSubclassComposition()).refContainer();
    if (pkg == null) {
        String uri = "vce.xmi";
        lPkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage(uri);
        pkg = lPkg;
    }
    return pkg;
	
}
/**
 * Gets the thisPart attribute.
 */

protected boolean setThisPart = false;
/**
 * Returns null when nothing is stored; otherwise resolves the stored proxy against this object and
 * writes the result back into the field, so later reads see the resolved object. If resolution
 * gives null the set flag is cleared, and any exception from the cast or the resolve makes the
 * method return null while the field keeps its earlier value.
 */
public com.ibm.etools.java.instantiation.base.IJavaObjectInstance getThisPart() {
    try{
        if ( thisPart == null ) return null;
        thisPart = (com.ibm.etools.java.instantiation.base.IJavaObjectInstance)((com.ibm.etools.emf.ref.InternalProxy) thisPart).resolve(this);
        if ( thisPart == null ) setThisPart = false;
    }
    catch (Exception exc) {return null;}
    return thisPart;
}
/**
 * Sets the thisPart attribute.
 */

public void setThisPart(com.ibm.etools.java.instantiation.base.IJavaObjectInstance value) {
	// Passes the feature, the current field value and the new value to a superclass helper; this
	// method itself writes neither thisPart nor the setThisPart flag.
	refSetValueForRefObjectSF(ePackageVce().getBeanSubclassComposition_ThisPart(), thisPart, value);
}

public void unsetThisPart() {
	// Hands the feature and the current value to the superclass unset helper; the field and flag
	// are not touched directly here.
	refUnsetValueForRefObjectSF(ePackageVce().getBeanSubclassComposition_ThisPart(), thisPart);
}

/**
 * Reports only the flag, so after refBasicSetValue with a null value the feature still counts as
 * set.
 */
public boolean isSetThisPart() {
	return setThisPart;
}

/**
 * Gets the components attribute.
 */

public com.ibm.etools.emf.ref.EList getComponents() {
	if (components == null) {
		// The list is owned by the delegate owner and tied to the components feature, and later
		// calls return this same instance.
		components = newCollection(refDelegateOwner(), ePackageVce().getBeanSubclassComposition_Components());
	}
	return components;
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
		// A feature that is not an EStructuralFeature is answered wholly by the superclass, and
		// the early return keeps it away from the switch.
		eFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) anEStructuralFeature;
	}
	catch (ClassCastException exc) {
	    result = super.refValue(anEStructuralFeature);
        return result; /* ------------------------->> */
	}
	
	// Ids come from this class's EClass: 0 is thisPart, 1 is components, and every other id
	// reaches the default branch.
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // Goes through getThisPart, so proxies are resolved here, unlike in refBasicValue.
            result = getThisPart();
        break;
        }
        case 1: {
            // Both branches call getComponents, so a reflective read always creates the list if it
            // was missing.
            result = components == null ? getComponents() : getComponents();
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // Returns the stored reference without resolving it, and only while the flag is set; a
            // cleared flag yields null even if the field still holds an object.
            result = (setThisPart && thisPart != null)? thisPart: null;
            if ( result != null ) {
                // a deleted referent is dropped
                if (((com.ibm.etools.emf.ref.InternalProxy) result).refIsDeleted()){
                    // Clearing the field and the flag together means the deleted referent also
                    // stops counting as set for isSetThisPart and refIsSet.
                    thisPart = null;
                    result = null;
                    setThisPart = false;
                }
                return result;
            }
            return null;
        }
        case 1: {
            // Returns the field directly, so it reads null when getComponents has never run,
            // whereas refValue would create the list.
            result = components;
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // Only thisPart is answered here; components, id 1, has no case and goes to the
            // superclass like any other id.
            result = isSetThisPart();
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
	
	// Id 0 goes through setThisPart; components has no case here, so a reflective set of it is
	// left to the superclass.
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            setThisPart((com.ibm.etools.java.instantiation.base.IJavaObjectInstance)newValue);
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // The old value is captured before the overwrite so the notification carries both
            // values, and the flag is raised even when newValue is null.
            oldValue = thisPart;
            thisPart = (com.ibm.etools.java.instantiation.base.IJavaObjectInstance)newValue;
            setThisPart = true;
		    // The notification is only built and returned, with code 1 and the delegate owner as
		    // its source; delivering it is up to the caller.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1,ePackageVce().getBeanSubclassComposition_ThisPart(), oldValue, newValue);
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // Id 0 goes through unsetThisPart; every other id, components included, goes to the
            // superclass.
            unsetThisPart();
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
	
	switch(((com.ibm.etools.emf.ecore.InternalEClassifier)eClassBeanSubclassComposition()).getEFeatureId(eFeature)){
        case 0: {
            // The old value is read first so it can be reported, then the field and flag are
            // cleared together so isSetThisPart and refBasicValue agree.
            oldValue = thisPart;
            thisPart = null;
            setThisPart = false;
		    // Unlike the set path, this uses code 2 and reports a literal null as the new value.
		    msg = new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2,ePackageVce().getBeanSubclassComposition_ThisPart(), oldValue, null);
        break;
        }
	    default:{
	        msg = super.refBasicUnsetValue(anEStructuralFeature);
        break;
        }
	}
    return msg;
}
}
