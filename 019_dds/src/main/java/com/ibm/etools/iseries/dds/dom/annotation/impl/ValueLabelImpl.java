/*
 * An EMF object holding one value and its label as two string attributes, with feature IDs 0 and
 * 1. Each setter stores the new string and, when a listener is attached, sends a SET notification
 * carrying the old and new strings. The reflective eGet, eSet, eUnset and eIsSet dispatch on the
 * same two IDs. Any other feature goes to EMF's dynamic handling.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.ValueLabel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * One value of a field's values-labels web setting, with the label shown for it.
 */
public class ValueLabelImpl extends EObjectImpl implements ValueLabel {

	/**
	 * Both attributes default to null, and eIsSet treats null as unset.
	 */
	protected static final String VALUE_EDEFAULT = null;
	protected static final String LABEL_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;
	protected String label = LABEL_EDEFAULT;

	protected ValueLabelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getValueLabel();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			// ID 0 must match the value case in every reflective switch below, or notifications
			// would name the wrong feature.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLabel, label));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getValue();
		case 1:
			return getLabel();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setValue((String) newValue);
			return;
		case 1:
			setLabel((String) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Unsetting goes through the setter, so listeners also see the change back to null.
			setValue(VALUE_EDEFAULT);
			return;
		case 1:
			setLabel(LABEL_EDEFAULT);
			return;
		default:
			eDynamicUnset(eFeature);
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return value != null;
		case 1:
			return label != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	public String toString() {
		// Value "Y" with label "Yes" gives "Y=Yes". An unset part prints as "null".
		return value + "=" + label; //$NON-NLS-1$
	}
}
