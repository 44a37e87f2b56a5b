/*
 * Implements the volatile-field model object, which adds a field descriptor reference to the name,
 * description, type and field roles it inherits. eGet, eSet, eIsSet and eUnset map each
 * ModelPackage feature ID to the matching getter, setter or default, and pass unknown IDs to the
 * dynamic handlers. Setting the descriptor detaches the old one and attaches the new one, then
 * updates the field, gathering every notification in one chain that is sent once.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.FieldDescriptor;
import com.ibm.etools.mdl.model.FieldType;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.VolatileField;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class VolatileFieldImpl
extends FieldImpl implements VolatileField
{
	
	    
    /**
	 * The cached value of the '{@link #getFieldDescriptor() <em>Field Descriptor</em>}' reference.
	 * @see #getFieldDescriptor()
	 * @ordered
	 */
	protected FieldDescriptor fieldDescriptor = null;
	/**
	 * Empty constructor.
	 */
	protected VolatileFieldImpl() {
		super();
	}
    
    /**
	 * Field Descriptor reference.
	 * @return the descriptor of the field.
	 */
	public FieldDescriptor getFieldDescriptor() {
		return fieldDescriptor;
	}

	/**
	 * Replaces the stored descriptor without touching the descriptor's own side. When listeners
	 * need it, a SET notification with old and new values is appended to msgs, or becomes the
	 * chain if msgs is null, and the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetFieldDescriptor(FieldDescriptor newFieldDescriptor, NotificationChain msgs) {
		FieldDescriptor oldFieldDescriptor = fieldDescriptor;
		fieldDescriptor = newFieldDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR, oldFieldDescriptor, newFieldDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
/**
	 * Sets the fieldDescriptor.
	 * @param descriptor The fieldDescriptor to set
	 */
	public void setFieldDescriptor(FieldDescriptor descriptor) {
		// This is an identity check: assigning the same descriptor, including null to null, skips
		// the inverse updates and only sends a SET notification whose old and new values are
		// equal.
		if (descriptor != fieldDescriptor) {
			NotificationChain msgs = null;
			// The old descriptor is detached first so it stops pointing back to this field; the
			// negative ID, EOPPOSITE_FEATURE_BASE minus the feature ID, says the call comes
			// through this field's reference rather than a feature of the descriptor.
			if (fieldDescriptor != null)
				msgs = ((InternalEObject)fieldDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR, null, msgs);
			if (descriptor != null)
				msgs = ((InternalEObject)descriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR, null, msgs);
			msgs = basicSetFieldDescriptor(descriptor, msgs);
			// A single dispatch sends every collected notification after both ends and the field
			// agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR, descriptor, descriptor));
	}

	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseAdd(
			InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features, resolved through baseClass.
		// Field roles get the entry added without calling back to the other end, and other IDs go
		// to the dynamic handler.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ModelPackage.VOLATILE_FIELD__FIELD_ROLES:
					return ((InternalEList)getFieldRoles()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// A negative ID means this object is being placed in a container, so it is first taken
			// out of its current one, if any.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}
	
	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd,
			int featureID,
			Class baseClass,
			NotificationChain msgs) {
		// This runs when the other end drops its link. Field roles lose the entry, and the
		// descriptor reference is cleared through basicSetFieldDescriptor with no call back to the
		// descriptor.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ModelPackage.VOLATILE_FIELD__FIELD_ROLES:
					return ((InternalEList)getFieldRoles()).basicRemove(otherEnd, msgs);
				case ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR:
					return basicSetFieldDescriptor(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// A negative ID means the container is releasing this object, so the container is
			// cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}
	/**
	 * @see org.eclipse.emf.ecore.EObject#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{		
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.VOLATILE_FIELD__NAME :
				return getName();
			case ModelPackage.VOLATILE_FIELD__DESCRIPTION :
				return getDescription();
			case ModelPackage.VOLATILE_FIELD__TYPE :
				return getType();
			case ModelPackage.VOLATILE_FIELD__FIELD_ROLES :
				return getFieldRoles();
				
			case ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR :
				return getFieldDescriptor();

			default :
				return eDynamicGet(eFeature, resolve);
		}
	}
	
	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.VOLATILE_FIELD__NAME :
				// A string counts as set when it differs from its default, compared with equals
				// when the default is non-null. fieldRoles may still be null, and a null or empty
				// list counts as unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.VOLATILE_FIELD__DESCRIPTION :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ModelPackage.VOLATILE_FIELD__TYPE :
				return type != TYPE_EDEFAULT;
			case ModelPackage.VOLATILE_FIELD__FIELD_ROLES :
				return fieldRoles != null && !fieldRoles.isEmpty();
			case ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR :
				return fieldDescriptor != null;
			default :
				return eDynamicIsSet(eFeature);
		}
	}	
	/**
	 * @see org.eclipse.emf.ecore.EObject#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.VOLATILE_FIELD__NAME :
				setName((String)newValue);
				return;
			case ModelPackage.VOLATILE_FIELD__DESCRIPTION :
				setDescription((String)newValue);
				return;
			case ModelPackage.VOLATILE_FIELD__TYPE :
				setType((FieldType)newValue);
				return;
			case ModelPackage.VOLATILE_FIELD__FIELD_ROLES :
				getFieldRoles().clear();
				// This replaces the roles: the list is cleared, then every element of newValue,
				// which must be a Collection, is added.
				getFieldRoles().addAll((Collection)newValue);
				return;
				
			case ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR :
				setFieldDescriptor((FieldDescriptor)newValue);
				return;
			default :
				eDynamicSet(eFeature, newValue);
				return;
		}
	}
	/**
	 * @see org.eclipse.emf.ecore.EObject#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ModelPackage.VOLATILE_FIELD__NAME :
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.VOLATILE_FIELD__DESCRIPTION :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ModelPackage.VOLATILE_FIELD__TYPE :
				setType(TYPE_EDEFAULT);
				return;
			case ModelPackage.VOLATILE_FIELD__FIELD_ROLES :
				getFieldRoles().clear();
				return;
			case ModelPackage.VOLATILE_FIELD__FIELD_DESCRIPTOR :
				// Unsetting goes through setFieldDescriptor so the old descriptor is detached as
				// well.
				setFieldDescriptor((FieldDescriptor)null);
				return;
			default :
				eDynamicUnset(eFeature);
				return;
		}
	}
	
	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		// The feature IDs in the switches above are resolved against this metaclass.
		return ModelPackage.eINSTANCE.getVolatileField();
	}
	
}
