/*
 * Holds a single URI string and exposes it both through typed accessors and through EMF's
 * reflective feature-ID calls, sending a SET notification on each change.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing.impl;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** wsa:AttributedURIType: the URI is the element's text. */
public class AttributedURIImpl extends EObjectImpl implements AttributedURI {

	protected String value;

	/**
	 * Protected, so instances come from AddressingFactoryImpl.createAttributedURI.
	 */
	protected AttributedURIImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AddressingPackage.eINSTANCE.getAttributedURI();
	}

	public String getValue() {
		return value;
	}

	/**
	 * Notifies even when the new value equals the old, carrying both values.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AddressingPackage.ATTRIBUTED_URI__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Other feature IDs fall through to EObjectImpl.
		if (featureID == AddressingPackage.ATTRIBUTED_URI__VALUE)
			return getValue();
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == AddressingPackage.ATTRIBUTED_URI__VALUE) {
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == AddressingPackage.ATTRIBUTED_URI__VALUE) {
			// Unsetting stores null, which eIsSet then reports as not set.
			setValue(null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == AddressingPackage.ATTRIBUTED_URI__VALUE)
			return value != null;
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form; otherwise the value is appended, e.g. "(value: null)"
		// when unset.
		return eIsProxy() ? super.toString() : super.toString() + " (value: " + value + ')';
	}
}
