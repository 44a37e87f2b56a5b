/*
 * Holds a map entry made of four nullable strings: id, key, nullValue and value. They can be
 * reached through typed getters and setters or through the reflective eGet, eSet, eUnset and
 * eIsSet calls EMF uses for generic access. The reflective methods derive a local feature number
 * (0 id, 1 key, 2 nullValue, 3 value) and call the typed accessors, so a change made either way
 * raises the same notification. Numbers outside that range go to EMF's dynamic handling.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.MapEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MapEntryImpl extends EObjectImpl implements MapEntry {
	/**
	 * Every default is null, so a feature counts as set exactly when its field is non-null, and
	 * unsetting writes null back.
	 */
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	protected static final String KEY_EDEFAULT = null;
	protected String key = KEY_EDEFAULT;
	protected static final String NULL_VALUE_EDEFAULT = null;
	protected String nullValue = NULL_VALUE_EDEFAULT;
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected MapEntryImpl() {
		super();
	}

	/**
	 * eDerivedStructuralFeatureID resolves features against this metaclass, so the hard-coded
	 * numbers 0 to 3 below must match the feature order the package gives this class.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getMapEntry();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// When an adapter listens, it is told of every call, even when the new id equals the old
		// one; the 0 here must stay in step with case 0 of the reflective methods.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKey, key));
	}

	public String getNullValue() {
		return nullValue;
	}

	public void setNullValue(String newNullValue) {
		String oldNullValue = nullValue;
		nullValue = newNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNullValue, nullValue));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, value));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getKey();
			case 2 :
				return getNullValue();
			case 3 :
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String throws ClassCastException at the cast, before any field
	 * changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				setKey((String) newValue);
				return;
			case 2 :
				setNullValue((String) newValue);
				return;
			case 3 :
				setValue((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setKey(KEY_EDEFAULT);
				return;
			case 2 :
				setNullValue(NULL_VALUE_EDEFAULT);
				return;
			case 3 :
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case 2 :
				return NULL_VALUE_EDEFAULT == null ? nullValue != null : !NULL_VALUE_EDEFAULT.equals(nullValue);
			case 3 :
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base text. Otherwise nulls print as the word null, so with only
		// key set to "k" the output ends with (id: null, key: k, nullValue: null, value: null).
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", key: ");
		result.append(key);
		result.append(", nullValue: ");
		result.append(nullValue);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

}
