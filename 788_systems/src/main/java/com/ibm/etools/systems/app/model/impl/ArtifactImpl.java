/*
 * Stores the six attributes shared by every artifact. Each has a getter and a setter, and the
 * setter raises a SET notification when listeners need it. The reflective eGet, eSet, eUnset and
 * eIsSet map feature IDs to those accessors. Subclasses add their own cases and pass unknown IDs
 * up to this class, which passes them on to EObjectImpl. toString prints all six values for any
 * object that is not a proxy.
 */
package com.ibm.etools.systems.app.model.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An artifact of the model: its six attributes carry feature IDs 0 to 5, which every subclass
 * (source containers, callable blocks, binaries, modules) keeps.
 */
public class ArtifactImpl extends EObjectImpl implements Artifact {

	/**
	 * All the string defaults are null, so an unset string attribute reads as null, and eIsSet
	 * treats any non-null value as set, the empty string included.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String SUBTYPE_EDEFAULT = null;

	protected String subtype = SUBTYPE_EDEFAULT;

	protected static final String VERSION_EDEFAULT = null;

	protected String version = VERSION_EDEFAULT;

	/**
	 * external counts as set only when it is true.
	 */
	protected static final boolean EXTERNAL_EDEFAULT = false;

	protected boolean external = EXTERNAL_EDEFAULT;

	protected static final String LOCATION_EDEFAULT = null;

	protected String location = LOCATION_EDEFAULT;

	protected ArtifactImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.ARTIFACT;
	}

	public String getName() {
		return name;
	}

	/**
	 * The notification is built only when eNotificationRequired is true, so with no adapters
	 * attached a setter just stores the value; it carries the old and new values even when they
	 * are equal.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__TYPE, oldType, type));
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String newSubtype) {
		String oldSubtype = subtype;
		subtype = newSubtype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__SUBTYPE, oldSubtype, subtype));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__VERSION, oldVersion, version));
	}

	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean newExternal) {
		boolean oldExternal = external;
		external = newExternal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__EXTERNAL, oldExternal, external));
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.ARTIFACT__LOCATION, oldLocation, location));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.ARTIFACT__NAME:
				return getName();
			case ModelPackage.ARTIFACT__TYPE:
				return getType();
			case ModelPackage.ARTIFACT__SUBTYPE:
				return getSubtype();
			case ModelPackage.ARTIFACT__VERSION:
				return getVersion();
			case ModelPackage.ARTIFACT__EXTERNAL:
				// Booleans are boxed for the reflective API; eSet unboxes them, so a null newValue
				// for external throws NullPointerException.
				return isExternal() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.ARTIFACT__LOCATION:
				return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.ARTIFACT__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.ARTIFACT__TYPE:
				setType((String)newValue);
				return;
			case ModelPackage.ARTIFACT__SUBTYPE:
				setSubtype((String)newValue);
				return;
			case ModelPackage.ARTIFACT__VERSION:
				setVersion((String)newValue);
				return;
			case ModelPackage.ARTIFACT__EXTERNAL:
				setExternal(((Boolean)newValue).booleanValue());
				return;
			case ModelPackage.ARTIFACT__LOCATION:
				setLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each case goes through the setter, so unsetting sends the same notification as an ordinary
	 * set.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.ARTIFACT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.ARTIFACT__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ModelPackage.ARTIFACT__SUBTYPE:
				setSubtype(SUBTYPE_EDEFAULT);
				return;
			case ModelPackage.ARTIFACT__VERSION:
				setVersion(VERSION_EDEFAULT);
				return;
			case ModelPackage.ARTIFACT__EXTERNAL:
				setExternal(EXTERNAL_EDEFAULT);
				return;
			case ModelPackage.ARTIFACT__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.ARTIFACT__NAME:
				// With a null default the first branch is the one taken; the equals branch would
				// only matter for a non-null default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.ARTIFACT__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case ModelPackage.ARTIFACT__SUBTYPE:
				return SUBTYPE_EDEFAULT == null ? subtype != null : !SUBTYPE_EDEFAULT.equals(subtype);
			case ModelPackage.ARTIFACT__VERSION:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case ModelPackage.ARTIFACT__EXTERNAL:
				return external != EXTERNAL_EDEFAULT;
			case ModelPackage.ARTIFACT__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies skip the attribute list.
		if (eIsProxy()) return super.toString();

		// For example, name PGM1 with external false and the other fields unset gives the base
		// text followed by " (name: PGM1, type: null, subtype: null, version: null, external:
		// false, location: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", subtype: "); //$NON-NLS-1$
		result.append(subtype);
		result.append(", version: "); //$NON-NLS-1$
		result.append(version);
		result.append(", external: "); //$NON-NLS-1$
		result.append(external);
		result.append(", location: "); //$NON-NLS-1$
		result.append(location);
		result.append(')');
		return result.toString();
	}

} //ArtifactImpl
