/*
 * Base for keyed entries: stores one optional String key and answers reflective get, set, is-set
 * and unset requests for it, deferring any other feature to RefObjectImpl. KeyedSizeImpl and
 * KeyedStringImpl extend it with a value feature and pass every id they do not handle up to these
 * methods, which look the feature up again in the KeyedValue class. The key field and setKey flag
 * are shared by the typed and reflective accessors; KeyedValueHolderImpl's lookup by key only
 * considers entries whose flag is raised.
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
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.OCMPackage;

public class KeyedValueImpl extends RefObjectImpl implements KeyedValue, RefObject {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/**
	 * Meaningful only while setKey is true.
	 */
	protected String key = null;
	/**
	 * Lets an explicitly assigned null key count as set, and lets getKey fall back to the feature
	 * default otherwise.
	 */
	protected boolean setKey = false;

	protected KeyedValueImpl() {
		super();
	}
	/**
	 * Subclasses replace this with their own metaclass binding, so a KeyedValueImpl created
	 * directly is bound to KeyedValue itself.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassKeyedValue());
		initInstanceDelegates();
		return this;
	}
	public EClass eClassKeyedValue() {
		return ePackageOCM().getKeyedValue();
	}
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}
	public String getKey() {
		// Example: before setKey is called this returns the key feature's default; after
		// setKey("a") it returns "a".
		return setKey ? key : (String) ((RefStructuralFeature) ePackageOCM().getKeyedValue_Key())
			.refGetDefaultValue();
	}
	public void setKey(String newKey) {
		// Routes through the framework's simple-feature setter with the current key as old value.
		refSetValueForSimpleSF(ePackageOCM().getKeyedValue_Key(), key, newKey);
	}
	public void unsetKey() {
		// Clearing and notification are split: refBasicUnsetValue does the clearing and returns
		// the event, and notify sends it.
		notify(refBasicUnsetValue(ePackageOCM().getKeyedValue_Key()));
	}
	public boolean isSetKey() {
		return setKey;
	}
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Id 0 in the KeyedValue numbering is the key; subclass features not handled below reach
		// RefObjectImpl.
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return getKey();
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
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// Returns the stored key only when set, otherwise null, so callers can tell a raw
				// unset from the default.
				return setKey ? key : null;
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
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return isSetKey();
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
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// A non-String argument fails the cast here before any state changes.
				setKey((String) newValue);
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
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				// The old key is captured first so the returned notification can report it; the
				// flag is raised even for a null key.
				String oldKey = key;
				key = (String)newValue;
				setKey = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getKeyedValue_Key(), oldKey, newValue);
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
		int setId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				unsetKey();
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
		int unsetId = ((InternalEClassifier) eClassKeyedValue()).getEFeatureId(eFeature);
		switch (unsetId) {
			case 0 :
				String oldKey = key;
				key = null;
				setKey = false;
				// The new value in the notification is getKey() after clearing, which is the key
				// feature's default.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getKeyedValue_Key(), oldKey, getKey());
			default :
				return super.refBasicUnsetValue(feature);
		}

	}
	public String toString() {
		String result = "(";
		boolean flagIsEmpty = true;
		boolean firstTime = true;
		// Output is super.toString() plus " (key: " + key + ")" when the key is set, and
		// super.toString() alone otherwise.
		if (isSetKey()) {
			if (!firstTime) {
				result += ", ";
			}
			result += "key: " + key;
			flagIsEmpty = false;
			firstTime = false;
		}
		result += ")";
		return flagIsEmpty ? super.toString() : super.toString() + " " + result;
	}
}
