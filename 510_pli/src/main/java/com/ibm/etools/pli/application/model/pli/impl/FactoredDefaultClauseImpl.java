/*
 * Default clause that owns an ordered list of nested default clauses, so a clause can contain
 * further clauses of the same base type. The list is made lazily by getFactoredClauses, and every
 * reflective path for that feature uses the getter, while eIsSet checks the field so a query does
 * not create an empty list. Features not handled here go to the default-clause base.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefaultClause;
import com.ibm.etools.pli.application.model.pli.FactoredDefaultClause;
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
 * An implementation of the model object '<em><b>FactoredDefaultClause</b></em>'.
 */
public class FactoredDefaultClauseImpl extends DefaultClauseImpl implements FactoredDefaultClause {
	/**
	 * Child clauses; null until first requested.
	 */
	protected EList<DefaultClause> factoredClauses;

	protected FactoredDefaultClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FACTORED_DEFAULT_CLAUSE;
	}

	public List<DefaultClause> getFactoredClauses() {
		if (factoredClauses == null) {
			// Adding a clause makes this one its container and removes it from any previous
			// parent.
			factoredClauses = new EObjectContainmentEList<DefaultClause>(DefaultClause.class, this, PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES);
		}
		return factoredClauses;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES:
			// Reached when a nested clause is adopted by another container; only the list entry is
			// dropped.
			return ((InternalEList<?>) getFactoredClauses()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES:
			return getFactoredClauses();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES:
			// Full replacement: old [a] and new [b, c] leave [b, c].
			getFactoredClauses().clear();
			getFactoredClauses().addAll((Collection<? extends DefaultClause>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES:
			// Empties the list; the list object itself stays.
			getFactoredClauses().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES:
			return factoredClauses != null && !factoredClauses.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FactoredDefaultClauseImpl
