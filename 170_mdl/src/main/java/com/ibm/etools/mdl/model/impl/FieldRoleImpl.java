/*
 * Holds one field role's four attributes and its many-to-many link to fields. When listeners are
 * attached, each setter raises an EMF SET notification carrying its feature number, 0 to 3. The
 * reflective eGet, eSet, eUnset and eIsSet methods route those numbers to the typed accessors, so
 * both paths read and write the same fields. The fields list is built on first access and stays in
 * step with each Field's opposite list through eInverseAdd and eInverseRemove.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.FieldRoleType;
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

/**
 * An implementation of the model object '<em><b>Field Role</b></em>': features 0 name,
 * 1 description, 2 type (default MONO), 3 displayName, 4 Fields (many-to-many opposite of
 * Field.FieldRoles, feature 3 there), as ModelPackage gives them.
 */
public class FieldRoleImpl extends EObjectImpl implements FieldRole {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * Holds MONO_LITERAL by default, and setType turns null back into this value, so type is never
	 * null.
	 */
	protected static final FieldRoleType TYPE_EDEFAULT = FieldRoleType.MONO_LITERAL;

	protected FieldRoleType type = TYPE_EDEFAULT;

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * Stays null until getFields first runs; eIsSet checks for null, so a role whose list was
	 * never touched reports it unset without creating it.
	 */
	protected EList fields = null;

	protected FieldRoleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getFieldRole();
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

	public FieldRoleType getType() {
		return type;
	}

	public void setType(FieldRoleType newType) {
		FieldRoleType oldType = type;
		// Mapping null to the default makes setType(null) and eUnset(2) give the same state. For
		// example, setType(null) on a role of another type notifies the old type followed by MONO.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, type));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDisplayName, displayName));
	}

	public EList getFields() {
		if (fields == null) {
			// Bidirectional list: feature 4 here, opposite feature 3 on the field.
			fields = new EObjectWithInverseResolvingEList.ManyInverse(fieldClass == null ? (fieldClass = loadClass("com.ibm.etools.mdl.model.Field")) : fieldClass,
					this, 4, 3);
		}
		return fields;
	}

	/**
	 * Called when a Field adds this role to its own list. For feature 4, basicAdd records the link
	 * here without notifying the other end back, which stops the two lists from updating each
	 * other in a loop. A negative feature ID stands for a container link: the object first leaves
	 * any current container and then attaches to otherEnd.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList) getFields()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList) getFields()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means the container link is dropped, so the container is set to
		// null.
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
				return getDisplayName();
			case 4:
				return getFields();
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
				setType((FieldRoleType) newValue);
				return;
			case 3:
				setDisplayName((String) newValue);
				return;
			case 4:
				// The list is cleared and then refilled, and each step updates the opposite lists
				// of the fields removed and added. A newValue that is not a Collection fails at
				// the cast.
				getFields().clear();
				getFields().addAll((Collection) newValue);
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
				setType(TYPE_EDEFAULT);
				return;
			case 3:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case 4:
				getFields().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, a name counts as set whenever it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				// Compared by identity with the MONO literal, since setType only ever stores a
				// literal object.
				return type != TYPE_EDEFAULT;
			case 3:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case 4:
				// An empty list counts as unset, the same state that eUnset(4) leaves behind.
				return fields != null && !fields.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, and its attributes are not read.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", type: ");
		result.append(type);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(')');
		return result.toString();
	}

	// Lazily loaded element class of the fields list.
	static Class fieldClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, which is an Error, so getFields needs no
	 * checked exception handling. getFields keeps the result in fieldClass, so the class loads
	 * once.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} // FieldRoleImpl
