/*
 * Keeps one list-valued feature, created on first request, and serves it both through a typed
 * getter and through the reflective refValue and refBasicValue. Those two methods map the feature
 * to its id on the VisualStore class and pass any other id to the superclass. initInstance binds
 * this object to the VisualStore metaobject and returns it.
 */
package com.ibm.etools.rad.model.visual.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;

/**
 * This class is generated. It should not be edited directly, as changes made will be lost.
 */
public abstract class VisualStoreGenImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements VisualStoreGen,com.ibm.etools.emf.ref.RefObject {

protected VisualStoreGenImpl() {
}

public static final String copyright = "(c) Copyright IBM Corporation 2002.";

public com.ibm.etools.emf.ref.RefObject initInstance() {
	refSetMetaObject(eClassVisualStore());
	initInstanceDelegates();
	return this;																				
}     
									  


/**
 * Return the  VisualStore metaobject.
 * generated 
 */
public com.ibm.etools.emf.ecore.EClass eClassVisualStore() {
  return ((com.ibm.etools.rad.model.visual.VisualPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("visual.xmi")).getVisualStore();
}

/**
 * Return the Visual package.
 * generated 
 */
public com.ibm.etools.rad.model.visual.VisualPackage ePackageVisual() {
  return (com.ibm.etools.rad.model.visual.VisualPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("visual.xmi");
}

/**
 * visualPart.
 */
protected com.ibm.etools.emf.ref.EList visualPart = null;

/**
 * getVisualPart.
 * @return EList collection
 * generated 
 */	

public com.ibm.etools.emf.ref.EList getVisualPart() {
	if (visualPart == null) {
	  // The list is built once with refDelegateOwner() as its owner, so later calls return the
	  // same list.
	  visualPart = (com.ibm.etools.emf.ref.EList) newCollection(refDelegateOwner(), ((VisualPackageGen)ePackageVisual()).getVisualStore_VisualPart());
	} 
	return visualPart;
}


public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	// A feature that is not an EStructuralFeature is handed to the superclass unchanged.
 	return super.refValue(feature);
 }
Object value = null;
switch (((InternalEClassifier)eClassVisualStore()).getEFeatureId(eFeature)) {
			
	case 0: // visualPart
		// Because this goes through the getter, reading the feature by reflection creates the list
		// if it does not exist yet.
		return getVisualPart();
																		
	default:
		return super.refValue(feature);
		}
							   
}

public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refBasicValue(feature);
 }
Object value = null;
switch (((InternalEClassifier)eClassVisualStore()).getEFeatureId(eFeature)) {
			
	case 0: // visualPart
		// Returns the raw field, which stays null until getVisualPart has been called at least
		// once.
		return visualPart;
										
	default:
		return super.refBasicValue(feature);
		}
}


}
