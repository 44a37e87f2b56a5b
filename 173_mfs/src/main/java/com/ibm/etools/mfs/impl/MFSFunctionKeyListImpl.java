/*
 * Backs a model object that groups function keys and points at one device field. The device field
 * is a single reference with its own set flag, and it may hold a proxy that getDeviceField
 * resolves on read. The function key collection is created lazily on first access. The generic
 * accessors route feature id 0 to the device field and id 1 to the collection. The collection is
 * only handled here for reads, so setting, unsetting and set checks for it go to the superclass.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSPackage;

public class MFSFunctionKeyListImpl extends RefObjectImpl implements MFSFunctionKeyList, RefObject {

    public static final String copyright = "(c) Copyright Example Vendor 2003.";//$NON-NLS-1$

    /**
     * Can hold an unresolved proxy until getDeviceField resolves it, and refBasicValue clears it
     * when its target is deleted.
     */
    protected MFSDeviceField deviceField = null;
    /**
     * Remains null until getFunctionKeys creates it; refBasicValue returns this field directly, so
     * it can return null where refValue would create the collection.
     */
    protected EList functionKeys = null;

    /**
     * Tracks whether deviceField was explicitly set; getDeviceField and refBasicValue also reset
     * it to false when the reference resolves to nothing or its target is deleted.
     */
    protected boolean setDeviceField = false;

protected MFSFunctionKeyListImpl() {
   super();
}
public RefObject initInstance() {
   refSetMetaObject(eClassMFSFunctionKeyList());
   initInstanceDelegates();
   return this;
}
public EClass eClassMFSFunctionKeyList() {
   return ((MFSPackage)RefRegister.getPackage("MFS.xmi")).getMFSFunctionKeyList();
}
public MFSPackage ePackageMFS() {
   return (MFSPackage) RefRegister.getPackage("MFS.xmi");
}

public MFSDeviceField getDeviceField() {
   try {
	   if (deviceField == null) {
		   return null;
	   }
	   else {
		   // The resolved object replaces the stored one, so later reads skip the proxy step; if
		   // resolution yields null, the set flag is dropped as well.
		   deviceField = (MFSDeviceField)((InternalProxy)deviceField).resolve(this,ePackageMFS().getMFSFunctionKeyList_DeviceField());
		   if (deviceField == null) setDeviceField = false;
		   return deviceField;
	   }
   } catch (Exception e) {
	   // Any exception during resolution returns null and leaves both the field and the flag
	   // unchanged.
	   return null;
   }
}
public void setDeviceField(MFSDeviceField newDeviceField) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFunctionKeyList_DeviceField(), deviceField, newDeviceField);
}
public void unsetDeviceField() {
   // Unsetting goes through the superclass helper, which is expected to reach refBasicUnsetValue
   // for id 0.
   refUnsetValueForSimpleSF(ePackageMFS().getMFSFunctionKeyList_DeviceField());
}
public boolean isSetDeviceField() {
	return setDeviceField;
}

public EList getFunctionKeys() {
   // The collection is created once with the delegate owner and the function-keys feature, and the
   // same instance is returned on every later call.
   if (functionKeys == null)
   		functionKeys = (EList)newCollection(refDelegateOwner(), ePackageMFS().getMFSFunctionKeyList_FunctionKeys(), true);
   return functionKeys;
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.RefObject#refValue(RefStructuralFeature)
 */
public Object refValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			// Unlike refBasicValue, this path resolves a proxy before returning it.
			return (getDeviceField());
		case 1 : 
			return getFunctionKeys();
	}
	return super.refValue(eFeature);
}

/**
 * @see com.ibm.etools.emf.ref.RefBaseObject#refBasicValue(RefStructuralFeature)
 */
public Object refBasicValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			if (setDeviceField && deviceField != null) {
				// a deleted target clears the reference
				if (((InternalProxy)deviceField).refIsDeleted()) {
					deviceField = null;
					setDeviceField = false;
				}
				return deviceField;
			}
			return null;
		case 1 : 
			return functionKeys;
	}
	return super.refBasicValue(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public boolean refIsSet(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refIsSet(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			// Only id 0 is answered here; the function key collection's set state comes from the
			// superclass.
			return isSetDeviceField();
	}
	return super.refIsSet(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature, java.lang.Object)
 */
public void refSetValue(RefStructuralFeature eFeature, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		super.refSetValue(eFeature, newValue);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			// Only the device field can be replaced here; a value for the collection feature falls
			// through to the superclass.
			setDeviceField((MFSDeviceField) newValue);
			return;
	}
	super.refSetValue(eFeature, newValue);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature, java.lang.Object)
 */
public Notification refBasicSetValue(RefStructuralFeature eFeature, Object newValue) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicSetValue(eFeature, newValue);
	}
	Object oldValue;
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			// The old reference, possibly still a proxy, is captured before it is overwritten so
			// the set notification can report it.
			oldValue = deviceField;
			deviceField = (MFSDeviceField) newValue;
			setDeviceField = true;
			// event type 1: set
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFunctionKeyList_DeviceField(), oldValue, newValue);
	}
	return super.refBasicSetValue(eFeature, newValue);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public void refUnsetValue(RefStructuralFeature eFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		super.refUnsetValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			unsetDeviceField();
			return;
	}
	super.refUnsetValue(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public Notification refBasicUnsetValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicUnsetValue(eFeature);
	}
	Object oldValue;
	switch (((InternalEClassifier)eClassMFSFunctionKeyList()).getEFeatureId(feature)) {
		case 0 : 
			oldValue = deviceField;
			deviceField = null;
			setDeviceField = false;
			// event type 2: unset
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFunctionKeyList_DeviceField(), oldValue, null);
	}
	return super.refBasicUnsetValue(eFeature);
}

}
