/*
 * Holds a field-level web setting whose value is a single aid key string, stored as feature 7.
 * setValue trims the input and hands it to setAidKey, which sends an EMF SET notification when
 * adapters listen and then persists. getValue and getAidKey read the key back, never returning
 * null. The reflective EMF methods map features 0 to 6 to inherited accessors and feature 7 to the
 * aid key.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSDynamicKeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WSDynamicKeyLabelImpl extends WebSettingImpl implements WSDynamicKeyLabel {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute.
	 * @see #getAidKey()
	 */
	protected static final String AID_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute.
	 * @see #getAidKey()
	 */
	protected String aidKey = AID_KEY_EDEFAULT;

	protected WSDynamicKeyLabelImpl() {
		super();

		// Marks this setting as applying to a single field.
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSDynamicKeyLabel();
	}

	public String getAidKey() {
		initialize();
		// A null key, which is the default, is reported as an empty string, so callers of
		// getAidKey and getValue never see null.
		if (aidKey == null) {
			return ""; //$NON-NLS-1$
		}
		return aidKey;
	}

	public void setAidKey(String newAidKey) {
		initialize();
		String oldAidKey = aidKey;
		aidKey = newAidKey;
		// Notifies only when adapters are attached, passing the raw old and new values, so a first
		// set reports null as the old value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAidKey, aidKey));
		// Runs on every call, even when the value has not changed.
		persist();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only container feature 3 has an inverse here. The object leaves any previous container
		// before joining the new one.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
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
				case 2:
					// Clears the persister reference when the persister lets go of this setting.
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getType();
			case 1:
				return getShortForm();
			case 2:
				return getPersister();
			case 3:
				return getAnnotationContainer();
			case 4:
				return getErrorLevel();
			case 5:
				return getKey();
			case 6:
				return getValue();
			// Feature 7 goes through getAidKey, so reflective reads also get an empty string
			// instead of null.
			case 7:
				return getAidKey();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType((AnnotationType) newValue);
				return;
			case 1:
				setShortForm((String) newValue);
				return;
			case 2:
				setPersister((AnnotationPersister) newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case 5:
				setKey((String) newValue);
				return;
			case 6:
				setValue((String) newValue);
				return;
			case 7:
				setAidKey((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister((AnnotationPersister) null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				setKey(KEY_EDEFAULT);
				return;
			case 6:
				setValue(VALUE_EDEFAULT);
				return;
			case 7:
				// Unsetting stores null through setAidKey, so it notifies and persists like any
				// other change.
				setAidKey(AID_KEY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6:
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7:
				// Checks the raw field, not getAidKey, because the getter turns null into an empty
				// string and would make an unset key look set. An explicitly stored empty string
				// counts as set.
				return AID_KEY_EDEFAULT == null ? aidKey != null : !AID_KEY_EDEFAULT.equals(aidKey);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aidKey: "); //$NON-NLS-1$
		// Prints the raw field, so an unset key shows as null.
		result.append(aidKey);
		result.append(')');
		return result.toString();
	}

	/**
	 * @param newValue The new aid key for the label.
	 */
	public void setValue(String newValue) {
		// Surrounding whitespace is dropped before storing, for example "  X " becomes "X". A null
		// value throws NullPointerException from trim.
		setAidKey(newValue.trim());
	}

	/**
	 * @return Returns the aid key.
	 */
	public String getValue() {
		// Alias for getAidKey, so the value is never null.
		return getAidKey();
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_DYNAMIC_KEY_LABEL_LITERAL;
	}

} //WSDynamicKeyLabelImpl
