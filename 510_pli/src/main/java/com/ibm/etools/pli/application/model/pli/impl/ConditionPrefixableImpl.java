/*
 * Abstract base for model objects that can carry condition prefixes, held as a containment list
 * created on first access. It extends EObjectImpl directly, so any feature ID it does not handle
 * goes to the plain EMF reflective implementation. eSet replaces the list contents, eUnset clears
 * them, and eIsSet is true only for a non-empty list. eInverseRemove drops a prefix that is moved
 * out of this container elsewhere.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.ConditionPrefixable;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ConditionPrefixable</b></em>'.
 */
public abstract class ConditionPrefixableImpl extends EObjectImpl implements ConditionPrefixable {
	/**
	 * Null until getConditionPrefixes runs; eIsSet treats null and empty alike.
	 */
	protected EList<ConditionPrefix> conditionPrefixes;

	protected ConditionPrefixableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CONDITION_PREFIXABLE;
	}

	public List<ConditionPrefix> getConditionPrefixes() {
		if (conditionPrefixes == null) {
			// Elements added here get this object as their container, and removal clears it.
			conditionPrefixes = new EObjectContainmentEList<ConditionPrefix>(ConditionPrefix.class, this, PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES);
		}
		return conditionPrefixes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES:
			// Removes the prefix from the list without another inverse call, as the prefix's own
			// side is already being handled.
			return ((InternalEList<?>) getConditionPrefixes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES:
			return getConditionPrefixes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES:
			// Replaces rather than merges: the old prefixes are removed from this container before
			// the new collection is added in order.
			getConditionPrefixes().clear();
			getConditionPrefixes().addAll((Collection<? extends ConditionPrefix>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES:
			getConditionPrefixes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION_PREFIXABLE__CONDITION_PREFIXES:
			// Checks the field directly so that asking whether the feature is set never creates
			// the list.
			return conditionPrefixes != null && !conditionPrefixes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ConditionPrefixableImpl
