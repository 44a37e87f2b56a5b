/*
 * Wraps a single int value as an unsettable EMF attribute: besides the number, a valueESet flag
 * records whether it was explicitly set, so a stored 0 can be told apart from the default.
 * setValue and unsetValue keep the number and flag in step and notify listeners, and the
 * reflective switches delegate to them.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object ExpirationCacheType.
 */
public class ExpirationCacheTypeImpl extends EObjectImpl implements ExpirationCacheType {
	protected ExpirationCacheTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.EXPIRATION_CACHE_TYPE;
	}

	protected static final int VALUE_EDEFAULT = 0;

	protected int value = VALUE_EDEFAULT;

	/**
	 * True after setValue, false initially and after unsetValue; eIsSet and toString rely on it
	 * rather than on the number.
	 */
	protected boolean valueESet;

	public int getValue() {
		return value;
	}

	/**
	 * Marks the value as set even when it is 0. The last notification argument is true only when
	 * the value was previously unset: from a fresh object, setValue(300) sends old 0, new 300,
	 * true, and a second setValue(60) sends old 300, new 60, false.
	 */
	public void setValue(int newValue) {
		int oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE, oldValue, value, !oldValueESet));
	}

	/**
	 * Returns the number to 0 and clears the flag, then sends an UNSET whose last argument reports
	 * whether it had been set before.
	 */
	public void unsetValue() {
		int oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE:
				// Boxes the int, so reflective callers receive an Integer even when the value is
				// unset and therefore 0.
				return Integer.valueOf(getValue());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE:
				// newValue must be a non-null Integer, since it is cast and unboxed.
				setValue(((Integer) newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE:
				unsetValue();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.EXPIRATION_CACHE_TYPE__VALUE:
				// Uses the flag, not a comparison with 0, so an explicit setValue(0) still reports
				// true.
				return isSetValue();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		// Prints the number only when explicitly set; otherwise the text <unset> appears even
		// though the field holds 0.
		if (valueESet) result.append(value); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
