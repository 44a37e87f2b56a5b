/*
 * Attribute holding an optional literal environment name as a contained child. setEnvironmentName
 * swaps children in three steps: detach the current literal, attach the new one, then record it
 * via basicSetEnvironmentName and dispatch the pooled notifications once. When another container
 * takes the literal, eInverseRemove clears the field without further calls into it. Reflective
 * access by feature ID maps onto these methods; null means the name is absent, and eIsSet reports
 * exactly that.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExternalAttribute;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ExternalAttribute</b></em>'.
 */
public class ExternalAttributeImpl extends AttributeImpl implements ExternalAttribute {
	/**
	 * Owned child; null when no environment name is given.
	 */
	protected Literal environmentName;

	protected ExternalAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXTERNAL_ATTRIBUTE;
	}

	public Literal getEnvironmentName() {
		return environmentName;
	}

	/**
	 * Only updates the field and queues a notification; it does not touch the literal's container
	 * link, so a caller outside setEnvironmentName and eInverseRemove must handle that link
	 * itself.
	 */
	public NotificationChain basicSetEnvironmentName(Literal newEnvironmentName, NotificationChain msgs) {
		Literal oldEnvironmentName = environmentName;
		environmentName = newEnvironmentName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME, oldEnvironmentName, newEnvironmentName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEnvironmentName(Literal newEnvironmentName) {
		// Identity check: setting the same literal, or null over null, relinks nothing and sends
		// only a touch notification with equal old and new values.
		if (newEnvironmentName != environmentName) {
			NotificationChain msgs = null;
			if (environmentName != null)
				msgs = ((InternalEObject) environmentName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME, null, msgs);
			// Attaching the new literal also takes it out of whatever container held it before.
			if (newEnvironmentName != null)
				msgs = ((InternalEObject) newEnvironmentName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME, null, msgs);
			msgs = basicSetEnvironmentName(newEnvironmentName, msgs);
			// msgs is null when no one listens and nothing was queued, so there may be nothing to
			// send.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME, newEnvironmentName, newEnvironmentName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME:
			// The literal is already being moved away, so only this side is cleared.
			return basicSetEnvironmentName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME:
			return getEnvironmentName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME:
			setEnvironmentName((Literal) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME:
			// Routing through the setter detaches the old literal and notifies listeners, unlike a
			// bare field assignment.
			setEnvironmentName((Literal) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME:
			return environmentName != null;
		}
		return super.eIsSet(featureID);
	}

} //ExternalAttributeImpl
