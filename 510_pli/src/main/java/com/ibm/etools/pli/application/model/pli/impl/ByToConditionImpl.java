/*
 * Holds two optional contained expressions, by and to, on top of what RepetitionConditionImpl
 * holds. Each setter moves the old expression out and the new one in, records the field through
 * its basicSet method and dispatches the notification chain once. The reflective switches route
 * the two IDs to these accessors and pass others to the superclass. eInverseRemove clears the
 * field whose expression was moved to another container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ByToCondition;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ByToCondition</b></em>'.
 */
public class ByToConditionImpl extends RepetitionConditionImpl implements ByToCondition {
	/**
	 * The two fields are independent: either may be null, and null is what eUnset restores and
	 * what eIsSet treats as unset.
	 */
	protected Expression by;
	protected Expression to;

	protected ByToConditionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.BY_TO_CONDITION;
	}

	public Expression getBy() {
		return by;
	}

	/**
	 * Updates the field and adds a SET notification to the chain, starting a new chain when msgs
	 * is null; no container bookkeeping happens here.
	 */
	public NotificationChain basicSetBy(Expression newBy, NotificationChain msgs) {
		Expression oldBy = by;
		by = newBy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BY_TO_CONDITION__BY, oldBy, newBy);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBy(Expression newBy) {
		// Passing the current expression skips the container steps and sends a SET with identical
		// old and new values.
		if (newBy != by) {
			NotificationChain msgs = null;
			if (by != null)
				msgs = ((InternalEObject) by).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BY_TO_CONDITION__BY, null, msgs);
			// An expression already used as to and now passed to setBy is detached from the to
			// slot by this inverse-add step, which clears the to field through eInverseRemove.
			if (newBy != null)
				msgs = ((InternalEObject) newBy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BY_TO_CONDITION__BY, null, msgs);
			msgs = basicSetBy(newBy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BY_TO_CONDITION__BY, newBy, newBy));
	}

	public Expression getTo() {
		return to;
	}

	public NotificationChain basicSetTo(Expression newTo, NotificationChain msgs) {
		Expression oldTo = to;
		to = newTo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BY_TO_CONDITION__TO, oldTo, newTo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTo(Expression newTo) {
		if (newTo != to) {
			NotificationChain msgs = null;
			if (to != null)
				msgs = ((InternalEObject) to).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BY_TO_CONDITION__TO, null, msgs);
			if (newTo != null)
				msgs = ((InternalEObject) newTo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BY_TO_CONDITION__TO, null, msgs);
			msgs = basicSetTo(newTo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BY_TO_CONDITION__TO, newTo, newTo));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Reached from the child side when an expression leaves; it only clears the field.
		case PLIPackage.BY_TO_CONDITION__BY:
			return basicSetBy(null, msgs);
		case PLIPackage.BY_TO_CONDITION__TO:
			return basicSetTo(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.BY_TO_CONDITION__BY:
			return getBy();
		case PLIPackage.BY_TO_CONDITION__TO:
			return getTo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.BY_TO_CONDITION__BY:
			// The cast means a non-Expression value fails with ClassCastException before any state
			// changes.
			setBy((Expression) newValue);
			return;
		case PLIPackage.BY_TO_CONDITION__TO:
			setTo((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.BY_TO_CONDITION__BY:
			setBy((Expression) null);
			return;
		case PLIPackage.BY_TO_CONDITION__TO:
			setTo((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.BY_TO_CONDITION__BY:
			return by != null;
		case PLIPackage.BY_TO_CONDITION__TO:
			return to != null;
		}
		return super.eIsSet(featureID);
	}

} //ByToConditionImpl
