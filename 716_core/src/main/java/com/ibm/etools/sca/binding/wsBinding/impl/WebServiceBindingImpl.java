/*
 * Implements binding.ws on top of the inherited Binding: it adds a contained extensions object,
 * the wsdlElement string, a containment list of WS-Addressing endpoint references and the
 * wsdlLocation list of strings. Its feature IDs follow Binding's, and every reflective switch
 * handles these four, then passes other IDs to BindingImpl. Single-valued changes send SET
 * notifications; the extensions reference also updates containment through eInverseRemove and
 * eInverseAdd and dispatches one chain, while the endpoint list manages its own containment.
 */
package com.ibm.etools.sca.binding.wsBinding.impl;

import org.eclipse.emf.ecore.util.InternalEList;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.BindingImpl;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** binding.ws: its own features (extensions, wsdlElement); the others are the inherited Binding's. */
public class WebServiceBindingImpl extends BindingImpl implements WebServiceBinding {

	/**
	 * Contained object; setExtensions moves it in and out of this binding.
	 */
	protected ExtensionsType extensions;

	protected static final String WSDL_ELEMENT_EDEFAULT = null;

	protected String wsdlElement = WSDL_ELEMENT_EDEFAULT;

	/**
	 * Created on the first getEndpointReference call, so it stays null while untouched.
	 */
	protected org.eclipse.emf.common.util.EList<com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference> endpointReference;

	/**
	 * Stored exactly as passed to setWsdlLocation, with no copy and no lazy creation, so it may be
	 * null.
	 */
	protected java.util.List<String> wsdlLocation;

	protected WebServiceBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WsBindingPackage.Literals.WEB_SERVICE_BINDING;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Swaps the field and queues a SET notification in msgs, creating the chain when msgs is null;
	 * dispatching is left to the caller.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a different value, detaches the old extensions, attaches the new one with the
	 * containment-only opposite ID EOPPOSITE_FEATURE_BASE minus the feature ID, records the change
	 * and dispatches all collected notifications at once; the same value only produces a touch
	 * notification.
	 */
	public void setExtensions(ExtensionsType newExtensions) {
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getWsdlElement() {
		return wsdlElement;
	}

	public void setWsdlElement(String newWsdlElement) {
		String oldWsdlElement = wsdlElement;
		wsdlElement = newWsdlElement;
		// Notifies with old and new value even when they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsBindingPackage.WEB_SERVICE_BINDING__WSDL_ELEMENT, oldWsdlElement, wsdlElement));
	}

	public org.eclipse.emf.common.util.EList<com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference> getEndpointReference() {
		if (endpointReference == null) {
			// EObjectContainmentEList makes this binding the container of each added reference and
			// sends notifications under WEB_SERVICE_BINDING__ENDPOINT_REFERENCE.
			endpointReference = new org.eclipse.emf.ecore.util.EObjectContainmentEList<com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference>(
					com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference.class, this, WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE);
		}
		return endpointReference;
	}

	public java.util.List<String> getWsdlLocation() {
		return wsdlLocation;
	}

	/**
	 * Plain attribute set: no containment, and the caller's list becomes the field.
	 */
	public void setWsdlLocation(java.util.List<String> newWsdlLocation) {
		java.util.List<String> oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsBindingPackage.WEB_SERVICE_BINDING__WSDL_LOCATION, oldWsdlLocation, wsdlLocation));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained endpoint reference or the extensions object leaves this binding;
		// the list drops the element, and extensions is cleared without calling back into the
		// child.
		switch (featureID) {
			case WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE:
				return ((InternalEList<?>) getEndpointReference()).basicRemove(otherEnd, msgs);
			case WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS:
				return getExtensions();
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_ELEMENT:
				return getWsdlElement();
			case WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE:
				return getEndpointReference();
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_LOCATION:
				return getWsdlLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_ELEMENT:
				setWsdlElement((String) newValue);
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE:
				// Replaces the list's contents: clears it, then adds the given collection's
				// elements in their order.
				getEndpointReference().clear();
				getEndpointReference().addAll((java.util.Collection<? extends com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference>) newValue);
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_LOCATION:
				setWsdlLocation((java.util.List<String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_ELEMENT:
				setWsdlElement(WSDL_ELEMENT_EDEFAULT);
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE:
				// Clearing leaves an empty list, which eIsSet reports as not set.
				getEndpointReference().clear();
				return;
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_LOCATION:
				setWsdlLocation(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case WsBindingPackage.WEB_SERVICE_BINDING__EXTENSIONS:
				return extensions != null;
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_ELEMENT:
				return wsdlElement != null;
			case WsBindingPackage.WEB_SERVICE_BINDING__ENDPOINT_REFERENCE:
				// An empty list counts as unset, e.g. after getEndpointReference().clear();
				// wsdlLocation differs: setWsdlLocation with an empty list makes eIsSet return
				// true, since only null counts as unset there.
				return endpointReference != null && !endpointReference.isEmpty();
			case WsBindingPackage.WEB_SERVICE_BINDING__WSDL_LOCATION:
				return wsdlLocation != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only wsdlElement is printed, e.g. "(wsdlElement: null)" when unset.
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (wsdlElement: " + wsdlElement + ')';
	}
}
