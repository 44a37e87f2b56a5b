/*
 * Models a condition prefix as a list of contained Condition objects. The list is created on first
 * access. The reflective methods route the conditions feature to it: eSet replaces the contents,
 * eUnset empties it, and eIsSet is true only for a non-empty list. eInverseRemove lets a condition
 * that leaves this container by another route drop out of the list without further callbacks.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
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
 * An implementation of the model object '<em><b>ConditionPrefix</b></em>'.
 */
public class ConditionPrefixImpl extends PLINodeImpl implements ConditionPrefix {
	/**
	 * Stays null until getConditions is first called; null and empty both count as unset.
	 */
	protected EList<Condition> conditions;

	protected ConditionPrefixImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CONDITION_PREFIX;
	}

	public List<Condition> getConditions() {
		if (conditions == null) {
			// Being a containment list, adding a Condition makes this object its container, and
			// removing one clears that link.
			conditions = new EObjectContainmentEList<Condition>(Condition.class, this, PLIPackage.CONDITION_PREFIX__CONDITIONS);
		}
		return conditions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIX__CONDITIONS:
			// Takes the element out without calling back into it, since its container change is
			// already under way.
			return ((InternalEList<?>) getConditions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIX__CONDITIONS:
			return getConditions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIX__CONDITIONS:
			// Clearing first makes the list hold exactly the given collection's elements in their
			// order; an empty collection leaves it empty.
			getConditions().clear();
			getConditions().addAll((Collection<? extends Condition>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIX__CONDITIONS:
			getConditions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIX__CONDITIONS:
			// Reads the field instead of the getter, so a query does not allocate the list.
			return conditions != null && !conditions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ConditionPrefixImpl
