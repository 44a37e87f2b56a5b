package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A put-attribute of a Tiles 2.0 definition: the named attribute handed to the template, its value
 * (the value attribute or the element text), its type and role.
 */
public class PutAttributeTypeImpl extends EObjectImpl implements PutAttributeType {
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected static final String ROLE_EDEFAULT = null;
	protected String role = ROLE_EDEFAULT;

	protected static final TypeType TYPE_EDEFAULT = TypeType.STRING;
	protected TypeType type = TYPE_EDEFAULT;
	protected boolean typeESet;

	protected static final String VALUE1_EDEFAULT = null;
	protected String value1 = VALUE1_EDEFAULT;

	protected PutAttributeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.PUT_ATTRIBUTE_TYPE;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE, oldValue, value));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ID, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__NAME, oldName, name));
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ROLE, oldRole, role));
	}

	public TypeType getType() {
		return type;
	}

	public void setType(TypeType newType) {
		TypeType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		TypeType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String newValue1) {
		String oldValue1 = value1;
		value1 = newValue1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE1, oldValue1, value1));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE:
				return getValue();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ID:
				return getId();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__NAME:
				return getName();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ROLE:
				return getRole();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE:
				return getType();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE1:
				return getValue1();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE:
				setValue((String)newValue);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__NAME:
				setName((String)newValue);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ROLE:
				setRole((String)newValue);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE:
				setType((TypeType)newValue);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE1:
				setValue1((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ROLE:
				setRole(ROLE_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE:
				unsetType();
				return;
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE1:
				setValue1(VALUE1_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__ROLE:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__TYPE:
				return isSetType();
			case TilesConfig20Package.PUT_ATTRIBUTE_TYPE__VALUE1:
				return VALUE1_EDEFAULT == null ? value1 != null : !VALUE1_EDEFAULT.equals(value1);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: "); //$NON-NLS-1$
		result.append(value);
		result.append(", id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", role: "); //$NON-NLS-1$
		result.append(role);
		result.append(", type: "); //$NON-NLS-1$
		if (typeESet) result.append(type); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", value1: "); //$NON-NLS-1$
		result.append(value1);
		result.append(')');
		return result.toString();
	}
}
