/*
 * Implements the port-type interface: on top of the inherited SCA Interface it stores a contained
 * extensions object and the interface and callbackInterface strings as plain fields. Setters send
 * SET notifications only when eNotificationRequired() is true. The reflective eGet, eSet, eUnset
 * and eIsSet dispatch on the W_S_D_L_PORT_TYPE feature IDs and pass the rest to InterfaceImpl.
 */
package com.ibm.etools.sca.intf.wsdlInterface.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.InterfaceImpl;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfacePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** interface.wsdl: its own features (extensions, interface); the others are the inherited Interface's. */
public class WSDLPortTypeImpl extends InterfaceImpl implements WSDLPortType {

	/**
	 * A contained object: setExtensions sets and clears its container link through eInverseAdd and
	 * eInverseRemove.
	 */
	protected ExtensionsType extensions;

	/**
	 * A null default, which eUnset restores and which eIsSet tests for.
	 */
	protected static final String INTERFACE_EDEFAULT = null;

	protected String interface_ = INTERFACE_EDEFAULT;

	/**
	 * Has no default constant; null means unset.
	 */
	protected String callbackInterface;

	protected WSDLPortTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WsdlInterfacePackage.Literals.W_S_D_L_PORT_TYPE;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Sets the field and, if anyone listens, adds a SET notification to msgs, or starts the chain
	 * when msgs is null. The caller must dispatch the chain.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExtensions(ExtensionsType newExtensions) {
		// An identity check: passing the current object again changes nothing and only sends a SET
		// whose old and new values are the same.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached, and all notifications
			// gathered on the way are sent together at the end. EOPPOSITE_FEATURE_BASE minus the
			// feature ID tells the child it is contained through this object's extensions feature.
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getCallbackInterface() {
		return callbackInterface;
	}

	/**
	 * There is no equality check, so every call notifies listeners, even when the value is
	 * unchanged.
	 */
	public void setCallbackInterface(String newCallbackInterface) {
		String oldCallbackInterface = callbackInterface;
		callbackInterface = newCallbackInterface;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsdlInterfacePackage.W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE, oldCallbackInterface, callbackInterface));
	}

	public String getInterface() {
		return interface_;
	}

	public void setInterface(String newInterface) {
		String oldInterface = interface_;
		interface_ = newInterface;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsdlInterfacePackage.W_S_D_L_PORT_TYPE__INTERFACE, oldInterface, interface_));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when the extensions child is moved elsewhere. The field is cleared without
		// calling back into the child.
		switch (featureID) {
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS:
				return getExtensions();
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__INTERFACE:
				return getInterface();
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE:
				return getCallbackInterface();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__INTERFACE:
				setInterface((String) newValue);
				return;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE:
				setCallbackInterface((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting extensions detaches the child through setExtensions; the two strings go back
		// to null.
		switch (featureID) {
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__INTERFACE:
				setInterface(INTERFACE_EDEFAULT);
				return;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE:
				setCallbackInterface(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set exactly when its field is non-null, so setting a string to null
		// has the same effect as unsetting it.
		switch (featureID) {
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__EXTENSIONS:
				return extensions != null;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__INTERFACE:
				return interface_ != null;
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE:
				return callbackInterface != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited text. Otherwise interface is appended, but
		// callbackInterface is not.
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (interface: " + interface_ + ')';
	}
}
