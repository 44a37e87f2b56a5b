/*
 * Stores one contained Expression as the index of a DIMACROSS assignment clause and exposes it
 * through typed and reflective access. setIndex performs the containment handshake with the old
 * and new Expression before basicSetIndex records the field, with all notifications travelling in
 * one chain dispatched at the end. eInverseRemove lets a child that leaves clear the field, and
 * the eGet, eSet, eUnset and eIsSet switches pass unknown IDs to AssignByClauseImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssignByDimacross;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>AssignByDimacross</b></em>'.
 */
public class AssignByDimacrossImpl extends AssignByClauseImpl implements AssignByDimacross {
	protected Expression index;

	protected AssignByDimacrossImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSIGN_BY_DIMACROSS;
	}

	public Expression getIndex() {
		return index;
	}

	/**
	 * Changes only the field and queues the SET; containment of the child is the caller's job, and
	 * the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetIndex(Expression newIndex, NotificationChain msgs) {
		Expression oldIndex = index;
		index = newIndex;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ASSIGN_BY_DIMACROSS__INDEX, oldIndex, newIndex);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setIndex(Expression newIndex) {
		// Reassigning the same Expression, or null over null, skips the handshake and sends a SET
		// with equal old and new values when someone listens.
		if (newIndex != index) {
			NotificationChain msgs = null;
			if (index != null)
				msgs = ((InternalEObject) index).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSIGN_BY_DIMACROSS__INDEX, null, msgs);
			if (newIndex != null)
				msgs = ((InternalEObject) newIndex).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSIGN_BY_DIMACROSS__INDEX, null, msgs);
			msgs = basicSetIndex(newIndex, msgs);
			// Dispatching once after both inverse calls and the field change means listeners never
			// see a half-moved child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ASSIGN_BY_DIMACROSS__INDEX, newIndex, newIndex));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ASSIGN_BY_DIMACROSS__INDEX:
			return basicSetIndex(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ASSIGN_BY_DIMACROSS__INDEX:
			return getIndex();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ASSIGN_BY_DIMACROSS__INDEX:
			setIndex((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSIGN_BY_DIMACROSS__INDEX:
			// Unsetting is setting null, which detaches the current index from this clause.
			setIndex((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSIGN_BY_DIMACROSS__INDEX:
			return index != null;
		}
		return super.eIsSet(featureID);
	}

} //AssignByDimacrossImpl
