/*
 * Default clause that adds an ordered, owned list of ranges to the bounds and attributes kept by
 * DefaultClauseImpl. The ranges list is created on first access. Each reflective method handles
 * the ranges feature ID itself and hands every other ID, including bounds and attributes, to
 * DefaultClauseImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefaultRangeClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Range;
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
 * An implementation of the model object '<em><b>DefaultRangeClause</b></em>'.
 */
public class DefaultRangeClauseImpl extends DefaultClauseImpl implements DefaultRangeClause {
	/**
	 * Null until getRanges runs; eIsSet checks the field, so it never allocates the list.
	 */
	protected EList<Range> ranges;

	protected DefaultRangeClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFAULT_RANGE_CLAUSE;
	}

	public List<Range> getRanges() {
		if (ranges == null) {
			ranges = new EObjectContainmentEList<Range>(Range.class, this, PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES);
		}
		return ranges;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES:
			// Removes a range that ended its link from its own side, without calling back into it.
			return ((InternalEList<?>) getRanges()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES:
			return getRanges();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES:
			// Replaces every range: the old ones are cleared, then newValue, which must be a
			// Collection of Range, is added in order.
			getRanges().clear();
			getRanges().addAll((Collection<? extends Range>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES:
			getRanges().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_RANGE_CLAUSE__RANGES:
			// An emptied list reads as unset, the same state that eUnset produces.
			return ranges != null && !ranges.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DefaultRangeClauseImpl
