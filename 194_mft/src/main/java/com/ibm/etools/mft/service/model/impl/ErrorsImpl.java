/*
 * Implements Errors, whose single feature is a contained Flows, and keeps EMF's container link and
 * change notifications in step on every change. The reflective eGet, eSet, eUnset and eIsSet send
 * ERRORS__FLOWS to the typed accessors and pass any other ID to EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Errors'.
 */
public class ErrorsImpl extends EObjectImpl implements Errors {
	protected Flows flows;

	protected ErrorsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.ERRORS;
	}

	public Flows getFlows() {
		return flows;
	}

	/**
	 * Only swaps the field and queues a SET notification, starting the chain when msgs is null;
	 * container links are left to setFlows or to EMF's inverse calls.
	 */
	public NotificationChain basicSetFlows(Flows newFlows, NotificationChain msgs) {
		Flows oldFlows = flows;
		flows = newFlows;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ServicePackage.ERRORS__FLOWS, oldFlows, newFlows);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old Flows before attaching the new one, then sets the field and dispatches the
	 * whole chain once. Assigning the current object again still sends a SET notification whose
	 * old and new values are equal.
	 */
	public void setFlows(Flows newFlows) {
		if (newFlows != flows) {
			NotificationChain msgs = null;
			// Subtracting the feature ID from EOPPOSITE_FEATURE_BASE marks this object as the
			// container through a reference that has no opposite.
			if (flows != null)
				msgs = ((InternalEObject)flows).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ServicePackage.ERRORS__FLOWS, null, msgs);
			if (newFlows != null)
				msgs = ((InternalEObject)newFlows).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ServicePackage.ERRORS__FLOWS, null, msgs);
			msgs = basicSetFlows(newFlows, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.ERRORS__FLOWS, newFlows, newFlows));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.ERRORS__FLOWS:
				// Reached when the held Flows is taken into another container; only the field is
				// cleared, because the other side handles its own link.
				return basicSetFlows(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.ERRORS__FLOWS:
				return getFlows();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.ERRORS__FLOWS:
				setFlows((Flows)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.ERRORS__FLOWS:
				setFlows((Flows)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.ERRORS__FLOWS:
				return flows != null;
		}
		return super.eIsSet(featureID);
	}
}
