/*
 * Models a reserves node holding an ordered list of contained references. getVariables creates the
 * list on first access, and eGet, eSet, eUnset and eInverseRemove all go through that getter.
 * eIsSet reads the field directly, so a query never creates the list.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ReservesVariableList;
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
 * An implementation of the model object '<em><b>ReservesVariableList</b></em>'.
 */
public class ReservesVariableListImpl extends ReservesImpl implements ReservesVariableList {
	/**
	 * Stays null until getVariables is first called.
	 */
	protected EList<Reference> variables;

	protected ReservesVariableListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RESERVES_VARIABLE_LIST;
	}

	public List<Reference> getVariables() {
		// As a containment list, it makes each added reference owned by this node, which takes the
		// reference out of any previous container.
		if (variables == null) {
			variables = new EObjectContainmentEList<Reference>(Reference.class, this, PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES);
		}
		return variables;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES:
			// basicRemove drops the reference without calling back into it, because it is already
			// leaving this node.
			return ((InternalEList<?>) getVariables()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES:
			return getVariables();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES:
			// Replaces the contents by clearing the list and refilling it in the given order. A
			// value that is not a Collection fails with ClassCastException at the cast.
			getVariables().clear();
			getVariables().addAll((Collection<? extends Reference>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES:
			getVariables().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.RESERVES_VARIABLE_LIST__VARIABLES:
			// Reports unset both when the list was never created and when it is empty.
			return variables != null && !variables.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ReservesVariableListImpl
