package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterPatternType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Filter Pattern Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterPatternTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterPatternTypeImpl#getDispatchers <em>Dispatchers</em>}</li>
 * </ul>
 */
public class FilterPatternTypeImpl extends EObjectImpl implements FilterPatternType {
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

    /**
	 * The default value of the '{@link #getDispatchers() <em>Dispatchers</em>}' attribute.
	 * @see #getDispatchers()
	 */
	protected static final String DISPATCHERS_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getDispatchers() <em>Dispatchers</em>}' attribute.
	 * @see #getDispatchers()
	 */
	protected String dispatchers = DISPATCHERS_EDEFAULT;

	/**
	 * Protected, so instances come from the factory's createFilterPatternType.
	 */
	protected FilterPatternTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.FILTER_PATTERN_TYPE;
	}

	public String getValue() {
		return value;
	}

    /**
     * Feature ID 0 is value and 1 is dispatchers. Both setters' notifications and the reflective
     * switches below must keep this numbering.
     */
    public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public String getDispatchers() {
		return dispatchers;
	}

    /**
     * Notifies under feature ID 1. A listener that reads the feature from the notification would
     * see the wrong attribute if this number drifted from the eGet cases.
     */
    public void setDispatchers(String newDispatchers) {
		String oldDispatchers = dispatchers;
		dispatchers = newDispatchers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDispatchers, dispatchers));
	}

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getValue();
			case 1:
				return getDispatchers();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setValue((String)newValue);
				return;
			case 1:
				setDispatchers((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setValue(VALUE_EDEFAULT);
				return;
			case 1:
				setDispatchers(DISPATCHERS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

    /**
     * Both defaults are null, so each attribute counts as set only when non-null, and eUnset's
     * null reset makes eIsSet false again.
     */
    public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 1:
				return DISPATCHERS_EDEFAULT == null ? dispatchers != null : !DISPATCHERS_EDEFAULT.equals(dispatchers);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// An unresolved proxy prints only its base form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", dispatchers: ");
		result.append(dispatchers);
		result.append(')');
		return result.toString();
	}

}
