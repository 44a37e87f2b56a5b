package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A set-property of a Tiles 2.0 bean: the property name and its value.
 */
public class SetPropertyTypeImpl extends EObjectImpl implements SetPropertyType {
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String PROPERTY_EDEFAULT = null;
	protected String property = PROPERTY_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected SetPropertyTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.SET_PROPERTY_TYPE;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.SET_PROPERTY_TYPE__ID, oldId, id));
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String newProperty) {
		String oldProperty = property;
		property = newProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.SET_PROPERTY_TYPE__PROPERTY, oldProperty, property));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.SET_PROPERTY_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.SET_PROPERTY_TYPE__ID:
				return getId();
			case TilesConfig20Package.SET_PROPERTY_TYPE__PROPERTY:
				return getProperty();
			case TilesConfig20Package.SET_PROPERTY_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.SET_PROPERTY_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.SET_PROPERTY_TYPE__PROPERTY:
				setProperty((String)newValue);
				return;
			case TilesConfig20Package.SET_PROPERTY_TYPE__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.SET_PROPERTY_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.SET_PROPERTY_TYPE__PROPERTY:
				setProperty(PROPERTY_EDEFAULT);
				return;
			case TilesConfig20Package.SET_PROPERTY_TYPE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.SET_PROPERTY_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.SET_PROPERTY_TYPE__PROPERTY:
				return PROPERTY_EDEFAULT == null ? property != null : !PROPERTY_EDEFAULT.equals(property);
			case TilesConfig20Package.SET_PROPERTY_TYPE__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", property: "); //$NON-NLS-1$
		result.append(property);
		result.append(", value: "); //$NON-NLS-1$
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
