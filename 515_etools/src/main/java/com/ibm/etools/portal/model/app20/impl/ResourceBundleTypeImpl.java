/*
 * Wraps one string value as an EMF object, with a notifying setter and reflective eGet, eSet,
 * eUnset and eIsSet for that single feature. It also hands out a ResourceBundle20Manager, built
 * around this object on first request and then kept in a plain field.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import com.ibm.etools.portal.model.internal.app20.locale.ResourceBundle20ManagerImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object ResourceBundleType.
 */
public class ResourceBundleTypeImpl extends EObjectImpl implements ResourceBundleType {
	protected ResourceBundleTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.RESOURCE_BUNDLE_TYPE;
	}

	/**
	 * The null default is what eUnset restores and what eIsSet compares against.
	 */
	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	public String getValue() {
		return value;
	}

	/**
	 * This is not an EMF feature: none of the reflective methods or toString touch it, so eUnset
	 * leaves it alone and eIsSet never counts it.
	 */
	private ResourceBundle20Manager resourceBundleManager;

	public ResourceBundle20Manager getResourceBundleManager() {
		// Created once with this object passed in, so every later call returns the same manager
		// instance.
		if (resourceBundleManager == null)
			resourceBundleManager = new ResourceBundle20ManagerImpl(this);
		return resourceBundleManager;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// A SET notification is built only when an adapter is attached, and it carries both the
		// old and new value even when they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.RESOURCE_BUNDLE_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.RESOURCE_BUNDLE_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.RESOURCE_BUNDLE_TYPE__VALUE:
				setValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.RESOURCE_BUNDLE_TYPE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.RESOURCE_BUNDLE_TYPE__VALUE:
				// Because the default is null, any non-null value counts as set, including an
				// empty string.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Proxies return the base text one line above; otherwise the value is appended, so "x"
		// gives a tail of " (value: x)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
