/*
 * Holds the two string settings of a date field, a date format and an initial value, and makes
 * them reachable by feature number through the EMF reflective calls. Each setter stores the new
 * value first and then, only if something is listening, sends a SET notification that carries the
 * old and new values. The generic eGet, eSet, eUnset and eIsSet methods route feature numbers 0
 * and 1 to these accessors. Any other feature goes to the dynamic fallback.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DateFieldDescriptor;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DateFieldDescriptorImpl extends FieldDescriptorImpl implements DateFieldDescriptor {

	/**
	 * Both defaults are null, so a fresh descriptor has no format and no initial value, and it
	 * counts as unset for both.
	 */
	protected static final String DATE_FORMAT_EDEFAULT = null;
	protected String dateFormat = DATE_FORMAT_EDEFAULT;

	protected static final String INITIAL_VALUE_EDEFAULT = null;
	protected String initialValue = INITIAL_VALUE_EDEFAULT;

	protected DateFieldDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDateFieldDescriptor();
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String newDateFormat) {
		String oldDateFormat = dateFormat;
		dateFormat = newDateFormat;
		// The field changes whether or not anyone listens. The check only skips building a
		// notification object that would go nowhere.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDateFormat, dateFormat));
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String newInitialValue) {
		String oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInitialValue, initialValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDateFormat();
			case 1 :
				return getInitialValue();
		}
		// Feature numbers other than 0 and 1 are not answered here and go to dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDateFormat((String) newValue);
				return;
			case 1 :
				setInitialValue((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting writes the null default through the normal setter, so listeners still
				// get a SET notification.
				setDateFormat(DATE_FORMAT_EDEFAULT);
				return;
			case 1 :
				setInitialValue(INITIAL_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, "set" simply means non-null. A format of "yyyy-MM-dd" gives
				// true, while null gives false. An empty string also counts as set.
				return DATE_FORMAT_EDEFAULT == null ? dateFormat != null : !DATE_FORMAT_EDEFAULT.equals(dateFormat);
			case 1 :
				return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy that has not been resolved reports only its base description, because its
		// attribute values have not been loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dateFormat: ");
		// StringBuffer prints a null value as the text "null", so an empty descriptor ends with "
		// (dateFormat: null, initialValue: null)".
		result.append(dateFormat);
		result.append(", initialValue: ");
		result.append(initialValue);
		result.append(')');
		return result.toString();
	}

} //DateFieldDescriptorImpl
