/*
 * Holds an MFS cursor's two references, a position and a device field, and keeps beside each a
 * flag that records whether it was explicitly set. The typed getters resolve stored proxies when
 * they are read, and the setters and unsetters pass their work to inherited RefObjectImpl helpers.
 * The reflective refValue/refSetValue family asks the cursor metaclass for a feature id, sends 0
 * to the position accessors and 1 to the device-field accessors, and hands every other feature to
 * the superclass. The basic set and unset methods change the slot and flag directly and return a
 * notification for the caller to send.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPosition;

public class MFSCursorImpl extends RefObjectImpl implements MFSCursor, RefObject {



// constants
	public static final String copyright = "(c) Copyright Example Company 2003.";


// protected slots
	protected MFSPosition position = null;
	protected MFSDeviceField deviceField = null;
	/**
	 * These flags separate "explicitly set" from "never set or unset". refBasicSetValue sets a
	 * flag to true even when the value is null, so setting null still counts as set.
	 */
	protected boolean setPosition = false;
	protected boolean setDeviceField = false;


// constructors
	protected MFSCursorImpl() {
	}

	/**
	 * Attaches the metaclass registered under "MFS.xmi", then sets up the delegates. Returns this,
	 * so a caller can create and initialise the object in one expression.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSCursor());	
		
		initInstanceDelegates();
	
		return this;
	}

	public EClass eClassMFSCursor() {
		return ((MFSPackage)RefRegister.getPackage("MFS.xmi")).getMFSCursor();  
	}
	
	public MFSPackage ePackageMFS() {
		return (MFSPackage)RefRegister.getPackage("MFS.xmi");
	}


	/**
	 * When the flag is false, returns the feature's default value rather than the slot. When the
	 * flag is true, resolves the stored proxy in place, and any exception gives null.
	 */
	public MFSPosition getPosition() {
		
		try {
			if (setPosition) {			
				if (position == null)
					return null;					
				position = (MFSPosition)((InternalProxy)position).resolve(this);
				// If resolution gives null, the flag is cleared, so later calls return the feature
				// default rather than null.
				if (position==null)
					setPosition = false;
				return position;
			}
			else
				return (MFSPosition)((RefStructuralFeature)ePackageMFS().getMFSCursor_Position()).refGetDefaultValue();
		}
		catch (Exception e) {
		}
		
		return null;
	}
	
	
	
	public void setPosition(MFSPosition newValue) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSCursor_Position(), position, newValue);
	}	
	
	
		
	/**
	 * When a position is stored, it is detached from its container and the resulting notification
	 * is sent. Otherwise the basic unset clears the slot and flag and produces the notification.
	 */
	public void unsetPosition() {
		if (position != null)
			notify(((Internals)position).refSetContainer(null, null));
		else
			notify(refBasicUnsetValue(ePackageMFS().getMFSCursor_Position()));
	}	
	
		
	public boolean isSetPosition() {
		return setPosition;	
	}	
	
	
	
	/**
	 * Unlike getPosition, this ignores the set flag, so an unset device field returns null rather
	 * than a default. Resolution here also passes the feature.
	 */
	public MFSDeviceField getDeviceField() {
		
		try {
			if (deviceField == null)
				return null;
			deviceField = (MFSDeviceField)((InternalProxy)deviceField).resolve(this, ePackageMFS().getMFSCursor_DeviceField());
			if (deviceField==null)
				setDeviceField = false;
			return deviceField;
		}
		catch (Exception e) {
		}
		
		return null;
	}
	
	
	
	/**
	 * Uses the simple-feature helper, while setPosition uses the RefObject-feature helper; both
	 * pass the current slot as the old value.
	 */
	public void setDeviceField(MFSDeviceField newValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSCursor_DeviceField(), deviceField, newValue);
	}	
	
	
		
	public void unsetDeviceField() {
		refUnsetValueForSimpleSF(ePackageMFS().getMFSCursor_DeviceField());
	}	
	
		
	public boolean isSetDeviceField() {
		return setDeviceField;	
	}	
	
	
		

	/**
	 * A feature that is not an EStructuralFeature goes to the superclass. For example, the
	 * Position feature has id 0 and routes to getPosition, so the result is resolved or falls back
	 * to the default.
	 */
	public Object refValue(RefStructuralFeature feature) {
	
		Object result = null;
		EStructuralFeature eFeature;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			return super.refValue(feature);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position
				return getPosition();		
			case 1 :// DeviceField
				return getDeviceField();		
		
			default :
				return super.refValue(feature);
		}
	}
	

	
	
	/**
	 * Returns the raw slot without resolving proxies or applying defaults, and returns null when
	 * the flag is false.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
	
		Object result = null;
		EStructuralFeature eFeature;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position
				if (setPosition && position != null) {
					// A deleted referent is dropped here: the slot and flag are cleared, and the
					// now-null slot is returned.
					if (((InternalProxy)position).refIsDeleted()) {
						position = null;
						setPosition = false;
					} 
					return position;
				}	
				else				
					return null;
			
			case 1 :// DeviceField
				if (setDeviceField && deviceField != null) {
					if (((InternalProxy)deviceField).refIsDeleted()) {
						deviceField = null;
						setDeviceField = false;
					} 
					return deviceField;
				}	
				else				
					return null;
		
			default :
				return super.refBasicValue(feature);
		}
	}
	

	
	
	public boolean refIsSet(RefStructuralFeature feature) {
	
		boolean result = false;
		EStructuralFeature eFeature;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
				
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position
				return isSetPosition();		
			case 1 :// DeviceField
				return isSetDeviceField();		
		
			default :
				return super.refIsSet(feature);
		}
	}
	

	
	
	/**
	 * Sends the value through the typed setter after casting it, so a value of the wrong type
	 * raises ClassCastException.
	 */
	public void refSetValue(RefStructuralFeature feature, Object newValue) {
	
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			super.refSetValue(feature, newValue);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position
				setPosition((MFSPosition)newValue);
				break;
				
			case 1 :// DeviceField
				setDeviceField((MFSDeviceField)newValue);
				break;
				
	
			default :
				super.refSetValue(feature, newValue);
		}
		
		return; 
	}
	

	
	
	/**
	 * Stores the new value and marks it set. It fires nothing itself: the returned notification
	 * (type 1, old value and new value) must be sent by the caller.
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
	
		Object result = null;
		EStructuralFeature eFeature;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			return super.refBasicSetValue(feature, newValue);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position

				MFSPosition myposition = position;
				position = (MFSPosition)newValue;
				setPosition = true;
				// event type 1: set
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSCursor_Position(), myposition, newValue);
			case 1 :// DeviceField

				MFSDeviceField mydeviceField = deviceField;
				deviceField = (MFSDeviceField)newValue;
				setDeviceField = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSCursor_DeviceField(), mydeviceField, newValue);
		
			default :
				return super.refBasicSetValue(feature, newValue);
		}
	}
	

	
	
	
	/**
	 * Sends the unset through the typed unsetters, so that position detachment and notification
	 * happen.
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
	
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position
				unsetPosition();
				break;
				
			case 1 :// DeviceField
				unsetDeviceField();
				break;
				
						
			default :
				super.refUnsetValue(feature);
		}
		
		return; 
	}
	

	
	
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
	
		Object result = null;
		EStructuralFeature eFeature;
		try {
			eFeature = (EStructuralFeature)feature;
		}
		catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		
		InternalEClassifier myEClass = (InternalEClassifier)eClassMFSCursor();
		switch (myEClass.getEFeatureId(eFeature)) {
			case 0 :// Position

				MFSPosition myposition = position;
				position = null;
				setPosition = false;
				// event type 2: unset
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSCursor_Position(), myposition, getPosition());
			case 1 :// DeviceField

				MFSDeviceField mydeviceField = deviceField;
				deviceField = null;
				setDeviceField = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSCursor_DeviceField(), mydeviceField, null);
		
			default :
				return super.refBasicUnsetValue(feature);
		}
	}
	

}
