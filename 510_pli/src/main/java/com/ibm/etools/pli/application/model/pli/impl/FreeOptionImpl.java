/*
 * Base model node for free options, holding one contained Reference called variable and routing
 * the reflective EMF feature switches for that feature. Changes made through setVariable run in a
 * fixed order: the old child is detached, the new child is attached, the field is assigned, and
 * then a single notification chain is dispatched. basicSetVariable is the low-level step that both
 * setVariable and eInverseRemove use, which lets a child being moved elsewhere clear this side
 * without a call back into it. Feature ids that are not handled here are passed on to PLINodeImpl,
 * and subclasses such as FreeBasedOptionImpl rely on that chain.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FreeOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FreeOption</b></em>'.
 */
public class FreeOptionImpl extends PLINodeImpl implements FreeOption {
	/**
	 * Contained reference; null means unset.
	 */
	protected Reference variable;

	protected FreeOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FREE_OPTION;
	}

	public Reference getVariable() {
		return variable;
	}

	/**
	 * Stores the value without inverse calls and chains a SET notification only when listeners
	 * need one; the returned chain may be null.
	 */
	public NotificationChain basicSetVariable(Reference newVariable, NotificationChain msgs) {
		Reference oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FREE_OPTION__VARIABLE, oldVariable, newVariable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example: replacing child A with B calls A.eInverseRemove, then B.eInverseAdd, then
	 * basicSetVariable, and dispatches all queued notifications together; passing the current
	 * value skips the inverse calls and only sends a touch notification.
	 */
	public void setVariable(Reference newVariable) {
		if (newVariable != variable) {
			NotificationChain msgs = null;
			if (variable != null)
				msgs = ((InternalEObject) variable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FREE_OPTION__VARIABLE, null, msgs);
			if (newVariable != null)
				msgs = ((InternalEObject) newVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FREE_OPTION__VARIABLE, null, msgs);
			msgs = basicSetVariable(newVariable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FREE_OPTION__VARIABLE, newVariable, newVariable));
	}

	/**
	 * The contained variable calls this when it is moved elsewhere, so clearing the field is
	 * enough.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FREE_OPTION__VARIABLE:
			return basicSetVariable(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FREE_OPTION__VARIABLE:
			return getVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FREE_OPTION__VARIABLE:
			setVariable((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FREE_OPTION__VARIABLE:
			// Uses the public setter so the detached child's container is also cleared.
			setVariable((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FREE_OPTION__VARIABLE:
			return variable != null;
		}
		return super.eIsSet(featureID);
	}

} //FreeOptionImpl
