/*
 * Implements the binding.sca element: a Binding that adds one contained extensions child. The
 * setter keeps EMF's containment links in step by detaching the old child and attaching the new
 * one. Those inverse calls and the value change go into one notification chain, which is
 * dispatched once at the end. The reflective switch methods route the extensions ID here and pass
 * every other ID up to BindingImpl.
 */
package com.ibm.etools.sca.binding.scaBinding.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.impl.BindingImpl;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SCABindingImpl extends BindingImpl implements SCABinding {

	/**
	 * Held directly, unlike DocumentRootImpl's bindingSca; null means no extensions element.
	 */
	protected ExtensionsType extensions;



	protected SCABindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaBindingPackage.Literals.SCA_BINDING;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Changes only this field and queues a SET notification when listeners exist. It neither
	 * detaches the old child nor attaches the new one; setExtensions and eInverseRemove handle
	 * those links.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaBindingPackage.SCA_BINDING__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing extensions runs in this order: detach the old child, attach the new one, change
	 * the field, then dispatch everything once.
	 */
	public void setExtensions(ExtensionsType newExtensions) {
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaBindingPackage.SCA_BINDING__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaBindingPackage.SCA_BINDING__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaBindingPackage.SCA_BINDING__EXTENSIONS, newExtensions, newExtensions));
	}



	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaBindingPackage.SCA_BINDING__EXTENSIONS:
				// Runs when the contained extensions is moved elsewhere; the field is cleared
				// without touching the child again.
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaBindingPackage.SCA_BINDING__EXTENSIONS:
				return getExtensions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaBindingPackage.SCA_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaBindingPackage.SCA_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaBindingPackage.SCA_BINDING__EXTENSIONS:
				return extensions != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		return super.toString();
	}
}
