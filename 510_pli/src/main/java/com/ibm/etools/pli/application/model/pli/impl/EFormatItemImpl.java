/*
 * Adds two contained expressions to a field-width format item, one for fractional digits and one
 * for significant digits. Each has its own setter that detaches the previous child, attaches the
 * new one and then stores it. Notifications are collected into a chain that is dispatched once.
 * The two slots are independent, so either can be null while the other is set. The reflective
 * eGet, eSet, eUnset and eIsSet switches cover both IDs and pass any other ID up to
 * FieldWidthFormatItemImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EFormatItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EFormatItem</b></em>'.
 */
public class EFormatItemImpl extends FieldWidthFormatItemImpl implements EFormatItem {
	/**
	 * Null when absent; eIsSet reports the feature as set only for a non-null value.
	 */
	protected Expression fractionalDigits;
	protected Expression significantDigits;

	protected EFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EFORMAT_ITEM;
	}

	public Expression getFractionalDigits() {
		return fractionalDigits;
	}

	/**
	 * Assigns the field with no container bookkeeping. It appends a SET notification to msgs only
	 * if someone is listening, starting a new chain when msgs is null.
	 */
	public NotificationChain basicSetFractionalDigits(Expression newFractionalDigits, NotificationChain msgs) {
		Expression oldFractionalDigits = fractionalDigits;
		fractionalDigits = newFractionalDigits;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS, oldFractionalDigits, newFractionalDigits);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFractionalDigits(Expression newFractionalDigits) {
		// Compared by identity, so passing the current object produces only an equal-valued SET
		// notification.
		if (newFractionalDigits != fractionalDigits) {
			NotificationChain msgs = null;
			// Example: replacing expression A with B calls A's inverse remove, then B's inverse
			// add, then basicSetFractionalDigits. The chain holding their notifications is
			// dispatched once at the end.
			if (fractionalDigits != null)
				msgs = ((InternalEObject) fractionalDigits).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS, null, msgs);
			if (newFractionalDigits != null)
				msgs = ((InternalEObject) newFractionalDigits).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS, null, msgs);
			msgs = basicSetFractionalDigits(newFractionalDigits, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS, newFractionalDigits, newFractionalDigits));
	}

	public Expression getSignificantDigits() {
		return significantDigits;
	}

	public NotificationChain basicSetSignificantDigits(Expression newSignificantDigits, NotificationChain msgs) {
		Expression oldSignificantDigits = significantDigits;
		significantDigits = newSignificantDigits;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS, oldSignificantDigits, newSignificantDigits);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setFractionalDigits for the significant-digits slot.
	 */
	public void setSignificantDigits(Expression newSignificantDigits) {
		if (newSignificantDigits != significantDigits) {
			NotificationChain msgs = null;
			if (significantDigits != null)
				msgs = ((InternalEObject) significantDigits).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS, null, msgs);
			if (newSignificantDigits != null)
				msgs = ((InternalEObject) newSignificantDigits).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS, null, msgs);
			msgs = basicSetSignificantDigits(newSignificantDigits, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS, newSignificantDigits, newSignificantDigits));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// A child moved to another container clears only its own slot here; the other expression
		// stays in place.
		switch (featureID) {
		case PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS:
			return basicSetFractionalDigits(null, msgs);
		case PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS:
			return basicSetSignificantDigits(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS:
			return getFractionalDigits();
		case PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS:
			return getSignificantDigits();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		// newValue is cast to Expression, so any other object type throws ClassCastException.
		case PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS:
			setFractionalDigits((Expression) newValue);
			return;
		case PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS:
			setSignificantDigits((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS:
			// eUnset goes through the setter, so the removed expression is detached from this item
			// and listeners are told.
			setFractionalDigits((Expression) null);
			return;
		case PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS:
			setSignificantDigits((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.EFORMAT_ITEM__FRACTIONAL_DIGITS:
			return fractionalDigits != null;
		case PLIPackage.EFORMAT_ITEM__SIGNIFICANT_DIGITS:
			return significantDigits != null;
		}
		return super.eIsSet(featureID);
	}

} //EFormatItemImpl
