/*
 * An attribute that owns a single contained Reference. setReference keeps the containment
 * consistent: it detaches the old reference, attaches the new one and stores the field, then sends
 * the collected notifications. eInverseRemove lets the reference clear this link when it is moved
 * elsewhere. Reflective access maps the one feature id onto these methods.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroReferenceAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MacroReferenceAttribute</b></em>'.
 */
public class MacroReferenceAttributeImpl extends AttributeImpl implements MacroReferenceAttribute {
	/**
	 * Owned by containment: while stored here, this attribute is the reference's container.
	 */
	protected Reference reference;

	protected MacroReferenceAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_REFERENCE_ATTRIBUTE;
	}

	public Reference getReference() {
		return reference;
	}

	/**
	 * Changes only the field and queues the SET notification in the chain; it neither updates the
	 * reference's container nor dispatches.
	 */
	public NotificationChain basicSetReference(Reference newReference, NotificationChain msgs) {
		Reference oldReference = reference;
		reference = newReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE, oldReference, newReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setReference(Reference newReference) {
		// Reassigning the same instance skips the container work but still notifies listeners,
		// with equal old and new values.
		if (newReference != reference) {
			NotificationChain msgs = null;
			if (reference != null)
				msgs = ((InternalEObject) reference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE, null, msgs);
			if (newReference != null)
				msgs = ((InternalEObject) newReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE, null, msgs);
			msgs = basicSetReference(newReference, msgs);
			// A single dispatch at the end sends the notifications from the detach, the attach and
			// the field change together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE, newReference, newReference));
	}

	/**
	 * Clears the field without calling back into the reference, which is already changing its own
	 * container.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE:
			return basicSetReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE:
			return getReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE:
			setReference((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through setReference, so the old reference is detached and a notification is
	 * sent.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE:
			setReference((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_REFERENCE_ATTRIBUTE__REFERENCE:
			return reference != null;
		}
		return super.eIsSet(featureID);
	}

} //MacroReferenceAttributeImpl
