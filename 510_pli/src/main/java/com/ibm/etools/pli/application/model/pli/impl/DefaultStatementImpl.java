/*
 * Keeps the ordered clauses of a default-statement node as contained children and answers EMF's
 * reflective get, set, unset and is-set calls for that one feature. Any other feature ID is passed
 * up to PLINodeImpl. The typed getter and every reflective branch go through getClauses, so once
 * the list exists they all share the same instance.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefaultClause;
import com.ibm.etools.pli.application.model.pli.DefaultStatement;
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
 * An implementation of the model object '<em><b>DefaultStatement</b></em>'.
 */
public class DefaultStatementImpl extends PLINodeImpl implements DefaultStatement {
	/**
	 * Null until getClauses first runs; eIsSet reads the field directly so that a check does not
	 * create the list.
	 */
	protected EList<DefaultClause> clauses;

	protected DefaultStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFAULT_STATEMENT;
	}

	public List<DefaultClause> getClauses() {
		if (clauses == null) {
			// A containment list makes this node the container of each clause added to it, and EMF
			// takes a clause out of its previous container when it is added here.
			clauses = new EObjectContainmentEList<DefaultClause>(DefaultClause.class, this, PLIPackage.DEFAULT_STATEMENT__CLAUSES);
		}
		return clauses;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFAULT_STATEMENT__CLAUSES:
			// Reached while a contained clause is moving away; basicRemove drops it from the list
			// without calling back into the clause, whose side of the move is already in progress.
			return ((InternalEList<?>) getClauses()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFAULT_STATEMENT__CLAUSES:
			return getClauses();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFAULT_STATEMENT__CLAUSES:
			// Clearing before addAll makes eSet a full replacement: setting two clauses on a node
			// that held three leaves just those two, in the order given.
			getClauses().clear();
			getClauses().addAll((Collection<? extends DefaultClause>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_STATEMENT__CLAUSES:
			getClauses().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_STATEMENT__CLAUSES:
			// An empty list reports unset, the same as a list that was never created, which is the
			// state eUnset leaves.
			return clauses != null && !clauses.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DefaultStatementImpl
