/*
 * Holds one localized display name as a text value plus a language tag, both strings with a null
 * default. Setters assign first and then, only if an adapter is listening, emit a SET notification
 * with the old and new values. The reflective methods translate the two feature IDs into calls to
 * those accessors; unknown IDs fall through to EObjectImpl.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object DisplayNameType.
 */
public class DisplayNameTypeImpl extends EObjectImpl implements DisplayNameType {
	protected DisplayNameTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The EClass comes from the package singleton, which also defines the feature IDs used
		// below.
		return JSRPortletPackage.eINSTANCE.getDisplayNameType();
	}

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// eNotificationRequired skips building the event when nobody listens; the old value was
		// captured before the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.DISPLAY_NAME_TYPE__VALUE, oldValue, value));
	}

	protected static final String LANG_EDEFAULT = null;

	protected String lang = LANG_EDEFAULT;

	public String getLang() {
		return lang;
	}

	public void setLang(String newLang) {
		String oldLang = lang;
		lang = newLang;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.DISPLAY_NAME_TYPE__LANG, oldLang, lang));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortletPackage.DISPLAY_NAME_TYPE__VALUE:
				return getValue();
			case JSRPortletPackage.DISPLAY_NAME_TYPE__LANG:
				return getLang();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortletPackage.DISPLAY_NAME_TYPE__VALUE:
				// Any non-String argument throws ClassCastException at this cast.
				setValue((String) newValue);
				return;
			case JSRPortletPackage.DISPLAY_NAME_TYPE__LANG:
				setLang((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.DISPLAY_NAME_TYPE__VALUE:
				// Resets to null through the setter, so the reset is notified like any other set.
				setValue(VALUE_EDEFAULT);
				return;
			case JSRPortletPackage.DISPLAY_NAME_TYPE__LANG:
				setLang(LANG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.DISPLAY_NAME_TYPE__VALUE:
				// Reduces to a null check because the default is null: an empty name is still set.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case JSRPortletPackage.DISPLAY_NAME_TYPE__LANG:
				return LANG_EDEFAULT == null ? lang != null : !LANG_EDEFAULT.equals(lang);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print without value and lang.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", lang: ");
		result.append(lang);
		result.append(')');
		return result.toString();
	}
}
