/*
 * Holds four contained children of a macro if/else compound node: the ifStatement and
 * elseStatement references and the thenUnit and elseUnit structure nodes. They are reachable
 * through typed getters and setters and through EMF's reflective eGet, eSet, eUnset and eIsSet,
 * keyed by PLIPackage feature IDs. Every setter runs the same sequence: detach the old child,
 * attach the new one, assign the field through its basicSet method, then dispatch the collected
 * notifications once. When a child moves to another container, EMF calls back into eInverseRemove
 * here, which nulls the matching field through the same basicSet methods without touching the
 * child again.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroIfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MacroIfElseCompoundStatement</b></em>'.
 */
public class MacroIfElseCompoundStatementImpl extends StructureNodeImpl implements MacroIfElseCompoundStatement {
	/**
	 * Each field holds a contained child or null. There is no separate unset flag, so eIsSet
	 * treats a feature as set exactly when its field is non-null.
	 */
	protected NodeReference ifStatement;
	protected StructureNode thenUnit;
	protected NodeReference elseStatement;
	protected StructureNode elseUnit;

	/**
	 * Protected, so instances are created from this package or from a subclass. All four fields
	 * start as null.
	 */
	protected MacroIfElseCompoundStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective calls and the PLIPackage feature IDs in the switches below are interpreted
		// against this EClass.
		return PLIPackage.Literals.MACRO_IF_ELSE_COMPOUND_STATEMENT;
	}

	public NodeReference getIfStatement() {
		return ifStatement;
	}

	/**
	 * Assigns the field only and leaves the child's container link alone, so callers must already
	 * have done the eInverseRemove/eInverseAdd work; setIfStatement and eInverseRemove are the
	 * callers here. Nothing is dispatched: the SET notification goes back in the chain for the
	 * caller to fire.
	 */
	public NotificationChain basicSetIfStatement(NodeReference newIfStatement, NotificationChain msgs) {
		NodeReference oldIfStatement = ifStatement;
		ifStatement = newIfStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT, oldIfStatement, newIfStatement);
			// With no incoming chain, this notification becomes the chain. Otherwise it is
			// appended, so every change from one operation is delivered together at dispatch.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setIfStatement(NodeReference newIfStatement) {
		// Identity comparison: passing the object already held skips all container work. If
		// adapters are listening, it only sends a SET notification whose old and new values are
		// the same object.
		if (newIfStatement != ifStatement) {
			NotificationChain msgs = null;
			// The old child is released first so its container pointer is cleared. The negative
			// EOPPOSITE_FEATURE_BASE offset is EMF's marker for a containment reference with no
			// declared opposite.
			if (ifStatement != null)
				msgs = ((InternalEObject) ifStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT, null, msgs);
			// Attaching a child that already sits in another container first removes it from
			// there. That calls the other container's eInverseRemove and adds its notifications to
			// msgs.
			if (newIfStatement != null)
				msgs = ((InternalEObject) newIfStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT, null, msgs);
			msgs = basicSetIfStatement(newIfStatement, msgs);
			// Notifications gathered from detaching, attaching and assigning fire together only
			// here, after the field already holds the new child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT, newIfStatement, newIfStatement));
	}

	public StructureNode getThenUnit() {
		return thenUnit;
	}

	public NotificationChain basicSetThenUnit(StructureNode newThenUnit, NotificationChain msgs) {
		StructureNode oldThenUnit = thenUnit;
		thenUnit = newThenUnit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT, oldThenUnit, newThenUnit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Worked case: if x is currently this object's elseUnit, setThenUnit(x) first releases the old
	 * thenUnit. Then eInverseAdd on x removes x from this object's elseUnit feature, so
	 * eInverseRemove calls basicSetElseUnit(null). Finally basicSetThenUnit(x) runs, and both SET
	 * notifications dispatch in one chain.
	 */
	public void setThenUnit(StructureNode newThenUnit) {
		if (newThenUnit != thenUnit) {
			NotificationChain msgs = null;
			if (thenUnit != null)
				msgs = ((InternalEObject) thenUnit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT, null, msgs);
			if (newThenUnit != null)
				msgs = ((InternalEObject) newThenUnit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT, null, msgs);
			msgs = basicSetThenUnit(newThenUnit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT, newThenUnit, newThenUnit));
	}

	public NodeReference getElseStatement() {
		return elseStatement;
	}

	/**
	 * Used by setElseStatement, and with null by eInverseRemove when the else statement node
	 * leaves this container.
	 */
	public NotificationChain basicSetElseStatement(NodeReference newElseStatement, NotificationChain msgs) {
		NodeReference oldElseStatement = elseStatement;
		elseStatement = newElseStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT, oldElseStatement, newElseStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Null is accepted: it only releases the current else statement, after which eIsSet for this
	 * feature returns false.
	 */
	public void setElseStatement(NodeReference newElseStatement) {
		if (newElseStatement != elseStatement) {
			NotificationChain msgs = null;
			if (elseStatement != null)
				msgs = ((InternalEObject) elseStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT, null, msgs);
			if (newElseStatement != null)
				msgs = ((InternalEObject) newElseStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT, null, msgs);
			msgs = basicSetElseStatement(newElseStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT, newElseStatement, newElseStatement));
	}

	public StructureNode getElseUnit() {
		return elseUnit;
	}

	/**
	 * Reached with null both from eInverseRemove and, through setElseUnit, from eUnset. A null
	 * argument still produces a SET notification when adapters are attached.
	 */
	public NotificationChain basicSetElseUnit(StructureNode newElseUnit, NotificationChain msgs) {
		StructureNode oldElseUnit = elseUnit;
		elseUnit = newElseUnit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT, oldElseUnit, newElseUnit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setElseUnit(StructureNode newElseUnit) {
		if (newElseUnit != elseUnit) {
			NotificationChain msgs = null;
			if (elseUnit != null)
				msgs = ((InternalEObject) elseUnit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT, null, msgs);
			if (newElseUnit != null)
				msgs = ((InternalEObject) newElseUnit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT, null, msgs);
			msgs = basicSetElseUnit(newElseUnit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT, newElseUnit, newElseUnit));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT:
			return basicSetIfStatement(null, msgs);
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT:
			return basicSetThenUnit(null, msgs);
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT:
			return basicSetElseStatement(null, msgs);
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT:
			return basicSetElseUnit(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT:
			return getIfStatement();
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT:
			return getThenUnit();
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT:
			return getElseStatement();
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT:
			return getElseUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT:
			setIfStatement((NodeReference) newValue);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT:
			setThenUnit((StructureNode) newValue);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT:
			setElseStatement((NodeReference) newValue);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT:
			setElseUnit((StructureNode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT:
			setIfStatement((NodeReference) null);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT:
			setThenUnit((StructureNode) null);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT:
			setElseStatement((NodeReference) null);
			return;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT:
			setElseUnit((StructureNode) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT:
			return ifStatement != null;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT:
			return thenUnit != null;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT:
			return elseStatement != null;
		case PLIPackage.MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT:
			return elseUnit != null;
		}
		return super.eIsSet(featureID);
	}

} //MacroIfElseCompoundStatementImpl
