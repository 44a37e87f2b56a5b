/*
 * Holds a format item node: an item type that defaults to A, and an optional iteration factor
 * expression kept as a contained child. Typed accessors send EMF notifications when listeners are
 * attached, and the reflective switches route feature IDs to them. eInverseRemove clears the
 * factor when that child is removed elsewhere.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FormatItem</b></em>'.
 */
public class FormatItemImpl extends PLINodeImpl implements FormatItem {
	/**
	 * Contained expression; change it through setIterationFactor so the child's container link
	 * stays in step with this field.
	 */
	protected Expression iterationFactor;
	/**
	 * Default type; setType and eUnset fall back to it, and eIsSet treats it as unset.
	 */
	protected static final FormatItemType TYPE_EDEFAULT = FormatItemType.A;
	protected FormatItemType type = TYPE_EDEFAULT;

	protected FormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FORMAT_ITEM;
	}

	public Expression getIterationFactor() {
		return iterationFactor;
	}

	/**
	 * Swaps the field and appends a SET notification to msgs when listeners are attached, without
	 * touching the child's container link; the caller dispatches the chain.
	 */
	public NotificationChain basicSetIterationFactor(Expression newIterationFactor, NotificationChain msgs) {
		Expression oldIterationFactor = iterationFactor;
		iterationFactor = newIterationFactor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FORMAT_ITEM__ITERATION_FACTOR, oldIterationFactor, newIterationFactor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * On a change, it detaches the old expression and attaches the new one before storing it, then
	 * sends all notifications in one dispatch. Setting the same value again still sends a SET
	 * notification with equal values.
	 */
	public void setIterationFactor(Expression newIterationFactor) {
		if (newIterationFactor != iterationFactor) {
			NotificationChain msgs = null;
			if (iterationFactor != null)
				msgs = ((InternalEObject) iterationFactor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FORMAT_ITEM__ITERATION_FACTOR, null, msgs);
			if (newIterationFactor != null)
				msgs = ((InternalEObject) newIterationFactor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FORMAT_ITEM__ITERATION_FACTOR, null, msgs);
			msgs = basicSetIterationFactor(newIterationFactor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FORMAT_ITEM__ITERATION_FACTOR, newIterationFactor, newIterationFactor));
	}

	public FormatItemType getType() {
		return type;
	}

	public void setType(FormatItemType newType) {
		FormatItemType oldType = type;
		// Null is never stored: setType(null) stores A, so afterwards getType returns A and eIsSet
		// reports the type as unset.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FORMAT_ITEM__TYPE, oldType, type));
	}

	/**
	 * Called when the contained expression is removed from this object elsewhere; only the field
	 * is cleared.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FORMAT_ITEM__ITERATION_FACTOR:
			return basicSetIterationFactor(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FORMAT_ITEM__ITERATION_FACTOR:
			return getIterationFactor();
		case PLIPackage.FORMAT_ITEM__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FORMAT_ITEM__ITERATION_FACTOR:
			setIterationFactor((Expression) newValue);
			return;
		case PLIPackage.FORMAT_ITEM__TYPE:
			setType((FormatItemType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FORMAT_ITEM__ITERATION_FACTOR:
			setIterationFactor((Expression) null);
			return;
		case PLIPackage.FORMAT_ITEM__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FORMAT_ITEM__ITERATION_FACTOR:
			return iterationFactor != null;
		case PLIPackage.FORMAT_ITEM__TYPE:
			// Compares by identity with the enum constant, so a type set explicitly to A reads as
			// unset.
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Shows only the type; the iteration factor is left out.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //FormatItemImpl
