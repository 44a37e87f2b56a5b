/*
 * Marks a record-level web setting annotation with no value of its own: setValue ignores its input
 * and getValue always gives an empty string. The reflective eGet, eSet, eUnset and eIsSet handle
 * only the inherited features 0 to 6 and pass anything else to the dynamic EMF handlers. The
 * inverse and container methods keep the link to the annotation container (feature 3) and the
 * persister (feature 2) consistent on both ends. It differs from the field-level settings by
 * applying to a record and by its web setting type.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>WS Secondary Display Size</b></em>'.
 */
public class WSSecondaryDisplaySizeImpl extends WebSettingImpl
		implements WSSecondaryDisplaySize {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Sets the level to record rather than field, so this annotation applies to a whole record
	 * format.
	 */
	protected WSSecondaryDisplaySizeImpl() {
		super();
		this.ddsLevel = DdsLevel.RECORD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSSecondaryDisplaySize();
	}

	/**
	 * For the container feature, any current container is detached before the new one is recorded,
	 * keeping single ownership.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(
						otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id marks an undeclared container feature; the same detach-before-set order
		// applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Feature 2 clears the persister and feature 3 clears the container link when the other end
	 * drops this annotation; other ids go to the dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(
						null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When held through feature 3, asks the container to remove this annotation from the
	 * container's own feature 2.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return ((InternalEObject) eContainer).eInverseRemove(this,
						2,
						AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Undeclared containments store a negated id, so the container-side feature is
		// EOPPOSITE_FEATURE_BASE minus that id.
		return ((InternalEObject) eContainer).eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// feature IDs: 0 type, 1 short form, 2 persister, 3 annotation container,
		// 4 error level, 5 key, 6 value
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
			// Always "" for this class, since getValue returns a fixed empty string.
			return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A reflective set of feature 6 passes through to setValue and so changes nothing.
	 */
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting the value is likewise a no-op; the other features are reset to their defaults
	 * through their setters.
	 */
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default; anything not handled here goes to
	 * the dynamic handler.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		// Because getValue is always "", this reports set only when VALUE_EDEFAULT is something
		// other than "".
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null
					: !VALUE_EDEFAULT.equals(getValue());
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Input is discarded, including null, so no notification or persist happens.
	 */
	public void setValue(String newValue) {
		// do nothing
	}

	/**
	 * Returns an empty string rather than null, matching the other valueless web settings.
	 */
	public String getValue() {
		return "";
	}

	/**
	 * The returned type constant is what identifies this setting as the display-size kind.
	 */
	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_DSP_SIZE_LITERAL;
	}

} //WSSecondaryDisplaySizeImpl
