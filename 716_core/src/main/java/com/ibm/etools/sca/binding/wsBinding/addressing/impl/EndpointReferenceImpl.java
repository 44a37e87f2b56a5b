/*
 * Holds one contained AttributedURI as the endpoint's address. setAddress keeps containment
 * consistent: it detaches the old address from this object, attaches the new one, collects the
 * resulting notifications in one chain and dispatches them together. basicSetAddress only swaps
 * the field and queues its notification, and eInverseRemove uses it when the address is taken away
 * from this container.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing.impl;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** wsa:EndpointReferenceType: its (contained) wsa:Address. */
public class EndpointReferenceImpl extends EObjectImpl implements EndpointReference {

	protected AttributedURI address;

	protected EndpointReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AddressingPackage.eINSTANCE.getEndpointReference();
	}

	public AttributedURI getAddress() {
		return address;
	}

	/**
	 * Returns the chain with this change added, or the notification itself as a new chain if msgs
	 * was null; the caller must dispatch it.
	 */
	public NotificationChain basicSetAddress(AttributedURI newAddress, NotificationChain msgs) {
		AttributedURI oldAddress = address;
		address = newAddress;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AddressingPackage.ENDPOINT_REFERENCE__ADDRESS, oldAddress, newAddress);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * EOPPOSITE_FEATURE_BASE minus the feature ID tells the child that the link is a containment
	 * with no opposite feature; an identical value skips all of this and sends a touch
	 * notification with the same old and new value.
	 */
	public void setAddress(AttributedURI newAddress) {
		if (newAddress != address) {
			NotificationChain msgs = null;
			if (address != null)
				msgs = ((InternalEObject) address).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AddressingPackage.ENDPOINT_REFERENCE__ADDRESS, null, msgs);
			if (newAddress != null)
				msgs = ((InternalEObject) newAddress).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AddressingPackage.ENDPOINT_REFERENCE__ADDRESS, null, msgs);
			msgs = basicSetAddress(newAddress, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AddressingPackage.ENDPOINT_REFERENCE__ADDRESS, newAddress, newAddress));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Clears the field without calling back into the child, which is the side already leaving.
		if (featureID == AddressingPackage.ENDPOINT_REFERENCE__ADDRESS)
			return basicSetAddress(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == AddressingPackage.ENDPOINT_REFERENCE__ADDRESS)
			return getAddress();
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == AddressingPackage.ENDPOINT_REFERENCE__ADDRESS) {
			setAddress((AttributedURI) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == AddressingPackage.ENDPOINT_REFERENCE__ADDRESS) {
			// Unsetting detaches the current address through setAddress, leaving null.
			setAddress(null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == AddressingPackage.ENDPOINT_REFERENCE__ADDRESS)
			return address != null;
		return super.eIsSet(featureID);
	}
}
