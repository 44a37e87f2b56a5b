/*
 * Stores a model node for a macro otherwise compound statement as a StructureNodeImpl that
 * contains two children: a NodeReference held as otherwiseStatement and a StructureNode held as
 * unit. Each child has a paired setter and basicSet. The setter does the container bookkeeping,
 * and basicSet assigns the field and queues the notification. The reflective methods handle just
 * these two feature IDs and pass the rest to StructureNodeImpl. This class declares no position
 * attributes or PLINode ID maps of its own.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MacroOtherwiseCompoundStatement</b></em>'.
 */
public class MacroOtherwiseCompoundStatementImpl extends StructureNodeImpl implements MacroOtherwiseCompoundStatement {
	/**
	 * Both fields are containment references: setting one makes this object the child's container,
	 * and eInverseRemove clears it when the child leaves.
	 */
	protected NodeReference otherwiseStatement;
	protected StructureNode unit;

	protected MacroOtherwiseCompoundStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_OTHERWISE_COMPOUND_STATEMENT;
	}

	public NodeReference getOtherwiseStatement() {
		return otherwiseStatement;
	}

	/**
	 * Assigns without touching the child's container link and adds a SET notification to msgs, or
	 * starts the chain if msgs is null. The caller dispatches the returned chain.
	 */
	public NotificationChain basicSetOtherwiseStatement(NodeReference newOtherwiseStatement, NotificationChain msgs) {
		NodeReference oldOtherwiseStatement = otherwiseStatement;
		otherwiseStatement = newOtherwiseStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT, oldOtherwiseStatement, newOtherwiseStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the current child, attaches the new one with this object as its container, assigns
	 * the field, and dispatches every gathered notification at once. Re-setting the same object
	 * only emits a SET with equal old and new values.
	 */
	public void setOtherwiseStatement(NodeReference newOtherwiseStatement) {
		if (newOtherwiseStatement != otherwiseStatement) {
			NotificationChain msgs = null;
			if (otherwiseStatement != null)
				msgs = ((InternalEObject) otherwiseStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT, null, msgs);
			if (newOtherwiseStatement != null)
				msgs = ((InternalEObject) newOtherwiseStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT, null, msgs);
			msgs = basicSetOtherwiseStatement(newOtherwiseStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT, newOtherwiseStatement, newOtherwiseStatement));
	}

	public StructureNode getUnit() {
		return unit;
	}

	public NotificationChain basicSetUnit(StructureNode newUnit, NotificationChain msgs) {
		StructureNode oldUnit = unit;
		unit = newUnit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT, oldUnit, newUnit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setOtherwiseStatement, applied to the unit child.
	 */
	public void setUnit(StructureNode newUnit) {
		if (newUnit != unit) {
			NotificationChain msgs = null;
			if (unit != null)
				msgs = ((InternalEObject) unit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT, null, msgs);
			if (newUnit != null)
				msgs = ((InternalEObject) newUnit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT, null, msgs);
			msgs = basicSetUnit(newUnit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT, newUnit, newUnit));
	}

	/**
	 * Invoked when a contained child is being removed from this object. Only the field is cleared,
	 * through basicSet, so no call goes back to the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT:
			return basicSetOtherwiseStatement(null, msgs);
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT:
			return basicSetUnit(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve flag is passed on only to the superclass; both children are returned exactly as
	 * stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT:
			return getOtherwiseStatement();
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT:
			return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT:
			setOtherwiseStatement((NodeReference) newValue);
			return;
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT:
			setUnit((StructureNode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a child goes through its setter with null, which detaches the child from this
	 * container and notifies.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT:
			setOtherwiseStatement((NodeReference) null);
			return;
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT:
			setUnit((StructureNode) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each child counts as set exactly when its field is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT:
			return otherwiseStatement != null;
		case PLIPackage.MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT:
			return unit != null;
		}
		return super.eIsSet(featureID);
	}

} //MacroOtherwiseCompoundStatementImpl
