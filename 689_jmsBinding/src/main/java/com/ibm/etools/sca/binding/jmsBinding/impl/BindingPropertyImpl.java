/*
 * Holds one binding property as an EMF object with a value, a name and a type. Value and name
 * default to null and count as set when non-null; type defaults to xs:string and keeps an explicit
 * set flag so an unset type can still be read. Typed setters notify listeners when present, and
 * the reflective eGet, eSet, eUnset and eIsSet route to them by feature ID.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object '<em><b>BindingProperty</b></em>'.
 */
public class BindingPropertyImpl extends EObjectImpl implements BindingProperty {

	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * getType returns this default until setType is called; typeESet tells an explicit xs:string
	 * from the default.
	 */
	protected static final String TYPE_EDEFAULT = "xs:string";
	protected String type = TYPE_EDEFAULT;
	protected boolean typeESet;

	protected BindingPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.BINDING_PROPERTY;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.BINDING_PROPERTY__VALUE, oldValue, value));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.BINDING_PROPERTY__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	/**
	 * Null is stored as given: setType(null) leaves type null with typeESet true, so getType
	 * returns null rather than xs:string.
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.BINDING_PROPERTY__TYPE, oldType, type, !oldTypeESet));
	}

	/**
	 * Puts xs:string back and clears the flag, so isSetType and eIsSet then report false.
	 */
	public void unsetType() {
		String oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, JMSBindingPackage.BINDING_PROPERTY__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.BINDING_PROPERTY__VALUE:
				return getValue();
			case JMSBindingPackage.BINDING_PROPERTY__NAME:
				return getName();
			case JMSBindingPackage.BINDING_PROPERTY__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.BINDING_PROPERTY__VALUE:
				setValue((String) newValue);
				return;
			case JMSBindingPackage.BINDING_PROPERTY__NAME:
				setName((String) newValue);
				return;
			case JMSBindingPackage.BINDING_PROPERTY__TYPE:
				setType((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.BINDING_PROPERTY__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case JMSBindingPackage.BINDING_PROPERTY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JMSBindingPackage.BINDING_PROPERTY__TYPE:
				// The type is unset through unsetType so its flag is cleared, not raised as
				// setType would.
				unsetType();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.BINDING_PROPERTY__VALUE:
				// Both defaults are null, so these checks are plain non-null tests.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case JMSBindingPackage.BINDING_PROPERTY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JMSBindingPackage.BINDING_PROPERTY__TYPE:
				return isSetType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		// Prints <unset> for a default type even though getType would return xs:string.
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
