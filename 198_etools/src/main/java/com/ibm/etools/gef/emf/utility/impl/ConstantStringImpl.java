/*
 * An EMF object holding one string. The plain setter and the reflective eGet, eSet, eUnset and
 * eIsSet all meet in the same field, and each change is announced to listeners with its old and
 * new value.
 */
package com.ibm.etools.gef.emf.utility.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/** A string held in the model. */
public class ConstantStringImpl extends EObjectImpl implements ConstantString {

	protected String string;

	protected ConstantStringImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UtilityPackage.eINSTANCE.getConstantString();
	}

	public String getString() {
		return string;
	}

	public void setString(String newString) {
		String oldString = string;
		string = newString;
		// The notification is built only when eNotificationRequired reports that listeners want
		// it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UtilityPackage.CONSTANT_STRING__STRING, oldString, string));
	}

	public String getStringValue() {
		return string;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == UtilityPackage.CONSTANT_STRING__STRING)
			return getString();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID == UtilityPackage.CONSTANT_STRING__STRING) {
			setString((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting stores null, so eIsSet then reports false; calling setString(null) directly has
	 * the same effect.
	 */
	public void eUnset(int featureID) {
		if (featureID == UtilityPackage.CONSTANT_STRING__STRING) {
			setString(null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		if (featureID == UtilityPackage.CONSTANT_STRING__STRING)
			return string != null;
		return super.eIsSet(featureID);
	}

	/**
	 * String.valueOf yields the text "null" when no string is held.
	 */
	public String toString() {
		return String.valueOf(string);
	}
}
