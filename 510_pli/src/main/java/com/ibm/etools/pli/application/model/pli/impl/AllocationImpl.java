/*
 * Holds an allocation node's two contained children, a Reference and an AllocateOptions, and keeps
 * each child's container link in step with the field that holds it. The public setters detach the
 * old child, attach the new one, store it through the basicSet methods and then dispatch the
 * collected notifications in one batch. The reflective eGet, eSet, eUnset and eIsSet switches
 * route feature ids to those same accessors, and any id not handled here falls through to
 * PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AllocateOptions;
import com.ibm.etools.pli.application.model.pli.Allocation;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Allocation</b></em>'.
 */
public class AllocationImpl extends PLINodeImpl implements Allocation {
	/**
	 * Contained child, null until set; eInverseRemove clears it when the child is taken away from
	 * the other end.
	 */
	protected Reference variable;
	protected AllocateOptions options;

	protected AllocationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ALLOCATION;
	}

	public Reference getVariable() {
		return variable;
	}

	/**
	 * Writes the field without touching the child's container link and adds a SET notification to
	 * msgs, starting a new chain when msgs is null; the caller owns the returned chain and must
	 * dispatch it.
	 */
	public NotificationChain basicSetVariable(Reference newVariable, NotificationChain msgs) {
		Reference oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ALLOCATION__VARIABLE, oldVariable, newVariable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is detached before the new one is attached, and only then is the field
	 * written, so every notification from all three steps gathers in one chain sent at the end.
	 * The id EOPPOSITE_FEATURE_BASE minus the feature id tells each child that it is contained
	 * through this feature. Setting the same object again changes nothing but still sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setVariable(Reference newVariable) {
		if (newVariable != variable) {
			NotificationChain msgs = null;
			if (variable != null)
				msgs = ((InternalEObject) variable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ALLOCATION__VARIABLE, null, msgs);
			if (newVariable != null)
				msgs = ((InternalEObject) newVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ALLOCATION__VARIABLE, null, msgs);
			msgs = basicSetVariable(newVariable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ALLOCATION__VARIABLE, newVariable, newVariable));
	}

	public AllocateOptions getOptions() {
		return options;
	}

	public NotificationChain basicSetOptions(AllocateOptions newOptions, NotificationChain msgs) {
		AllocateOptions oldOptions = options;
		options = newOptions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ALLOCATION__OPTIONS, oldOptions, newOptions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setVariable, applied to the options child.
	 */
	public void setOptions(AllocateOptions newOptions) {
		if (newOptions != options) {
			NotificationChain msgs = null;
			if (options != null)
				msgs = ((InternalEObject) options).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ALLOCATION__OPTIONS, null, msgs);
			if (newOptions != null)
				msgs = ((InternalEObject) newOptions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ALLOCATION__OPTIONS, null, msgs);
			msgs = basicSetOptions(newOptions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ALLOCATION__OPTIONS, newOptions, newOptions));
	}

	/**
	 * Runs when a child leaves this node from its own side, so only the field is cleared through
	 * basicSet and the notification joins the caller's chain instead of being sent here.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ALLOCATION__VARIABLE:
			return basicSetVariable(null, msgs);
		case PLIPackage.ALLOCATION__OPTIONS:
			return basicSetOptions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ALLOCATION__VARIABLE:
			return getVariable();
		case PLIPackage.ALLOCATION__OPTIONS:
			return getOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ALLOCATION__VARIABLE:
			setVariable((Reference) newValue);
			return;
		case PLIPackage.ALLOCATION__OPTIONS:
			setOptions((AllocateOptions) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting passes null through the full setters, so the old child is detached and listeners
	 * are told before eIsSet turns false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ALLOCATION__VARIABLE:
			setVariable((Reference) null);
			return;
		case PLIPackage.ALLOCATION__OPTIONS:
			setOptions((AllocateOptions) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ALLOCATION__VARIABLE:
			return variable != null;
		case PLIPackage.ALLOCATION__OPTIONS:
			return options != null;
		}
		return super.eIsSet(featureID);
	}

} //AllocationImpl
