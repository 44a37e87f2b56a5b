package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AccessLevelType;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.PersistentField;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Persistent Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.PersistentFieldImpl#getAccessLevel <em>Access Level</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.PersistentFieldImpl#getFieldMapping <em>Field Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.PersistentFieldImpl#getKeyField <em>Key Field</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.PersistentFieldImpl#getJoinedFieldSource <em>Joined Field Source</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.PersistentFieldImpl#getJoinedFieldTaget <em>Joined Field Taget</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PersistentFieldImpl extends FieldImpl implements PersistentField {
	/**
	 * The default value of the '{@link #getAccessLevel() <em>Access Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessLevel()
	 * @generated
	 * @ordered
	 */
	protected static final AccessLevelType ACCESS_LEVEL_EDEFAULT = AccessLevelType.ALL_LITERAL;

	/**
	 * The cached value of the '{@link #getAccessLevel() <em>Access Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAccessLevel()
	 * @generated
	 * @ordered
	 */
	protected AccessLevelType accessLevel = ACCESS_LEVEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldMapping() <em>Field Mapping</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldMapping()
	 * @generated
	 * @ordered
	 */
	protected FieldMapping fieldMapping = null;

	/**
	 * The cached value of the '{@link #getKeyField() <em>Key Field</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyField()
	 * @generated
	 * @ordered
	 */
	protected KeyField keyField = null;

	/**
	 * The cached value of the '{@link #getJoinedFieldSource() <em>Joined Field Source</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJoinedFieldSource()
	 * @generated
	 * @ordered
	 */
	protected JoinedField joinedFieldSource = null;

	/**
	 * The cached value of the '{@link #getJoinedFieldTaget() <em>Joined Field Taget</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJoinedFieldTaget()
	 * @generated
	 * @ordered
	 */
	protected JoinedField joinedFieldTaget = null;

	protected PersistentFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getPersistentField();
	}

	public AccessLevelType getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(AccessLevelType newAccessLevel) {
		AccessLevelType oldAccessLevel = accessLevel;
		accessLevel = newAccessLevel == null ? ACCESS_LEVEL_EDEFAULT : newAccessLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAccessLevel, accessLevel));
	}

	public FieldMapping getFieldMapping() {
		if (fieldMapping != null && fieldMapping.eIsProxy()) {
			FieldMapping oldFieldMapping = fieldMapping;
			fieldMapping = (FieldMapping)eResolveProxy((InternalEObject)fieldMapping);
			if (fieldMapping != oldFieldMapping) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldFieldMapping, fieldMapping));
			}			
		}
		return fieldMapping;
	}

	public FieldMapping basicGetFieldMapping() {
		return fieldMapping;
	}

	public NotificationChain basicSetFieldMapping(FieldMapping newFieldMapping, NotificationChain msgs) {
		FieldMapping oldFieldMapping = fieldMapping;
		fieldMapping = newFieldMapping;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldFieldMapping, newFieldMapping);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFieldMapping(FieldMapping newFieldMapping) {
		if (newFieldMapping != fieldMapping) {
			NotificationChain msgs = null;
			if (fieldMapping != null)
				msgs = ((InternalEObject)fieldMapping).eInverseRemove(this, 0, fieldMappingClass == null ? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, msgs);
			if (newFieldMapping != null)
				msgs = ((InternalEObject)newFieldMapping).eInverseAdd(this, 0, fieldMappingClass == null ? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, msgs);
			msgs = basicSetFieldMapping(newFieldMapping, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newFieldMapping, newFieldMapping));
	}

	public KeyField getKeyField() {
		if (keyField != null && keyField.eIsProxy()) {
			KeyField oldKeyField = keyField;
			keyField = (KeyField)eResolveProxy((InternalEObject)keyField);
			if (keyField != oldKeyField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldKeyField, keyField));
			}			
		}
		return keyField;
	}

	public KeyField basicGetKeyField() {
		return keyField;
	}

	public NotificationChain basicSetKeyField(KeyField newKeyField, NotificationChain msgs) {
		KeyField oldKeyField = keyField;
		keyField = newKeyField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldKeyField, newKeyField);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKeyField(KeyField newKeyField) {
		if (newKeyField != keyField) {
			NotificationChain msgs = null;
			if (keyField != null)
				msgs = ((InternalEObject)keyField).eInverseRemove(this, 0, keyFieldClass == null ? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField")) : keyFieldClass, msgs);
			if (newKeyField != null)
				msgs = ((InternalEObject)newKeyField).eInverseAdd(this, 0, keyFieldClass == null ? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField")) : keyFieldClass, msgs);
			msgs = basicSetKeyField(newKeyField, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newKeyField, newKeyField));
	}

	public JoinedField getJoinedFieldSource() {
		if (joinedFieldSource != null && joinedFieldSource.eIsProxy()) {
			JoinedField oldJoinedFieldSource = joinedFieldSource;
			joinedFieldSource = (JoinedField)eResolveProxy((InternalEObject)joinedFieldSource);
			if (joinedFieldSource != oldJoinedFieldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldJoinedFieldSource, joinedFieldSource));
			}			
		}
		return joinedFieldSource;
	}

	public JoinedField basicGetJoinedFieldSource() {
		return joinedFieldSource;
	}

	public NotificationChain basicSetJoinedFieldSource(JoinedField newJoinedFieldSource, NotificationChain msgs) {
		JoinedField oldJoinedFieldSource = joinedFieldSource;
		joinedFieldSource = newJoinedFieldSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldJoinedFieldSource, newJoinedFieldSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setJoinedFieldSource(JoinedField newJoinedFieldSource) {
		if (newJoinedFieldSource != joinedFieldSource) {
			NotificationChain msgs = null;
			if (joinedFieldSource != null)
				msgs = ((InternalEObject)joinedFieldSource).eInverseRemove(this, 0, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
			if (newJoinedFieldSource != null)
				msgs = ((InternalEObject)newJoinedFieldSource).eInverseAdd(this, 0, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
			msgs = basicSetJoinedFieldSource(newJoinedFieldSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newJoinedFieldSource, newJoinedFieldSource));
	}

	public JoinedField getJoinedFieldTaget() {
		if (joinedFieldTaget != null && joinedFieldTaget.eIsProxy()) {
			JoinedField oldJoinedFieldTaget = joinedFieldTaget;
			joinedFieldTaget = (JoinedField)eResolveProxy((InternalEObject)joinedFieldTaget);
			if (joinedFieldTaget != oldJoinedFieldTaget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldJoinedFieldTaget, joinedFieldTaget));
			}			
		}
		return joinedFieldTaget;
	}

	public JoinedField basicGetJoinedFieldTaget() {
		return joinedFieldTaget;
	}

	public NotificationChain basicSetJoinedFieldTaget(JoinedField newJoinedFieldTaget, NotificationChain msgs) {
		JoinedField oldJoinedFieldTaget = joinedFieldTaget;
		joinedFieldTaget = newJoinedFieldTaget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldJoinedFieldTaget, newJoinedFieldTaget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setJoinedFieldTaget(JoinedField newJoinedFieldTaget) {
		if (newJoinedFieldTaget != joinedFieldTaget) {
			NotificationChain msgs = null;
			if (joinedFieldTaget != null)
				msgs = ((InternalEObject)joinedFieldTaget).eInverseRemove(this, 1, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
			if (newJoinedFieldTaget != null)
				msgs = ((InternalEObject)newJoinedFieldTaget).eInverseAdd(this, 1, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
			msgs = basicSetJoinedFieldTaget(newJoinedFieldTaget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newJoinedFieldTaget, newJoinedFieldTaget));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return ((InternalEList)getFieldRoles()).basicAdd(otherEnd, msgs);
				case 5:
					if (fieldMapping != null)
						msgs = ((InternalEObject)fieldMapping).eInverseRemove(this, 0, fieldMappingClass == null ? (fieldMappingClass = classForName("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, msgs);
					return basicSetFieldMapping((FieldMapping)otherEnd, msgs);
				case 6:
					if (keyField != null)
						msgs = ((InternalEObject)keyField).eInverseRemove(this, 0, keyFieldClass == null ? (keyFieldClass = classForName("com.ibm.etools.mdl.model.KeyField")) : keyFieldClass, msgs);
					return basicSetKeyField((KeyField)otherEnd, msgs);
				case 7:
					if (joinedFieldSource != null)
						msgs = ((InternalEObject)joinedFieldSource).eInverseRemove(this, 0, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
					return basicSetJoinedFieldSource((JoinedField)otherEnd, msgs);
				case 8:
					if (joinedFieldTaget != null)
						msgs = ((InternalEObject)joinedFieldTaget).eInverseRemove(this, 1, joinedFieldClass == null ? (joinedFieldClass = classForName("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, msgs);
					return basicSetJoinedFieldTaget((JoinedField)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return ((InternalEList)getFieldRoles()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetFieldMapping(null, msgs);
				case 6:
					return basicSetKeyField(null, msgs);
				case 7:
					return basicSetJoinedFieldSource(null, msgs);
				case 8:
					return basicSetJoinedFieldTaget(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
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
			case 4:
				return getAccessLevel();
			case 5:
				if (resolve) return getFieldMapping();
				return basicGetFieldMapping();
			case 6:
				if (resolve) return getKeyField();
				return basicGetKeyField();
			case 7:
				if (resolve) return getJoinedFieldSource();
				return basicGetJoinedFieldSource();
			case 8:
				if (resolve) return getJoinedFieldTaget();
				return basicGetJoinedFieldTaget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				setType((FieldType)newValue);
				return;
			case 3:
				getFieldRoles().clear();
				getFieldRoles().addAll((Collection)newValue);
				return;
			case 4:
				setAccessLevel((AccessLevelType)newValue);
				return;
			case 5:
				setFieldMapping((FieldMapping)newValue);
				return;
			case 6:
				setKeyField((KeyField)newValue);
				return;
			case 7:
				setJoinedFieldSource((JoinedField)newValue);
				return;
			case 8:
				setJoinedFieldTaget((JoinedField)newValue);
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
				getFieldRoles().clear();
				return;
			case 4:
				setAccessLevel(ACCESS_LEVEL_EDEFAULT);
				return;
			case 5:
				setFieldMapping((FieldMapping)null);
				return;
			case 6:
				setKeyField((KeyField)null);
				return;
			case 7:
				setJoinedFieldSource((JoinedField)null);
				return;
			case 8:
				setJoinedFieldTaget((JoinedField)null);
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
				return type != TYPE_EDEFAULT;
			case 3:
				return fieldRoles != null && !fieldRoles.isEmpty();
			case 4:
				return accessLevel != ACCESS_LEVEL_EDEFAULT;
			case 5:
				return fieldMapping != null;
			case 6:
				return keyField != null;
			case 7:
				return joinedFieldSource != null;
			case 8:
				return joinedFieldTaget != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (accessLevel: ");
		result.append(accessLevel);
		result.append(')');
		return result.toString();
	}

	// Lazily loaded class objects of the inverse reference types.
	static Class fieldMappingClass;

	static Class keyFieldClass;

	static Class joinedFieldClass;

	 static Class classForName(String className) {
	 	try {
	 		return Class.forName(className);
	 	} catch (ClassNotFoundException e) {
	 		throw new NoClassDefFoundError(e.getMessage());
	 	}
	 }
}
