/*
 * Abstract model object holding one optional reference to a SimpleVariable, kept as a stored
 * object that may be an unresolved proxy plus an "is set" flag. getField resolves the proxy on
 * each read and writes the result back. refBasicValue returns the stored object without resolving
 * it, but drops a proxy that reports itself deleted. The reflective ref* methods take the
 * feature's ID from this class's metadata, handle ID 0 as the field reference and pass other IDs
 * to the superclass. refBasicSetValue and refBasicUnsetValue change the state directly and return
 * a notification.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ViewFieldGenImpl  extends RADBaseImpl implements ViewFieldGen, RADBase {
	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * May hold a proxy until getField resolves it, and is replaced by the resolved object after
	 * each successful resolve.
	 */
	protected SimpleVariable field = null;  //Proxy for reference to a:SimpleVariable value
	/**
	 * True after refBasicSetValue; it is cleared by refBasicUnsetValue, by a resolve that yields
	 * null, and by refBasicValue finding a deleted proxy.
	 */
	protected boolean setField = false;

/**
 * ViewFieldGenImpl constructor
 */
protected ViewFieldGenImpl() {
	super();
}
/**
 *  Overrides (trivially) for return types
 */
public RefObject initInstance() {
	refSetMetaObject(eClassViewField());
	initInstanceDelegates();
	return this;
}
/**
 * EClassifier helper
 */
public EClass eClassViewField() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getViewField();
}
/**
 * EPackage helper
 */
public ModelPackage ePackageModel() {
	return  (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * getField method
 */
public SimpleVariable getField() {
	try {
		// A null reference is returned without any resolve attempt and leaves the flag as it is.
		if (this.field == null) {
			return null;
		}
		// The resolved object replaces the stored one, so later reads start from it.
		this.field  = (SimpleVariable) ((InternalProxy) field).resolve(this, ((ModelPackageGen) ePackageModel()).getViewField_Field());
		// When the resolve yields null, field stays null and the flag is cleared, so isSetField
		// then reports false.
		if (this.field  == null) {
			// We lost it
			this.setField = false;
		}
		return this.field;
	}
	catch (Exception e) {
		// Any exception from the cast or the resolve gives null and leaves both field and the flag
		// unchanged.
		return null;
	}
}
/**
 * setField method
 */
public void setField(SimpleVariable newField) {
	SimpleVariable oldField = this.field;  // this.field; may be a Proxy
	RefStructuralFeature sf = ((ModelPackageGen) ePackageModel()).getViewField_Field();
	// Hands the feature and the old and new values to the inherited helper instead of writing the
	// fields here.
	refSetValueForSimpleSF(sf, oldField, newField);
	
}
/**
 * unsetField method
 */
public void unsetField() {
	
	RefStructuralFeature sf= ((ModelPackageGen) ePackageModel()).getViewField_Field();
	// Clearing goes through the inherited refUnsetValueForSimpleSF helper rather than calling
	// refBasicUnsetValue directly.
	refUnsetValueForSimpleSF(sf);
}
/**
 * isSetField
 */
public boolean isSetField() {
	return this.setField;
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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Resolves the proxy, so a reflective read can change field and the flag just as
			// getField does.
			return getField();
			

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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Covers the set-but-null case as well as the unset case; both give null without
			// touching the flag.
			if (this.setField && this.field != null) {
				// If field proxy has been deleted, we need
				// clean up for consistency in the isSet to
				// be false if it is a proxy that is deleted
				if (((InternalProxy) this.field).refIsDeleted()) {
					this.field = null;
					this.setField = false;
				}
				// Returned as stored, which may be a proxy; no resolve happens here.
				return this.field;
			}
			else {    
				return null; 
			}
			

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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			// Reports only the flag, which getField and refBasicValue may clear as a side effect
			// of reading.
			return isSetField();
			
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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			setField((SimpleVariable) newValue);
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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			{
				SimpleVariable oldField = this.field;
				// Stores newValue without resolving it and marks the reference set; the
				// notification with kind code 1 carries the raw old and new objects.
				this.field = (SimpleVariable) newValue;
				this.setField = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getViewField_Field(), oldField, newValue);		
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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			unsetField();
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
	int  subclassFeatureID = ((InternalEClassifier) eClassViewField()).getEFeatureId(asf);
	switch (subclassFeatureID) {

		case 0:
			{
				SimpleVariable oldField = this.field;
				this.field = null;
				this.setField = false;
				// The notification's new value is plain null because no default value is looked up
				// for this reference.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getViewField_Field(), oldField, null);
			}
			
			

		default:
			result = super.refBasicUnsetValue(sf);
	}
	return (Notification) result;
}
}
