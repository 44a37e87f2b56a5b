/*
 * EMF model object with two string attributes, value and id, which start as null. Setters replace
 * the field first and then, if any adapter is listening, emit a SET notification numbered 0 for
 * value or 1 for id. The reflective methods dispatch on the same two numbers to these getters and
 * setters. Features they do not recognise fall through to the dynamic methods that EObjectImpl
 * provides.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.ApplicationFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ApplicationFactoryImpl extends EObjectImpl implements
		ApplicationFactory {
	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected String id = ID_EDEFAULT;

	protected ApplicationFactoryImpl() {
		super();
	}

	/**
	 * Returns the application-factory class from the package singleton; the reflective switches
	 * depend on it to derive feature numbers.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getApplicationFactory();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// Skips building the notification when no listeners are attached, which saves an
		// allocation on every set; the old value is captured before the assignment so it can be
		// reported.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldValue,
					value));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// Reports feature 1; a mismatch with case 1 in the switches would send listeners the wrong
		// feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldId, id));
	}

	// Feature ids: 0 = value, 1 = id
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getValue();
		case 1:
			return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setValue((String) newValue);
			return;
		case 1:
			setId((String) newValue);
			return;
		}
		// An unknown feature is stored dynamically rather than rejected here.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Restores null through setValue, so the change is still announced as a SET.
			setValue(VALUE_EDEFAULT);
			return;
		case 1:
			setId(ID_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT
					.equals(value);
		case 1:
			// Only null means unset here, so an id of "" is reported as set.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies skip the attribute listing and show just the inherited text.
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

} // ApplicationFactoryImpl
