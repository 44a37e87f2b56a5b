/*
 * Stores one string attribute, the portlet mode value, as an EMF model object that listeners can
 * observe. Callers read and write it directly through getValue and setValue, or reflectively
 * through eGet, eSet, eUnset and eIsSet. The reflective methods map feature ID 0 to that attribute
 * and pass any other feature to EMF's dynamic storage.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletModeType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Portlet Mode Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link PortletModeTypeImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class PortletModeTypeImpl extends EObjectImpl implements PortletModeType {
	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	protected PortletModeTypeImpl() {
		super();
	}

	/**
	 * The reflective methods resolve feature ID 0 against the metaclass returned here, so it must
	 * be the class whose first feature is the value attribute.
	 */
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletModeType();
	}

	public String getValue() {
		return value;
	}

	/**
	 * The old value is kept before it is overwritten so that the SET notification carries both.
	 * The notification is built only when eNotificationRequired reports that listeners are active.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Only ID 0 is held in a field here. Any other feature falls through to dynamic get.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting goes through setValue, so listeners get a SET notification back to
				// null.
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Because the default is null, only the first branch can run, so "set" simply
				// means non-null: "view" gives true and null gives false.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy skips the value suffix.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //PortletModeTypeImpl
