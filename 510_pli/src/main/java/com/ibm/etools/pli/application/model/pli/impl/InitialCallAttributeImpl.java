/*
 * Models an initial-call attribute as two contained parts: a single Reference in callRef and an
 * ordered list of Expression arguments. The single reference follows the detach, attach, assign,
 * dispatch sequence also used by the other single containments in this package. The argument list
 * is a containment list created lazily on first access, so expressions added to it get this object
 * as their container. The reflective eSet replaces the list contents by clearing and then adding,
 * and eUnset clears the list. Feature IDs not handled here are passed to InitialAttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>InitialCallAttribute</b></em>'.
 */
public class InitialCallAttributeImpl extends InitialAttributeImpl implements InitialCallAttribute {
	/**
	 * Contained reference to what is called; null means unset.
	 */
	protected Reference callRef;
	/**
	 * Stays null until getArguments runs. eIsSet tests for null first, so querying the feature
	 * never allocates the list.
	 */
	protected EList<Expression> arguments;

	protected InitialCallAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INITIAL_CALL_ATTRIBUTE;
	}

	public Reference getCallRef() {
		return callRef;
	}

	/**
	 * Writes the field and queues a SET notification without changing the reference's container
	 * link. eInverseRemove relies on this when the child side starts the removal.
	 */
	public NotificationChain basicSetCallRef(Reference newCallRef, NotificationChain msgs) {
		Reference oldCallRef = callRef;
		callRef = newCallRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF, oldCallRef, newCallRef);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setCallRef(Reference newCallRef) {
		// For the same Reference instance, no container links change and listeners only get a
		// touch notification.
		if (newCallRef != callRef) {
			NotificationChain msgs = null;
			if (callRef != null)
				msgs = ((InternalEObject) callRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF, null, msgs);
			if (newCallRef != null)
				msgs = ((InternalEObject) newCallRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF, null, msgs);
			// The assignment comes after the inverse calls, so their notifications and this SET
			// are dispatched together as one chain.
			msgs = basicSetCallRef(newCallRef, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF, newCallRef, newCallRef));
	}

	/**
	 * Returns the live list. Adding to or removing from it changes the elements' container and
	 * fires notifications.
	 */
	public List<Expression> getArguments() {
		if (arguments == null) {
			arguments = new EObjectContainmentEList<Expression>(Expression.class, this, PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS);
		}
		return arguments;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF:
			return basicSetCallRef(null, msgs);
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS:
			// basicRemove drops the element without calling back into it, because the element side
			// has already started the removal.
			return ((InternalEList<?>) getArguments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF:
			return getCallRef();
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS:
			return getArguments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF:
			setCallRef((Reference) newValue);
			return;
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS:
			// Clearing before addAll makes the new collection replace the contents rather than
			// merge with them. A null newValue empties the list and then fails in addAll.
			getArguments().clear();
			getArguments().addAll((Collection<? extends Expression>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF:
			setCallRef((Reference) null);
			return;
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS:
			getArguments().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__CALL_REF:
			return callRef != null;
		case PLIPackage.INITIAL_CALL_ATTRIBUTE__ARGUMENTS:
			// A list that was allocated but is empty reports unset, just like a list that was
			// never created.
			return arguments != null && !arguments.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //InitialCallAttributeImpl
