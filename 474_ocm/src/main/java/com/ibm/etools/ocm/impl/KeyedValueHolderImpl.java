/*
 * Holds a list of KeyedValue entries and finds one by key. The list is created on first access
 * through getKeyedValues; the reflective refValue goes through that accessor while refBasicValue
 * returns the raw field, so before first access the two give a list and null respectively.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.OCMPackage;

import java.util.Iterator;
import java.util.List;

public class KeyedValueHolderImpl extends RefObjectImpl implements KeyedValueHolder, RefObject {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/**
	 * Stays null until getKeyedValues is first called.
	 */
	protected EList keyedValues = null;

	protected KeyedValueHolderImpl() {
		super();
	}
	public RefObject initInstance() {
		refSetMetaObject(eClassKeyedValueHolder());
		initInstanceDelegates();
		return this;
	}
	public EClass eClassKeyedValueHolder() {
		return ePackageOCM().getKeyedValueHolder();
	}
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}
	public EList getKeyedValues() {
		if (keyedValues == null) {
			// Builds the collection once, owned by the delegate owner and tied to the keyedValues
			// feature; later calls return the same list.
			keyedValues = newCollection(refDelegateOwner(), ePackageOCM().getKeyedValueHolder_KeyedValues());
		}
		return keyedValues;
	}
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Id 0 in the KeyedValueHolder numbering is the keyedValues feature.
		int setId = ((InternalEClassifier) eClassKeyedValueHolder()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return getKeyedValues();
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
		int setId = ((InternalEClassifier) eClassKeyedValueHolder()).getEFeatureId(eFeature);
		switch (setId) {
			case 0 :
				return keyedValues;
			default :
				return super.refBasicValue(feature);
		}

	}
	public KeyedValue getKeyedValue(String key) {
		// Calling getKeyedValues here creates the list if needed, so a lookup on a new holder
		// returns null instead of failing.
		Iterator it=((List)getKeyedValues()).iterator();
		while(it.hasNext()){
			KeyedValue kv=(KeyedValue)it.next();
			// Entries whose key was never set are skipped, even if their default key would match;
			// with duplicate keys the first entry in list order wins.
			if(kv.isSetKey() && kv.getKey().equals(key)){
				return kv;
			}
		}
		return null;
	}
}
