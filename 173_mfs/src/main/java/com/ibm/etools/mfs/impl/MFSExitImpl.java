/*
 * Models an MFS EXIT entry as a reflective model object holding two optional integer values,
 * number and vector, each paired with a flag that records whether it was explicitly set. The typed
 * getters return the stored value while its flag is on. Otherwise they fall back to the default
 * declared on the matching feature of the package registered as "MFS.xmi". The generic ref*
 * methods resolve a feature to its id in the MFSExit class, route id 0 to number and id 1 to
 * vector, and hand any other id to the inherited implementation. Unsetting goes through
 * refBasicUnsetValue, which clears the value and the flag and builds the change notification that
 * unsetNumber and unsetVector then pass to notify.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSExit;
import com.ibm.etools.mfs.MFSPackage;

/**
 * This class represents an MFS "EXIT" specification.
 */

public class MFSExitImpl extends RefObjectImpl implements MFSExit, RefObject  {
	
	public final static String copyright = "(c) Copyright Example Vendor 2003.";
	
	/**
	 * Stored value of the number feature; getNumber ignores it whenever setNumber is false.
	 */
	protected java.lang.Integer number;
	/**
	 * Set to true by refBasicSetValue even when the new value is null, and back to false by
	 * refBasicUnsetValue; it alone decides whether the stored value or the metamodel default is
	 * reported.
	 */
	protected boolean setNumber;
	/**
	 * The vector value and its set flag follow the same rules as number and setNumber.
	 */
	protected java.lang.Integer vector;
	protected boolean setVector;
	
	/**
	 * Starts with both features unset, so the getters report metamodel defaults until a value is
	 * assigned.
	 */
	protected MFSExitImpl() {
		super();
		
		number = null;
		vector = null;
		setNumber = false;
		setVector = false;
		
	}
	
	/**
	 * Binds the instance to the MFSExit class before the inherited delegate setup runs, and
	 * returns this so a factory can use the result directly; every reflective method below maps
	 * features to ids through that same class.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSExit());
		initInstanceDelegates();
		return this;
	}
	
	public EClass eClassMFSExit() {
		return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSExit();
	}
	
	public MFSPackage  ePackageMFS() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}
	
	/**
	 * Example: before any set the result is the feature default; after refBasicSetValue with 7 it
	 * is 7; after refBasicSetValue with null it is null, because the flag decides, not whether the
	 * value is null.
	 */
	public java.lang.Integer getNumber() {
		if (setNumber) {
			return number;
		}
		return (java.lang.Integer) ePackageMFS().getMFSExit_Number().refGetDefaultValue();
	}
	
	/**
	 * Maps a null result to 0, so a feature set to null, or an unset one whose default is null,
	 * reads as 0 here.
	 */
	public int getValueNumber() {
		java.lang.Integer theValue = getNumber();
		return theValue == null ? 0 : theValue.intValue();
	}
	
	/**
	 * Reads the raw field, not getNumber, so while the feature is unset the old value handed on is
	 * null rather than the default.
	 */
	public void setNumber(java.lang.Integer newNumber) {
		Object oldValue = number;
		refSetValueForSimpleSF(ePackageMFS().getMFSExit_Number(), oldValue, newNumber);
	}
	
	public void setNumber(int newNumber) {
		this.setNumber(new java.lang.Integer(newNumber));
	}
	
	/**
	 * refBasicUnsetValue does the clearing; this method only forwards the notification it returns
	 * to notify.
	 */
	public void unsetNumber() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSExit_Number()));
	}
	
	public boolean isSetNumber() {
		return setNumber;
	}
	
	public java.lang.Integer getVector() {
		if (setVector) {
			return vector;
		}
		return (java.lang.Integer) ePackageMFS().getMFSExit_Vector().refGetDefaultValue();
	}
	
	public int getValueVector() {
		java.lang.Integer theValue = getVector();
		return theValue == null ? 0 : theValue.intValue();
	}
	
	public void setVector(java.lang.Integer newVector) {
		Object oldValue = vector;
		refSetValueForSimpleSF(ePackageMFS().getMFSExit_Vector(), oldValue, newVector);
	}
	
	public void setVector(int newVector) {
		this.setVector(new java.lang.Integer(newVector));
	}
	
	public void unsetVector() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSExit_Vector()));
	}
	
	public boolean isSetVector() {
		return setVector;
	}
	
	/**
	 * Ids 0 and 1 answer through the typed getters, so an unset feature reports its default here.
	 */
	public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature eStructuralFeature;
		Object result = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				return getNumber();
			}
			case 1: {
				return getVector();
			}
			default: {
				return super.refValue(feature);
			}
		}
	}
	
	/**
	 * Unlike refValue, reports null for an unset feature instead of its default, exposing only
	 * what was explicitly stored.
	 */
	public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature eStructuralFeature;
		Object result = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				return setNumber ? number : null;
			}
			case 1: {
				return setVector ? vector : null;
			}
			default: {
				return super.refBasicValue(feature);
			}
		}
	}
	
	/**
	 * Reports the set flags, not whether the value is null, so a feature explicitly set to null
	 * still counts as set.
	 */
	public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature eStructuralFeature;
		Object result = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				return isSetNumber();
			}
			case 1: {
				return isSetVector();
			}
			default: {
				return super.refIsSet(feature);
			}
		}
	}
	
	public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, java.lang.Object newValue) {
		EStructuralFeature eStructuralFeature = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, newValue);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				// A String is parsed with Integer.valueOf, so "12" sets 12 and a non-numeric
				// string throws NumberFormatException; any other value is cast to Integer.
				setNumber(newValue instanceof String ? java.lang.Integer.valueOf((String) newValue) : (java.lang.Integer) newValue);
				return;
			}
			case 1: {
				setVector(newValue instanceof String ? java.lang.Integer.valueOf((String) newValue) : (java.lang.Integer) newValue);
				return;
			}
			default: {
				super.refSetValue(feature, newValue);
				return;
			}
		}
	}
	
	/**
	 * Stores the value without conversion and marks the feature set; the returned type 1
	 * notification carries the previous raw field value and the new one, and this method does not
	 * dispatch it.
	 */
	public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, java.lang.Object newValue) {
		EStructuralFeature eStructuralFeature;
		Object result = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, newValue);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				Object oldValue = number;
				number = (java.lang.Integer) newValue;
				setNumber = true;
				// event type 1: set
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExit_Number(), oldValue, newValue);
			}
			case 1: {
				Object oldValue = vector;
				vector = (java.lang.Integer) newValue;
				setVector = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSExit_Vector(), oldValue, newValue);
			}
			default: {
				return super.refBasicSetValue(feature, newValue);
			}
		}
	}
	
	public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature eStructuralFeature = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				unsetNumber();
				return;
			}
			case 1: {
				unsetVector();
				return;
			}
			default: {
				super.refUnsetValue(feature);
				return;
			}
		}
	}
	
	/**
	 * The notification's new value is read through the getter after the flag is cleared, so it is
	 * the feature default rather than null.
	 */
	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature eStructuralFeature;
		Object result = null;
		
		try {
			eStructuralFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		int id = ((InternalEClassifier) eClassMFSExit()).getEFeatureId(eStructuralFeature);
		switch (id) {
			case 0: {
				Object oldValue = number;
				number = null;
				setNumber = false;
				// event type 2: unset
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExit_Number(), oldValue, getNumber());
			}
			case 1: {
				Object oldValue = vector;
				vector = null;
				setVector = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSExit_Vector(), oldValue, getVector());
			}
			default: {
				return super.refBasicUnsetValue(feature);
			}
		}
	}
	
	/**
	 * Lists only set features, comma separated; with number 5 set and vector unset it gives the
	 * inherited string followed by " (number: 5)", and with neither set just the inherited string.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("(");
		boolean isFirst = true;
		if (isSetNumber()) {
			if (!isFirst) {
				result.append(", ");
			}
			result.append("number: ").append(number);
			isFirst = false;
		}
		if (isSetVector()) {
			if (!isFirst) {
				result.append(", ");
			}
			result.append("vector: ").append(vector);
			isFirst = false;
		}
		result.append(")");
		return super.toString() + (isFirst ? "" : " "+result.toString());
		
	}
	
}
