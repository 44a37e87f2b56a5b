/*
 * Holds one flow entry of the service model as an EMF object: two string attributes and an
 * enumerated type that records whether it was set explicitly. Each setter stores the new value
 * first. Only then, if adapters are listening, does it send a notification with the old and new
 * values. The reflective eGet, eSet, eUnset and eIsSet methods route generic EMF access by feature
 * ID to the typed accessors, so both paths share the same state and the same notifications.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.FlowType;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Flow'.
 */
public class FlowImpl extends EObjectImpl implements Flow {
	/**
	 * Location and name default to null, so a new flow reports both as not set, and eUnset returns
	 * them to null.
	 */
	protected static final String LOCATION_EDEFAULT = null;
	protected String location = LOCATION_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * A new flow already answers CATCH from getType, yet isSetType is false; type is the only
	 * attribute here that tells an explicit value apart from the default.
	 */
	protected static final FlowType TYPE_EDEFAULT = FlowType.CATCH;
	protected FlowType type = TYPE_EDEFAULT;
	/**
	 * Becomes true in setType and false again in unsetType; eIsSet and toString read this flag
	 * instead of comparing with the default, so an explicit CATCH still counts as set.
	 */
	protected boolean typeESet;

	protected FlowImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.FLOW;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.FLOW__LOCATION, oldLocation, location));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.FLOW__NAME, oldName, name));
	}

	public FlowType getType() {
		return type;
	}

	public void setType(FlowType newType) {
		FlowType oldType = type;
		// A null argument is stored as CATCH, so getType never returns null, and setType(null)
		// still marks the type as set.
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		// The last constructor argument below is true only when this call moves the type from
		// unset to set, so listeners can see the change of set state apart from the value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.FLOW__TYPE, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		FlowType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		// Passing oldTypeESet means unsetting a type that was never set sends UNSET with no
		// set-state change flagged.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ServicePackage.FLOW__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.FLOW__LOCATION:
				return getLocation();
			case ServicePackage.FLOW__NAME:
				return getName();
			case ServicePackage.FLOW__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.FLOW__LOCATION:
				setLocation((String)newValue);
				return;
			case ServicePackage.FLOW__NAME:
				setName((String)newValue);
				return;
			case ServicePackage.FLOW__TYPE:
				setType((FlowType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.FLOW__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
			case ServicePackage.FLOW__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ServicePackage.FLOW__TYPE:
				unsetType();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.FLOW__LOCATION:
				// With a null default this reduces to location != null; setting null again makes
				// the attribute unset, the same as eUnset.
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case ServicePackage.FLOW__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ServicePackage.FLOW__TYPE:
				return isSetType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (location: ");
		result.append(location);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		// When the type was never set explicitly this prints "<unset>", even though getType would
		// return CATCH.
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
