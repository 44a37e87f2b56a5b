/*
 * Implements an EMF model object holding two optional strings, value as feature 0 and id as
 * feature 1, with no child lists. The setters notify observers of the old and new values, and the
 * reflective methods switch on the feature ID to reach those getters and setters. Any other ID is
 * delegated to the dynamic handling of EObjectImpl.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.StateManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class StateManagerImpl extends EObjectImpl implements StateManager {
	protected StateManagerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getStateManager();
	}

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	public String getValue() {
		return value;
	}

	/**
	 * Feature ID 0 here, and 1 in setId, must match the cases of the reflective switches.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getValue();
			case 1 :
				return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts to String, so a value of another type throws ClassCastException, while null is
	 * accepted and clears the field.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setValue((String) newValue);
				return;
			case 1 :
				setId((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setValue(VALUE_EDEFAULT);
				return;
			case 1 :
				setId(ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default, a feature counts as set exactly when its field is non-null, so setting
	 * value back to null makes it unset again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 1 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * For example, value "v" and id null append (value: v, id: null) to the base text, while a
	 * proxy skips the attributes.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
