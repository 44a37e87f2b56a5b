/*
 * Abstract model object for a field, with name and description strings (features 0 and 1), a
 * FieldType attribute (feature 2) and a many-to-many list of field roles (feature 3). Field roles
 * link back through their own feature 4. eInverseAdd and eInverseRemove update this side when the
 * role side changes, so the two lists stay in step. Reflective access through eGet, eSet, eUnset
 * and eIsSet maps these four IDs to the typed members and sends other IDs to the dynamic handlers.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class FieldImpl extends EObjectImpl implements Field {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final FieldType TYPE_EDEFAULT = FieldType.ALPHANUM_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected FieldType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldRoles() <em>Field Roles</em>}' reference list.
	 * @see #getFieldRoles()
	 */
	protected EList fieldRoles = null;

	protected FieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getField();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
	}

	public FieldType getType() {
		return type;
	}

	/**
	 * A null argument is replaced by ALPHANUM_LITERAL, so this setter never stores null. For
	 * example, setType(null) on a field of another type sends a change to ALPHANUM_LITERAL and
	 * leaves eIsSet false for feature 2.
	 */
	public void setType(FieldType newType) {
		FieldType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, type));
	}

	/**
	 * ManyInverse keeps both ends in step: adding a role here also adds this field to that role's
	 * feature 4 list, and a role may list many fields. The list is created on first call.
	 */
	public EList getFieldRoles() {
		if (fieldRoles == null) {
			// Bidirectional list: feature 3 here, opposite feature 4 on the field role.
			fieldRoles = new EObjectWithInverseResolvingEList.ManyInverse(fieldRoleClass == null ? (fieldRoleClass = loadClass("com.ibm.etools.mdl.model.FieldRole")) : fieldRoleClass,
					this, 3, 4);
		}
		return fieldRoles;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					// basicAdd inserts the role without calling back to it, since the role started
					// the exchange; a normal add would call back and loop.
					return ((InternalEList) getFieldRoles()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a container is taking this field in, so the field first leaves any
		// current container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					// basicRemove drops the role without notifying it back, for the same reason as
					// in eInverseAdd.
					return ((InternalEList) getFieldRoles()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container reference is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getDescription();
			case 2:
				return getType();
			case 3:
				return getFieldRoles();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setDescription((String) newValue);
				return;
			case 2:
				// A null value goes through setType and is stored as the default.
				setType((FieldType) newValue);
				return;
			case 3:
				// Replaces the whole list; each clear and add also updates the roles' back
				// references.
				getFieldRoles().clear();
				getFieldRoles().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2:
				// Stores ALPHANUM_LITERAL, the same result as setType(null).
				setType(TYPE_EDEFAULT);
				return;
			case 3:
				getFieldRoles().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				// Type literals are single shared instances, so an identity comparison is enough.
				return type != TYPE_EDEFAULT;
			case 3:
				// The field is read directly so that an untouched list is not created; an empty
				// list counts as unset.
				return fieldRoles != null && !fieldRoles.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Like the other model objects, a proxy prints only its base form; otherwise name, description
	 * and type are appended in brackets.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	// Lazily loaded element class of the field roles list.
	static Class fieldRoleClass;

	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the lazy lookup in
	 * getFieldRoles fails at first use if the FieldRole class is missing.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} // FieldImpl
