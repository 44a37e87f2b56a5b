package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.SetProperty;
import com.ibm.etools.tiles.definitions.TilesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Set Property</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.SetPropertyImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.SetPropertyImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class SetPropertyImpl extends EObjectImpl implements SetProperty {
	/**
	 * The default value of the '{@link #getProperty() <em>Property</em>}' attribute.
	 * @see #getProperty()
	 */
	protected static final String PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' attribute.
	 * @see #getProperty()
	 */
	protected String property = PROPERTY_EDEFAULT;

	/**
	 * This is true if the Property attribute has been set.
	 */
	protected boolean propertyESet = false;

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
	 * This is true if the Value attribute has been set.
	 */
	protected boolean valueESet = false;

	protected SetPropertyImpl() {
		super();
	}

	/**
	 * Feature IDs 0 for Property and 1 for Value must follow the order of SetProperty's features
	 * in the package.
	 */
	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getSetProperty();
	}

	public String getProperty() {
		return property;
	}

	/**
	 * The old value and set flag are captured before the write, so the notification carries the
	 * previous state. Its last argument is true only when Property goes from unset to set. Setting
	 * null still marks Property as set.
	 */
	public void setProperty(String newProperty) {
		String oldProperty = property;
		property = newProperty;
		boolean oldPropertyESet = propertyESet;
		propertyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldProperty, property, !oldPropertyESet));
	}

	/**
	 * Both attributes default to null, so after an unset the getter returns null just as after
	 * setProperty(null). Only isSetProperty tells the two apart.
	 */
	public void unsetProperty() {
		String oldProperty = property;
		boolean oldPropertyESet = propertyESet;
		property = PROPERTY_EDEFAULT;
		propertyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldProperty, PROPERTY_EDEFAULT, oldPropertyESet));
	}

	public boolean isSetProperty() {
		return propertyESet;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value, !oldValueESet));
	}

	public void unsetValue() {
		String oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getProperty();
			case 1:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values for known features are cast to String, so a non-String value throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setProperty((String)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetProperty();
				return;
			case 1:
				unsetValue();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from the set flags, not from the values.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetProperty();
			case 1:
				return isSetValue();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (property: "); //$NON-NLS-1$
		// An unset attribute prints as "<unset>", while one set to null prints as "null".
		if (propertyESet) result.append(property); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", value: "); //$NON-NLS-1$
		if (valueESet) result.append(value); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //SetPropertyImpl
