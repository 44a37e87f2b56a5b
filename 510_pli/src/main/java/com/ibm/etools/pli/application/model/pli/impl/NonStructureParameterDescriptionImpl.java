/*
 * Adds one optional contained Asterisk child, feature ID 9, to the state inherited from
 * ParameterDescriptionImpl. It is exposed through a typed getter and setter and through the
 * reflective switches. setAsterisk detaches the previous child, attaches the new one, and then
 * lets basicSetAsterisk swap the field and queue the event. The collected chain is dispatched once
 * at the end.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.NonStructureParameterDescription;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NonStructureParameterDescriptionImpl extends ParameterDescriptionImpl implements NonStructureParameterDescription {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected Asterisk asterisk;

	protected NonStructureParameterDescriptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.NON_STRUCTURE_PARAMETER_DESCRIPTION;
	}

	public Asterisk getAsterisk() {
		return asterisk;
	}

	/**
	 * Only swaps the field and records the event in msgs without sending it. eInverseRemove uses
	 * it directly to clear the field when the child is taken away from outside.
	 */
	public NotificationChain basicSetAsterisk(Asterisk newAsterisk, NotificationChain msgs) {
		Asterisk oldAsterisk = asterisk;
		asterisk = newAsterisk;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldAsterisk, newAsterisk);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setAsterisk(Asterisk newAsterisk) {
		// Passing the current instance again, including null over null, skips the container work
		// and fires only a SET event with equal old and new values.
		if (newAsterisk != asterisk) {
			NotificationChain msgs = null;
			// The old asterisk is detached before the new one is attached. eInverseAdd also pulls
			// the new one out of any previous container, so it ends up contained only here.
			if (asterisk != null)
				msgs = ((InternalEObject)asterisk).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newAsterisk != null)
				msgs = ((InternalEObject)newAsterisk).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetAsterisk(newAsterisk, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newAsterisk, newAsterisk));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 9:
				// When the contained asterisk is removed from outside, only this side's field is
				// cleared to null, because the child updates its own container link.
				return basicSetAsterisk(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 9:
				return getAsterisk();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 9:
				setAsterisk((Asterisk)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 9:
				setAsterisk((Asterisk)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 9:
				// Set means non-null, so eUnset, which stores null through setAsterisk, makes this
				// read as unset.
				return asterisk != null;
		}
		return super.eIsSet(featureID);
	}

} //NonStructureParameterDescriptionImpl
