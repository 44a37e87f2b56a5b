/*
 * Keeps a role's name and description in plain fields, each paired with a flag that records
 * whether it was explicitly set. Both values are reached through typed accessors and through the
 * reflective ref* methods, which map a feature to id 0 (name) or 1 (description) and hand any
 * other feature to RefObjectImpl. unsetName and unsetDescription call refBasicUnsetValue directly
 * and pass its notification to notify, while setName and setDescription go through
 * refSetValueForSimpleSF. Each call looks the package up by "roles.xmi" in RefRegister rather than
 * caching it.
 */
package com.ibm.etools.rad.model.roles.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.RoleGen;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): a role's name and description, kept in fields and reached by feature id. */
public abstract class RoleGenImpl extends RefObjectImpl implements RoleGen {

	/**
	 * Meaningful only while the matching set flag is true; otherwise the getters ignore them and
	 * return the feature's default.
	 */
	protected String name = null;
	protected String description = null;
	protected boolean setName = false;
	protected boolean setDescription = false;

	protected RoleGenImpl() {
		super();
	}

	/**
	 * Binds the new object to the Role class of the registered package before delegates are set
	 * up; the factory calls this right after instantiating the class.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassRole());
		initInstanceDelegates();
		return this;
	}

	public RolesPackage ePackageRoles() {
		return (RolesPackage) RefRegister.getPackage("roles.xmi");
	}

	public EClass eClassRole() {
		return ePackageRoles().getRole();
	}

	/**
	 * Unset means default, not field: a fresh role answers the default of the name attribute, and
	 * after setName("manager") it answers "manager".
	 */
	public String getName() {
		return setName ? name : (String) ((RefStructuralFeature) ePackageRoles().getRole_Name()).refGetDefaultValue();
	}

	/**
	 * Hands over the current field as the old value; refBasicSetValue is where this class writes
	 * the field and the flag.
	 */
	public void setName(String newName) {
		refSetValueForSimpleSF(ePackageRoles().getRole_Name(), name, newName);
	}

	public void unsetName() {
		notify(refBasicUnsetValue(ePackageRoles().getRole_Name()));
	}

	public boolean isSetName() {
		return setName;
	}

	public String getDescription() {
		return setDescription ? description : (String) ((RefStructuralFeature) ePackageRoles().getRole_Description()).refGetDefaultValue();
	}

	public void setDescription(String newDescription) {
		refSetValueForSimpleSF(ePackageRoles().getRole_Description(), description, newDescription);
	}

	public void unsetDescription() {
		notify(refBasicUnsetValue(ePackageRoles().getRole_Description()));
	}

	public boolean isSetDescription() {
		return setDescription;
	}

	/**
	 * A feature that is not an EStructuralFeature gets -1, which matches no case below, so every
	 * ref* switch falls through to RefObjectImpl for it, as for any id other than 0 or 1.
	 */
	protected int id(RefStructuralFeature feature) {
		return feature instanceof EStructuralFeature ? eClassRole().getEFeatureId((EStructuralFeature) feature) : -1;
	}

	public Object refValue(RefStructuralFeature feature) {
		switch (id(feature)) {
		case 0: return getName();
		case 1: return getDescription();
		}
		return super.refValue(feature);
	}

	/**
	 * Unlike refValue, answers null rather than the default for an unset feature, so callers can
	 * tell a stored value from a defaulted one.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		switch (id(feature)) {
		case 0: return setName ? name : null;
		case 1: return setDescription ? description : null;
		}
		return super.refBasicValue(feature);
	}

	public boolean refIsSet(RefStructuralFeature feature) {
		switch (id(feature)) {
		case 0: return isSetName();
		case 1: return isSetDescription();
		}
		return super.refIsSet(feature);
	}

	/**
	 * The value is cast to String, so a non-String value for name or description fails with
	 * ClassCastException.
	 */
	public void refSetValue(RefStructuralFeature feature, Object value) {
		switch (id(feature)) {
		case 0: setName((String) value); return;
		case 1: setDescription((String) value); return;
		}
		super.refSetValue(feature, value);
	}

	/**
	 * Writes the field and the flag and returns the SET notification without sending it. Setting
	 * null still marks the feature as set.
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		switch (id(feature)) {
		case 0: {
			Object old = name;
			name = (String) value;
			setName = true;
			return new NotificationImpl(refDelegateOwner(), Notification.SET, ePackageRoles().getRole_Name(), old, value);
		}
		case 1: {
			Object old = description;
			description = (String) value;
			setDescription = true;
			return new NotificationImpl(refDelegateOwner(), Notification.SET, ePackageRoles().getRole_Description(), old, value);
		}
		}
		return super.refBasicSetValue(feature, value);
	}

	public void refUnsetValue(RefStructuralFeature feature) {
		switch (id(feature)) {
		case 0: unsetName(); return;
		case 1: unsetDescription(); return;
		}
		super.refUnsetValue(feature);
	}

	/**
	 * The flag is cleared before the notification is built, so its new value comes from getName()
	 * or getDescription() and is the default, not null.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		switch (id(feature)) {
		case 0: {
			Object old = name;
			name = null;
			setName = false;
			return new NotificationImpl(refDelegateOwner(), Notification.UNSET, ePackageRoles().getRole_Name(), old, getName());
		}
		case 1: {
			Object old = description;
			description = null;
			setDescription = false;
			return new NotificationImpl(refDelegateOwner(), Notification.UNSET, ePackageRoles().getRole_Description(), old, getDescription());
		}
		}
		return super.refBasicUnsetValue(feature);
	}

	/**
	 * Prints the raw fields, so an unset feature shows null even when it has a default.
	 */
	public String toString() {
		return super.toString() + " (name: " + name + ", description: " + description + ")";
	}
}
