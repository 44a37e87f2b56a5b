/*
 * Stores a single string value for an EMF model object and exposes it both through
 * getValue/setValue and through the reflective feature API. The reflective methods treat feature
 * ID 0 as this value and defer every other ID to the dynamic-feature methods. Since unsetting and
 * reflective setting both go through setValue, listeners get a SET notification for each of these
 * changes.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.MimeTypeType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Mime Type Type'.
 */
public class MimeTypeTypeImpl extends EObjectImpl implements MimeTypeType {

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	protected MimeTypeTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// The metadata for this object comes from the package singleton's EClass.
		return JSRPortletPackage.eINSTANCE.getMimeTypeType();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// No event is built unless eNotificationRequired reports possible listeners; the event's
		// feature ID 0 matches the switch cases below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A non-String argument throws ClassCastException here, before the field changes.
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting reuses setValue, so listeners see a SET from the old string to null
				// rather than a separate unset event.
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		// A null value is appended as the text "null", giving "(value: null)".
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //MimeTypeTypeImpl
