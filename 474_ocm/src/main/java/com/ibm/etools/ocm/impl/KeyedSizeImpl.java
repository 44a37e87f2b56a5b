/*
 * Stores one optional Dimension value on top of the key inherited from KeyedValueImpl, and answers
 * reflective get, set, is-set and unset requests for it. Each reflective method casts the
 * requested feature, asks the KeyedSize class for that feature's id, handles id 0 itself and
 * passes every other id to the superclass. The value and setValue fields are shared by the typed
 * accessors and the reflective methods: refBasicSetValue stores and raises the flag,
 * refBasicUnsetValue clears both, and reads fall back to the feature's default while the flag is
 * down.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.KeyedSize;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.model.Dimension;

public class KeyedSizeImpl extends KeyedValueImpl implements KeyedSize, KeyedValue {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/**
	 * Meaningful only while setValue is true; an unset puts it back to null.
	 */
	protected Dimension value = null;
	/**
	 * Separates an explicit assignment, including one of null, from never set, so getValue can
	 * return the feature default and toString can leave the field out.
	 */
	protected boolean setValue = false;

	protected KeyedSizeImpl() {
		super();
	}
	/**
	 * Binds this object to the KeyedSize metaclass before its delegates are initialised, and
	 * returns itself so creation can be chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassKeyedSize());
		initInstanceDelegates();
		return this;
	}
	public EClass eClassKeyedSize() {
		return ePackageOCM().getKeyedSize();
	}
	public OCMPackage ePackageOCM() {
		// Looks the package up in RefRegister by its registered name on every call; each feature
		// accessor in this class goes through it.
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}
	public Dimension getValue() {
		// When nothing was assigned, the result is the default recorded on the value feature, not
		// the null field.
		return setValue ? value : (Dimension) ((RefStructuralFeature) ePackageOCM().getKeyedSize_Value())
			.refGetDefaultValue();
	}
	public void setValue(Dimension newValue) {
		// Hands the feature, the current field as old value, and the new value to the framework's
		// simple-feature setter instead of assigning the field here.
		refSetValueForSimpleSF(ePackageOCM().getKeyedSize_Value(), value, newValue);
	}
	public void unsetValue() {
		// Clears the field through refBasicUnsetValue, then passes the notification it returns to
		// notify so listeners see the change.
		notify(refBasicUnsetValue(ePackageOCM().getKeyedSize_Value()));
	}
	public boolean isSetValue() {
		return setValue;
	}
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			// A feature that is not an EStructuralFeature cannot be looked up by id in this class,
			// so the superclass resolves it.
			return super.refValue(feature);
		}
		// Id 0 in the KeyedSize numbering is the value feature; any other id is handled by
		// KeyedValueImpl.
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return getValue();
			default :
				return super.refValue(feature);
		}

	}
	public Object refBasicValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// Unlike getValue, this raw read reports null instead of the default when the
				// value was never set.
				return setValue ? value : null;
			default :
				return super.refBasicValue(feature);
		}

	}
	public boolean refIsSet(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return isSetValue();
			default :
				return super.refIsSet(feature);
		}

	}
	public void refSetValue(RefStructuralFeature feature, Object newValue) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			super.refSetValue(feature, newValue);
		}
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// Goes through the typed setter so the change is notified; an argument that is not
				// a Dimension throws ClassCastException here.
				setValue((Dimension) newValue);
				break;
			default :
				super.refSetValue(feature, newValue);
		}

	}
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicSetValue(feature, newValue);
		}
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// Keeps the previous field so the returned notification carries both old and new
				// value; this method assigns without notifying, so the caller must dispatch the
				// result.
				Dimension oldValue = value;
				value = (Dimension)newValue;
				setValue = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getKeyedSize_Value(), oldValue, newValue);
			default :
				return super.refBasicSetValue(feature, newValue);
		}

	}
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}
		int setId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				unsetValue();
				break;
			default :
				super.refUnsetValue(feature);
		}

	}
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		int unsetId = ((InternalEClassifier) eClassKeyedSize()).getEFeatureId(eFeature);
		switch (unsetId) {
			case 0 :
				Dimension oldValue = value;
				value = null;
				setValue = false;
				// The reported new value is read after the flag is cleared, so it is the feature's
				// default rather than the null just stored.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getKeyedSize_Value(), oldValue, getValue());
			default :
				return super.refBasicUnsetValue(feature);
		}

	}
	public String toString() {
		String result = "(";
		boolean flagIsEmpty = true;
		boolean firstTime = true;
		// With the value set the result is super.toString() followed by " (value: " + value + ")";
		// unset, it is super.toString() alone.
		if (isSetValue()) {
			if (!firstTime) {
				result += ", ";
			}
			result += "value: " + value;
			flagIsEmpty = false;
			firstTime = false;
		}
		result += ")";
		return flagIsEmpty ? super.toString() : super.toString() + " " + result;
	}
}
