/*
 * Holds two contained children on top of DataTransmissionOptionImpl: a Reference under into and an
 * IntoKeyOption under keyOption. Each child has the same pair of setters. setX keeps EMF
 * containment in step by detaching the old child and attaching the new one, then calls basicSetX
 * to store the field and queue its SET notification, and finally dispatches everything at once.
 * basicSetX is also the path eInverseRemove takes when a child is moved elsewhere, so the field is
 * cleared without a second round of inverse calls. The reflective methods map the two feature IDs
 * onto these accessors and pass any other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.IntoKeyOption;
import com.ibm.etools.pli.application.model.pli.IntoOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IntoOption</b></em>'.
 */
public class IntoOptionImpl extends DataTransmissionOptionImpl implements IntoOption {
	protected Reference into;
	protected IntoKeyOption keyOption;

	protected IntoOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INTO_OPTION;
	}

	public Reference getInto() {
		return into;
	}

	/**
	 * Stores the value with no containment bookkeeping, so the caller must already have made the
	 * inverse calls. The notification is appended to msgs, or becomes the chain if msgs is null,
	 * and is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetInto(Reference newInto, NotificationChain msgs) {
		Reference oldInto = into;
		into = newInto;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.INTO_OPTION__INTO, oldInto, newInto);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setInto(Reference newInto) {
		// This is an identity compare. Setting the child that is already held skips all inverse
		// calls and only sends a SET notification whose old and new values are the same.
		if (newInto != into) {
			NotificationChain msgs = null;
			// The old child's container link is removed first. The new child is then taken out of
			// whatever container held it, and only after that does the field change.
			if (into != null)
				msgs = ((InternalEObject) into).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INTO_OPTION__INTO, null, msgs);
			if (newInto != null)
				msgs = ((InternalEObject) newInto).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INTO_OPTION__INTO, null, msgs);
			msgs = basicSetInto(newInto, msgs);
			// Notifications from the inverse calls and from basicSetInto go out together here,
			// once the field and both children agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.INTO_OPTION__INTO, newInto, newInto));
	}

	public IntoKeyOption getKeyOption() {
		return keyOption;
	}

	public NotificationChain basicSetKeyOption(IntoKeyOption newKeyOption, NotificationChain msgs) {
		IntoKeyOption oldKeyOption = keyOption;
		keyOption = newKeyOption;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.INTO_OPTION__KEY_OPTION, oldKeyOption, newKeyOption);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKeyOption(IntoKeyOption newKeyOption) {
		if (newKeyOption != keyOption) {
			NotificationChain msgs = null;
			if (keyOption != null)
				msgs = ((InternalEObject) keyOption).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INTO_OPTION__KEY_OPTION, null, msgs);
			if (newKeyOption != null)
				msgs = ((InternalEObject) newKeyOption).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INTO_OPTION__KEY_OPTION, null, msgs);
			msgs = basicSetKeyOption(newKeyOption, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.INTO_OPTION__KEY_OPTION, newKeyOption, newKeyOption));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.INTO_OPTION__INTO:
			// Runs when the held Reference is moved into another container. Only the field is
			// cleared, because the caller is already handling the inverse step.
			return basicSetInto(null, msgs);
		case PLIPackage.INTO_OPTION__KEY_OPTION:
			return basicSetKeyOption(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.INTO_OPTION__INTO:
			return getInto();
		case PLIPackage.INTO_OPTION__KEY_OPTION:
			return getKeyOption();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.INTO_OPTION__INTO:
			setInto((Reference) newValue);
			return;
		case PLIPackage.INTO_OPTION__KEY_OPTION:
			setKeyOption((IntoKeyOption) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.INTO_OPTION__INTO:
			// Unsetting goes through setInto(null), so the detached child loses its container link
			// and eIsSet then reports false.
			setInto((Reference) null);
			return;
		case PLIPackage.INTO_OPTION__KEY_OPTION:
			setKeyOption((IntoKeyOption) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.INTO_OPTION__INTO:
			return into != null;
		case PLIPackage.INTO_OPTION__KEY_OPTION:
			return keyOption != null;
		}
		return super.eIsSet(featureID);
	}

} //IntoOptionImpl
