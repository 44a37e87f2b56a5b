/*
 * Implements a model object with no features of its own: it binds itself to the BooleanConstant
 * EClass taken from the package registered as "vce.xmi" and leaves all reflective access to the
 * superclass. ePackageVce prefers the container of that EClass and falls back to the registry when
 * the container is null.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.jbcf.emf.vce.BooleanConstant;

/**
 * Java Class for 'BooleanConstant'
 *
 */
public class BooleanConstantImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements BooleanConstant, com.ibm.etools.emf.ref.RefObject {
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

/**
 * BooleanConstantImpl.
 */
protected BooleanConstantImpl() {
    super();
}

/**
 * Initializes the instance with its meta object.
 */

public com.ibm.etools.emf.ref.RefObject initInstance() {
    // Returns this, so the call can be chained directly after construction.
    refSetMetaObject(eClassBooleanConstant());
    initInstanceDelegates();
    return this;
}


/**
 * Gets the eClassBooleanConstant attribute.
 */

public com.ibm.etools.emf.ecore.EClass eClassBooleanConstant() {
    // Looked up from the registry afresh on every call, with no caching in this class.
    com.ibm.etools.emf.ecore.EClass eC = ((com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("vce.xmi")).getBooleanConstant();
    return eC;
}
/**
 * Gets the package attribute.
 */

public com.ibm.etools.jbcf.emf.vce.VcePackage ePackageVce(){
    com.ibm.etools.jbcf.emf.vce.VcePackage pkg = null;
    com.ibm.etools.jbcf.emf.vce.VcePackage lPkg = null;
    if (eClassBooleanConstant() != null)
        pkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)((com.ibm.etools.emf.ref.RefBaseObject)eClassBooleanConstant()).refContainer();
    if (pkg == null) {
        String uri = "vce.xmi";
        lPkg = (com.ibm.etools.jbcf.emf.vce.VcePackage)com.ibm.etools.emf.ref.RefRegister.getPackage(uri);
        pkg = lPkg;
    }
    return pkg;
	
}
}
