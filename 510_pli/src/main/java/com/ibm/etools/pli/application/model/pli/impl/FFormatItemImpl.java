/*
 * F format item that adds two optional expression children, fractional digits and a scaling
 * factor, on top of what the field-width base holds. Each child has the same trio: a getter, a
 * basicSet that stores the value and queues a notification, and a setter that first relinks the
 * old and new child to this container and then dispatches everything at once. eInverseRemove
 * clears whichever field matches the feature ID when a child moves to another container. The
 * reflective methods switch on the two feature IDs and pass every other ID to the base class.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FFormatItem</b></em>'.
 */
public class FFormatItemImpl extends FieldWidthFormatItemImpl implements FFormatItem {
	/**
	 * Owned child expression; null when absent.
	 */
	protected Expression fractionalDigits;
	/**
	 * Second owned child, independent of fractionalDigits, so either may be set without the other.
	 */
	protected Expression scalingFactor;

	protected FFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FFORMAT_ITEM;
	}

	public Expression getFractionalDigits() {
		return fractionalDigits;
	}

	/**
	 * Stores the child and chains a SET notification if anyone listens; returns the chain, which
	 * the caller must dispatch.
	 */
	public NotificationChain basicSetFractionalDigits(Expression newFractionalDigits, NotificationChain msgs) {
		Expression oldFractionalDigits = fractionalDigits;
		fractionalDigits = newFractionalDigits;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS, oldFractionalDigits, newFractionalDigits);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFractionalDigits(Expression newFractionalDigits) {
		// Same-object check by reference: repeating the current child only fires a touch
		// notification.
		if (newFractionalDigits != fractionalDigits) {
			NotificationChain msgs = null;
			// The old child first loses its container so it can be reused elsewhere; the new one
			// is then attached, which pulls it out of any previous parent.
			if (fractionalDigits != null)
				msgs = ((InternalEObject) fractionalDigits).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS, null, msgs);
			if (newFractionalDigits != null)
				msgs = ((InternalEObject) newFractionalDigits).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS, null, msgs);
			msgs = basicSetFractionalDigits(newFractionalDigits, msgs);
			// One dispatch delivers the removal, addition and SET notices in the order they were
			// queued.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS, newFractionalDigits, newFractionalDigits));
	}

	public Expression getScalingFactor() {
		return scalingFactor;
	}

	/**
	 * Same contract as basicSetFractionalDigits, applied to the scaling factor field.
	 */
	public NotificationChain basicSetScalingFactor(Expression newScalingFactor, NotificationChain msgs) {
		Expression oldScalingFactor = scalingFactor;
		scalingFactor = newScalingFactor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FFORMAT_ITEM__SCALING_FACTOR, oldScalingFactor, newScalingFactor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setScalingFactor(Expression newScalingFactor) {
		// For example, setting the same expression twice: the second call skips relinking and only
		// notifies.
		if (newScalingFactor != scalingFactor) {
			NotificationChain msgs = null;
			if (scalingFactor != null)
				msgs = ((InternalEObject) scalingFactor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FFORMAT_ITEM__SCALING_FACTOR, null, msgs);
			if (newScalingFactor != null)
				msgs = ((InternalEObject) newScalingFactor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FFORMAT_ITEM__SCALING_FACTOR, null, msgs);
			// The field is written after relinking, so listeners see the new value when the chain
			// dispatches.
			msgs = basicSetScalingFactor(newScalingFactor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FFORMAT_ITEM__SCALING_FACTOR, newScalingFactor, newScalingFactor));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS:
			// The child is already leaving, so only the matching field is set to null.
			return basicSetFractionalDigits(null, msgs);
		case PLIPackage.FFORMAT_ITEM__SCALING_FACTOR:
			return basicSetScalingFactor(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS:
			return getFractionalDigits();
		case PLIPackage.FFORMAT_ITEM__SCALING_FACTOR:
			return getScalingFactor();
		}
		// Inherited features, such as those of the field-width base, are resolved by the base
		// class.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS:
			setFractionalDigits((Expression) newValue);
			return;
		case PLIPackage.FFORMAT_ITEM__SCALING_FACTOR:
			setScalingFactor((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS:
			// Unset means null through the setter, which detaches the old child and notifies.
			setFractionalDigits((Expression) null);
			return;
		case PLIPackage.FFORMAT_ITEM__SCALING_FACTOR:
			setScalingFactor((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FFORMAT_ITEM__FRACTIONAL_DIGITS:
			// Set means non-null; there is no separate default value.
			return fractionalDigits != null;
		case PLIPackage.FFORMAT_ITEM__SCALING_FACTOR:
			return scalingFactor != null;
		}
		return super.eIsSet(featureID);
	}

} //FFormatItemImpl
