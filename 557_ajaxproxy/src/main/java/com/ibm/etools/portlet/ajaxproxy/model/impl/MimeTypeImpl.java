/*
 * EMF model object for a MIME type entry with a single string attribute, value, that defaults to
 * null. The setter notifies listeners of changes, and the reflective eGet, eSet, eUnset and eIsSet
 * send that feature's id to the typed accessors and other ids to the superclass.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.MimeType;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object MimeType.
 */
public class MimeTypeImpl extends EObjectImpl implements MimeType {
	protected MimeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Connects instances to the MimeType class in the model package metadata.
		return ModelPackage.Literals.MIME_TYPE;
	}

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MIME_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.MIME_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.MIME_TYPE__VALUE:
				// Anything other than a String throws ClassCastException here.
				setValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.MIME_TYPE__VALUE:
				// Resetting calls setValue, so listeners also see the value return to null.
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.MIME_TYPE__VALUE:
				// With a null default, set means non-null; an empty string therefore counts as
				// set.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass's form and leaves the value out.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
