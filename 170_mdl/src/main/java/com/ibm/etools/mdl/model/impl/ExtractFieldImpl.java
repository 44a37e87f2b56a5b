/*
 * Implements an EMF model object for an extract field, adding an ExtractFieldExtension (feature 9)
 * to the features inherited from PersistentFieldImpl. The extension is attached through negative,
 * container-style IDs in the same way as the display's extension. It overrides eInverseAdd and
 * eInverseRemove so that the other ends of field roles (3), field mapping (5), key field (6) and
 * joined field source and target (7, 8) can link and unlink this object without the calls looping.
 * The reflective accessors cover IDs 0 to 9. The Class objects passed to opposite ends are loaded
 * by name on first use and cached in static fields.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AccessLevelType;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldExtension;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class ExtractFieldImpl extends PersistentFieldImpl implements ExtractField {
	/**
	 * The cached value of the '{@link #getExtractFieldExtension() <em>Extract Field Extension</em>}' reference.
	 * @see #getExtractFieldExtension()
	 */
	protected ExtractFieldExtension extractFieldExtension = null;

	protected ExtractFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getExtractField();
	}

	/**
	 * Returns the field directly, with no proxy resolution, unlike the resolving getters for
	 * features 5 to 8.
	 */
	public ExtractFieldExtension getExtractFieldExtension() {
		return extractFieldExtension;
	}

	/**
	 * Assigns the field without calling the extension and adds a SET notification for feature 9 to
	 * the chain, starting the chain if msgs is null. The caller dispatches the result.
	 */
	public NotificationChain basicSetExtractFieldExtension(
		ExtractFieldExtension newExtractFieldExtension,
		NotificationChain msgs) {
		ExtractFieldExtension oldExtractFieldExtension = extractFieldExtension;
		extractFieldExtension = newExtractFieldExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.SET,
					9,
					oldExtractFieldExtension,
					newExtractFieldExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtractFieldExtension(ExtractFieldExtension newExtractFieldExtension) {
		// The order is: detach the old extension, attach the new one, assign the field, and then
		// dispatch one combined chain. Without the detach step, the old extension would still
		// record this object as its container.
		if (newExtractFieldExtension != extractFieldExtension) {
			NotificationChain msgs = null;
			if (extractFieldExtension != null)
				msgs =
					((InternalEObject) extractFieldExtension).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE
							- 9,
						null,
						msgs);
			if (newExtractFieldExtension != null)
				msgs =
					((InternalEObject) newExtractFieldExtension).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE
							- 9,
						null,
						msgs);
			msgs =
				basicSetExtractFieldExtension(
					newExtractFieldExtension,
					msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				9,
				newExtractFieldExtension,
				newExtractFieldExtension));
	}

	/**
	 * Called by the other end when it links to this object. Each case updates only this side,
	 * because the caller has already updated its own side.
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					// basicAdd puts otherEnd in the list without calling back into it.
					return ((InternalEList) getFieldRoles()).basicAdd(
						otherEnd,
						msgs);
				case 5 :
					// A field mapping, key field or joined field end holds one partner at a time,
					// so the current partner is told to drop this object first. For example, if
					// key field A is linked and key field B calls in with feature 6,
					// A.eInverseRemove(this, 0, KeyField) runs and then keyField becomes B.
					if (fieldMapping != null)
						msgs =
							((InternalEObject) fieldMapping).eInverseRemove(
								this,
								0,
								(fieldMappingClass == null)
								? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping"))
								: fieldMappingClass,
								msgs);
					return basicSetFieldMapping((FieldMapping) otherEnd, msgs);
				case 6 :
					if (keyField != null)
						msgs =
							((InternalEObject) keyField).eInverseRemove(
								this,
								0,
								(keyFieldClass == null)
								? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField"))
								: keyFieldClass,
								msgs);
					return basicSetKeyField((KeyField) otherEnd, msgs);
				case 7 :
					if (joinedFieldSource != null)
						msgs =
							((InternalEObject) joinedFieldSource).eInverseRemove(
								this,
								0,
								(joinedFieldClass == null)
								? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField"))
								: joinedFieldClass,
								msgs);
					return basicSetJoinedFieldSource((JoinedField) otherEnd, msgs);
				case 8 :
					// The target end uses opposite feature 1 of JoinedField, while the source end
					// uses feature 0, because one JoinedField can hold this object as either end.
					if (joinedFieldTaget != null)
						msgs =
							((InternalEObject) joinedFieldTaget).eInverseRemove(
								this,
								1,
								(joinedFieldClass == null)
								? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField"))
								: joinedFieldClass,
								msgs);
					return basicSetJoinedFieldTaget((JoinedField) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		// A negative featureID means a new container is taking this object. It is removed from its
		// current container first so that it never has two.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called by the other end when it unlinks. Each case clears only this side with basicSet or
	 * basicRemove, and a negative featureID clears the container.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 9 :
					return basicSetExtractFieldExtension(null, msgs);
				case 3 :
					return ((InternalEList) getFieldRoles()).basicRemove(
						otherEnd,
						msgs);
				case 5 :
					return basicSetFieldMapping(null, msgs);
				case 6 :
					return basicSetKeyField(null, msgs);
				case 7 :
					return basicSetJoinedFieldSource(null, msgs);
				case 8 :
					return basicSetJoinedFieldTaget(null, msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	// Feature IDs: 0 name, 1 description, 2 type, 3 field roles, 4 access level,
	// 5 field mapping, 6 key field, 7 joined field source, 8 joined field target, 9 extract field extension
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For features 5 to 8, resolve chooses between the proxy-resolving getter and the raw
		// value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getDescription();
			case 2 :
				return getType();
			case 3 :
				return getFieldRoles();
			case 4 :
				return getAccessLevel();
			case 5 :
				if (resolve)
					return getFieldMapping();
				return basicGetFieldMapping();
			case 6 :
				if (resolve)
					return getKeyField();
				return basicGetKeyField();
			case 7 :
				if (resolve)
					return getJoinedFieldSource();
				return basicGetJoinedFieldSource();
			case 8 :
				if (resolve)
					return getJoinedFieldTaget();
				return basicGetJoinedFieldTaget();
			case 9 :
				return getExtractFieldExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setDescription((String) newValue);
				return;
			case 2 :
				setType((FieldType) newValue);
				return;
			case 3 :
				// Replaces the whole list. Clearing before addAll makes the result hold exactly
				// newValue's elements, and newValue must be a Collection.
				getFieldRoles().clear();
				getFieldRoles().addAll((Collection) newValue);
				return;
			case 4 :
				setAccessLevel((AccessLevelType) newValue);
				return;
			case 5 :
				setFieldMapping((FieldMapping) newValue);
				return;
			case 6 :
				setKeyField((KeyField) newValue);
				return;
			case 7 :
				setJoinedFieldSource((JoinedField) newValue);
				return;
			case 8 :
				setJoinedFieldTaget((JoinedField) newValue);
				return;
			case 9 :
				setExtractFieldExtension((ExtractFieldExtension) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2 :
				setType(TYPE_EDEFAULT);
				return;
			case 3 :
				// A list is unset by emptying it rather than by setting it to null.
				getFieldRoles().clear();
				return;
			case 4 :
				setAccessLevel(ACCESS_LEVEL_EDEFAULT);
				return;
			case 5 :
				setFieldMapping((FieldMapping) null);
				return;
			case 6 :
				setKeyField((KeyField) null);
				return;
			case 7 :
				setJoinedFieldSource((JoinedField) null);
				return;
			case 8 :
				setJoinedFieldTaget((JoinedField) null);
				return;
			case 9 :
				setExtractFieldExtension((ExtractFieldExtension) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null
					? name != null
					: !NAME_EDEFAULT.equals(name);
			case 1 :
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case 2 :
				return type != TYPE_EDEFAULT;
			case 3 :
				// A list that was never created and an empty list both count as unset.
				return fieldRoles != null && !fieldRoles.isEmpty();
			case 4 :
				return accessLevel != ACCESS_LEVEL_EDEFAULT;
			case 5 :
				return fieldMapping != null;
			case 6 :
				return keyField != null;
			case 7 :
				return joinedFieldSource != null;
			case 8 :
				return joinedFieldTaget != null;
			case 9 :
				return extractFieldExtension != null;
		}
		return eDynamicIsSet(eFeature);
	}

/**
 * These are shared by all instances and filled on first use in eInverseAdd, so each class is
 * looked up by name once.
 */
static Class fieldMappingClass;
static Class keyFieldClass;
static Class joinedFieldClass;

/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can be used
 * inside the conditional expressions in eInverseAdd without a try block.
 */
static Class classForName(String className) {
	Class theClass;
	try {
		theClass = Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
	return theClass;
}
} //ExtractFieldImpl
