/*
 * Models a picture attribute whose single feature, picSpecification, is a Literal held by
 * containment. setPicSpecification keeps EMF container links in step on both the outgoing and the
 * incoming literal, then stores the field through basicSetPicSpecification. eInverseRemove clears
 * the field when the literal is detached from outside. The reflective switches handle this one
 * feature and pass every other ID to AttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PictureAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PictureAttribute</b></em>'.
 */
public class PictureAttributeImpl extends AttributeImpl implements PictureAttribute {
	/**
	 * Null means there is no specification; eIsSet reports the feature as set only when this is
	 * non-null.
	 */
	protected Literal picSpecification;

	protected PictureAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PICTURE_ATTRIBUTE;
	}

	public Literal getPicSpecification() {
		return picSpecification;
	}

	/**
	 * Low-level store: it swaps the field and, if anyone is listening, chains a SET notification
	 * onto msgs, returning the chain for the caller to dispatch. It skips inverse handling, so if
	 * it is called outside setPicSpecification and eInverseRemove, the literal's container would
	 * no longer match this field.
	 */
	public NotificationChain basicSetPicSpecification(Literal newPicSpecification, NotificationChain msgs) {
		Literal oldPicSpecification = picSpecification;
		picSpecification = newPicSpecification;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION, oldPicSpecification, newPicSpecification);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the value really changes, the old literal is detached from this container and the new
	 * one is attached before the field changes, with a single dispatch at the end. Attaching also
	 * pulls the new literal out of any other container it was in. Setting the same literal again
	 * only emits a SET with identical old and new values.
	 */
	public void setPicSpecification(Literal newPicSpecification) {
		if (newPicSpecification != picSpecification) {
			NotificationChain msgs = null;
			if (picSpecification != null)
				msgs = ((InternalEObject) picSpecification).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION, null, msgs);
			if (newPicSpecification != null)
				msgs = ((InternalEObject) newPicSpecification).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION, null, msgs);
			msgs = basicSetPicSpecification(newPicSpecification, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION, newPicSpecification, newPicSpecification));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION:
			return basicSetPicSpecification(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION:
			return getPicSpecification();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION:
			setPicSpecification((Literal) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION:
			// Unset is simply a set to null, so it also detaches the current literal from this
			// container.
			setPicSpecification((Literal) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PICTURE_ATTRIBUTE__PIC_SPECIFICATION:
			return picSpecification != null;
		}
		return super.eIsSet(featureID);
	}

} //PictureAttributeImpl
