/*
 * Implements a model node that owns two child objects, an on-statement reference and a unit
 * structure node, stored under feature IDs 7 and 8 on top of the features inherited from
 * StructureNodeImpl. Each setter detaches the old child and attaches the new one through
 * eInverseRemove and eInverseAdd, gathers every resulting notification into one chain, and
 * dispatches it at the end. The reflective eGet, eSet, eUnset and eIsSet methods route IDs 7 and 8
 * to these fields and pass every other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OnCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>On Compound Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnCompoundStatementImpl#getOnStatement <em>On Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.OnCompoundStatementImpl#getUnit <em>Unit</em>}</li>
 * </ul>
 */
public class OnCompoundStatementImpl extends StructureNodeImpl implements OnCompoundStatement {
	public static final String copyright = "  Licensed Materials - Property of Northwind Tools.  "
			+ "© Copyright Northwind Tools 2014. All rights reserved.  US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Northwind Tools.";

	/**
	 * The cached value of the '{@link #getOnStatement() <em>On Statement</em>}' containment reference.
	 * @see #getOnStatement()
	 */
	protected NodeReference onStatement;

	/**
	 * The cached value of the '{@link #getUnit() <em>Unit</em>}' containment reference.
	 * @see #getUnit()
	 */
	protected StructureNode unit;

	protected OnCompoundStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ON_COMPOUND_STATEMENT;
	}

	@Override
	public NodeReference getOnStatement() {
		return onStatement;
	}

	/**
	 * Only swaps the field and records a SET notification; it never updates the child's container
	 * link, so callers must handle that and must dispatch the returned chain. A null msgs starts a
	 * new chain with this notification.
	 */
	public NotificationChain basicSetOnStatement(NodeReference newOnStatement, NotificationChain msgs) {
		NodeReference oldOnStatement = onStatement;
		onStatement = newOnStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldOnStatement, newOnStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOnStatement(NodeReference newOnStatement) {
		// The comparison is by identity; setting the same object again skips all container work
		// but still sends a SET whose old and new values are equal.
		if (newOnStatement != onStatement) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 7 tells the child that its container feature is this
			// object's feature 7. Replacing A with B first removes A, then adds B, then stores B,
			// all in one chain.
			if (onStatement != null)
				msgs = ((InternalEObject)onStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newOnStatement != null)
				msgs = ((InternalEObject)newOnStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetOnStatement(newOnStatement, msgs);
			// Dispatching only after the field is stored means listeners never see the child
			// attached while the field still holds the old value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newOnStatement, newOnStatement));
	}

	@Override
	public StructureNode getUnit() {
		return unit;
	}

	public NotificationChain basicSetUnit(StructureNode newUnit, NotificationChain msgs) {
		StructureNode oldUnit = unit;
		unit = newUnit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					8, oldUnit, newUnit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setUnit(StructureNode newUnit) {
		// Same replace sequence as setOnStatement, using feature 8 for the unit.
		if (newUnit != unit) {
			NotificationChain msgs = null;
			if (unit != null)
				msgs = ((InternalEObject)unit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newUnit != null)
				msgs = ((InternalEObject)newUnit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetUnit(newUnit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newUnit, newUnit));
	}

	/**
	 * The child's side calls this when it leaves this container, so the field is cleared through
	 * the basic setter, which does not call back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return basicSetOnStatement(null, msgs);
			case 8:
				return basicSetUnit(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// For IDs 7 and 8 the resolve and coreType flags have no effect; the stored field is
		// returned as is.
		switch (featureID) {
			case 7:
				return getOnStatement();
			case 8:
				return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setOnStatement((NodeReference)newValue);
				return;
			case 8:
				setUnit((StructureNode)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the public setters, so the old child is detached and listeners
		// are notified.
		switch (featureID) {
			case 7:
				setOnStatement((NodeReference)null);
				return;
			case 8:
				setUnit((StructureNode)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only while its field is non-null.
		switch (featureID) {
			case 7:
				return onStatement != null;
			case 8:
				return unit != null;
		}
		return super.eIsSet(featureID);
	}

} //OnCompoundStatementImpl
