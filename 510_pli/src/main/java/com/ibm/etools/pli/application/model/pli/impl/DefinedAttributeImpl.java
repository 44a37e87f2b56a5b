/*
 * Models a defined attribute with two contained, optional children: a variable reference and a
 * position expression. Each child has a getter, a basicSet that swaps the field and queues a SET
 * notification, and a setter that first detaches the old child and attaches the new one, then
 * calls basicSet and dispatches all gathered notifications at once. The reflective eGet, eSet,
 * eUnset and eIsSet methods route both feature IDs to those typed methods and hand other IDs up to
 * AttributeImpl, while eInverseRemove lets a child moving to another owner clear its field here
 * without a call back.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefinedAttribute;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DefinedAttribute</b></em>'.
 */
public class DefinedAttributeImpl extends AttributeImpl implements DefinedAttribute {
	/**
	 * Contained reference; null means no variable is set, and eIsSet reports it as unset.
	 */
	protected Reference variable;
	/**
	 * Contained position expression; independent of the variable, so either can be set without the
	 * other.
	 */
	protected Expression position;

	protected DefinedAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFINED_ATTRIBUTE;
	}

	public Reference getVariable() {
		return variable;
	}

	/**
	 * Only changes the field and, if listeners are attached, appends a SET notification with old
	 * and new values to msgs or starts a new chain with it.
	 */
	public NotificationChain basicSetVariable(Reference newVariable, NotificationChain msgs) {
		Reference oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINED_ATTRIBUTE__VARIABLE, oldVariable, newVariable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setVariable(Reference newVariable) {
		// Identity check: setting the current variable again skips the container handoff but still
		// sends a touch notification with equal old and new values.
		if (newVariable != variable) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE marks a containment without an
			// opposite reference, so the old variable just stops naming this attribute as its
			// container.
			if (variable != null)
				msgs = ((InternalEObject) variable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINED_ATTRIBUTE__VARIABLE, null, msgs);
			// Attaching the new variable takes it out of any container it had before.
			if (newVariable != null)
				msgs = ((InternalEObject) newVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINED_ATTRIBUTE__VARIABLE, null, msgs);
			msgs = basicSetVariable(newVariable, msgs);
			// Dispatch happens once, after the field is updated, so listeners reading the
			// attribute see the new variable.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINED_ATTRIBUTE__VARIABLE, newVariable, newVariable));
	}

	public Expression getPosition() {
		return position;
	}

	public NotificationChain basicSetPosition(Expression newPosition, NotificationChain msgs) {
		Expression oldPosition = position;
		position = newPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINED_ATTRIBUTE__POSITION, oldPosition, newPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPosition(Expression newPosition) {
		// Example: with position p1 set and p2 passed in, p1 is detached, p2 is attached, the
		// field becomes p2, and the queued notifications, including a SET from p1 to p2, are
		// dispatched together.
		if (newPosition != position) {
			NotificationChain msgs = null;
			if (position != null)
				msgs = ((InternalEObject) position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINED_ATTRIBUTE__POSITION, null, msgs);
			if (newPosition != null)
				msgs = ((InternalEObject) newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINED_ATTRIBUTE__POSITION, null, msgs);
			msgs = basicSetPosition(newPosition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINED_ATTRIBUTE__POSITION, newPosition, newPosition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFINED_ATTRIBUTE__VARIABLE:
			// The variable is already leaving for another owner, so only the field is cleared
			// through basicSetVariable.
			return basicSetVariable(null, msgs);
		case PLIPackage.DEFINED_ATTRIBUTE__POSITION:
			return basicSetPosition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFINED_ATTRIBUTE__VARIABLE:
			return getVariable();
		case PLIPackage.DEFINED_ATTRIBUTE__POSITION:
			return getPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFINED_ATTRIBUTE__VARIABLE:
			// Reflective sets go through the typed setters so that container links and
			// notifications match direct calls; a value of the wrong type fails at the cast.
			setVariable((Reference) newValue);
			return;
		case PLIPackage.DEFINED_ATTRIBUTE__POSITION:
			setPosition((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINED_ATTRIBUTE__VARIABLE:
			// Unset is a set to null, which detaches the current child and notifies listeners.
			setVariable((Reference) null);
			return;
		case PLIPackage.DEFINED_ATTRIBUTE__POSITION:
			setPosition((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINED_ATTRIBUTE__VARIABLE:
			// Set means non-null; there is no separate unset flag.
			return variable != null;
		case PLIPackage.DEFINED_ATTRIBUTE__POSITION:
			return position != null;
		}
		return super.eIsSet(featureID);
	}

} //DefinedAttributeImpl
