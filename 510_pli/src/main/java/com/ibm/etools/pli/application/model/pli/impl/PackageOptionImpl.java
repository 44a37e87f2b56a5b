/*
 * Stores the single enum-valued type of a package option node in the EMF model. The value is
 * reachable both through getType and setType and through the reflective eGet, eSet, eUnset and
 * eIsSet switches keyed by feature ID. setType maps null to the NOCHARGRAPHIC default, so the
 * field never holds null. eIsSet counts the feature as set only when the value differs from that
 * default. Feature IDs not handled here fall through to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageOptionType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PackageOption</b></em>'.
 */
public class PackageOptionImpl extends PLINodeImpl implements PackageOption {
	protected static final PackageOptionType TYPE_EDEFAULT = PackageOptionType.NOCHARGRAPHIC;
	protected PackageOptionType type = TYPE_EDEFAULT;

	protected PackageOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PACKAGE_OPTION;
	}

	public PackageOptionType getType() {
		return type;
	}

	public void setType(PackageOptionType newType) {
		PackageOptionType oldType = type;
		// Null is replaced by the default, so setType(null) and eUnset leave the same state.
		// Listeners get the old value and the stored one, not the null that was passed in.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_OPTION__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PACKAGE_OPTION__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PACKAGE_OPTION__TYPE:
			setType((PackageOptionType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PACKAGE_OPTION__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PACKAGE_OPTION__TYPE:
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //PackageOptionImpl
