/*
 * Models a loop condition made of an optional while expression and an optional until expression,
 * each held by containment. The public setters keep both ends of the containment link consistent:
 * they detach the old child, attach the new one, write the field through the matching basicSet
 * method and dispatch the gathered notifications as one chain. eInverseRemove is the callback path
 * a child uses when it leaves, and the reflective eGet, eSet, eUnset and eIsSet switches route to
 * the same accessors. Unknown feature IDs go to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LoopCondition</b></em>'.
 */
public class LoopConditionImpl extends PLINodeImpl implements LoopCondition {
	/**
	 * Contained expressions; null means none is held, which is also what eIsSet reads as unset.
	 */
	protected Expression while_;
	protected Expression until;

	protected LoopConditionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LOOP_CONDITION;
	}

	public Expression getWhile() {
		return while_;
	}

	/**
	 * Only writes the field and queues a SET event on msgs, or makes the event the chain when msgs
	 * is null. It does not touch the child's container link, so callers must already have done
	 * that or be inside the inverse callback.
	 */
	public NotificationChain basicSetWhile(Expression newWhile, NotificationChain msgs) {
		Expression oldWhile = while_;
		while_ = newWhile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.LOOP_CONDITION__WHILE, oldWhile, newWhile);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWhile(Expression newWhile) {
		// Different object: swap containment. Same object: nothing changes, but a SET event with
		// equal old and new values is still sent when listeners exist.
		if (newWhile != while_) {
			NotificationChain msgs = null;
			if (while_ != null)
				msgs = ((InternalEObject) while_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LOOP_CONDITION__WHILE, null, msgs);
			if (newWhile != null)
				msgs = ((InternalEObject) newWhile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LOOP_CONDITION__WHILE, null, msgs);
			msgs = basicSetWhile(newWhile, msgs);
			// Events are held until both ends and the field are updated, so listeners never see a
			// half-made link.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LOOP_CONDITION__WHILE, newWhile, newWhile));
	}

	public Expression getUntil() {
		return until;
	}

	public NotificationChain basicSetUntil(Expression newUntil, NotificationChain msgs) {
		Expression oldUntil = until;
		until = newUntil;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.LOOP_CONDITION__UNTIL, oldUntil, newUntil);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUntil(Expression newUntil) {
		if (newUntil != until) {
			NotificationChain msgs = null;
			if (until != null)
				msgs = ((InternalEObject) until).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LOOP_CONDITION__UNTIL, null, msgs);
			if (newUntil != null)
				msgs = ((InternalEObject) newUntil).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LOOP_CONDITION__UNTIL, null, msgs);
			msgs = basicSetUntil(newUntil, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LOOP_CONDITION__UNTIL, newUntil, newUntil));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called by a child leaving this object for another container; only the field is cleared,
		// because the child has already handled its own side.
		switch (featureID) {
		case PLIPackage.LOOP_CONDITION__WHILE:
			return basicSetWhile(null, msgs);
		case PLIPackage.LOOP_CONDITION__UNTIL:
			return basicSetUntil(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LOOP_CONDITION__WHILE:
			return getWhile();
		case PLIPackage.LOOP_CONDITION__UNTIL:
			return getUntil();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LOOP_CONDITION__WHILE:
			setWhile((Expression) newValue);
			return;
		case PLIPackage.LOOP_CONDITION__UNTIL:
			setUntil((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LOOP_CONDITION__WHILE:
			// Unsetting goes through setWhile, so the old expression is detached and the change is
			// notified, not just dropped.
			setWhile((Expression) null);
			return;
		case PLIPackage.LOOP_CONDITION__UNTIL:
			setUntil((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LOOP_CONDITION__WHILE:
			return while_ != null;
		case PLIPackage.LOOP_CONDITION__UNTIL:
			return until != null;
		}
		return super.eIsSet(featureID);
	}

} //LoopConditionImpl
