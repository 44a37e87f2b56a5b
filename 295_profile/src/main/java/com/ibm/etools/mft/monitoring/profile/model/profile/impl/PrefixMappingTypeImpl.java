/*
 * Holds a prefix and a URI as two independent plain strings, both defaulting to null and with no
 * set flags. Setters store any value and notify attached listeners. The reflective methods map the
 * two feature IDs to these accessors, and "set" simply means the value differs from null.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.PrefixMappingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'PrefixMappingType'.
 */
public class PrefixMappingTypeImpl extends EObjectImpl implements PrefixMappingType {
	/**
	 * With null defaults, eIsSet reduces to a non-null check, and eUnset writes null back.
	 */
	protected static final String PREFIX_EDEFAULT = null;
	protected String prefix = PREFIX_EDEFAULT;
	protected static final String URI_EDEFAULT = null;
	protected String uRI = URI_EDEFAULT;

	protected PrefixMappingTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.PREFIX_MAPPING_TYPE;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Stores the value unchecked. Prefix and URI are not validated against each other.
	 */
	public void setPrefix(String newPrefix) {
		String oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.PREFIX_MAPPING_TYPE__PREFIX, oldPrefix, prefix));
	}

	public String getURI() {
		return uRI;
	}

	public void setURI(String newURI) {
		String oldURI = uRI;
		uRI = newURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.PREFIX_MAPPING_TYPE__URI, oldURI, uRI));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.PREFIX_MAPPING_TYPE__PREFIX:
				return getPrefix();
			case ProfilePackage.PREFIX_MAPPING_TYPE__URI:
				return getURI();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.PREFIX_MAPPING_TYPE__PREFIX:
				setPrefix((String)newValue);
				return;
			case ProfilePackage.PREFIX_MAPPING_TYPE__URI:
				setURI((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.PREFIX_MAPPING_TYPE__PREFIX:
				// Unset is just a SET to null, so listeners receive a SET notification, not an
				// UNSET one.
				setPrefix(PREFIX_EDEFAULT);
				return;
			case ProfilePackage.PREFIX_MAPPING_TYPE__URI:
				setURI(URI_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.PREFIX_MAPPING_TYPE__PREFIX:
				// Because the default is null, only a null prefix reads as unset.
				return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
			case ProfilePackage.PREFIX_MAPPING_TYPE__URI:
				return URI_EDEFAULT == null ? uRI != null : !URI_EDEFAULT.equals(uRI);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// A fresh mapping prints "(prefix: null, uRI: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (prefix: ");
		result.append(prefix);
		result.append(", uRI: ");
		result.append(uRI);
		result.append(')');
		return result.toString();
	}
}
