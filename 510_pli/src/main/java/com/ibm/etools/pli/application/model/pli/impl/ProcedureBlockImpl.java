/*
 * Represents a procedure block through three containment features: a NodeReference for the opening
 * procedure statement, an ordered list of StructureNode children, and a NodeReference for the end
 * statement. Each single-valued reference is changed through a setter that updates EMF container
 * links on the old and new child, then stores the field through its basicSet method. The list is
 * created lazily and manages containment on its own. eInverseRemove routes the detachment of any
 * of the three kinds of child back to the right field or list, and the reflective switches map
 * feature IDs onto the typed accessors, falling back to StructureNodeImpl for the rest.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureBlock;
import com.ibm.etools.pli.application.model.pli.StructureNode;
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
 * An implementation of the model object '<em><b>ProcedureBlock</b></em>'.
 */
public class ProcedureBlockImpl extends StructureNodeImpl implements ProcedureBlock {
	protected NodeReference procedureStatement;
	/**
	 * Stays null until getContents is first called, so code in this class must either go through
	 * getContents or null-check this field, as eIsSet does.
	 */
	protected EList<StructureNode> contents;
	protected NodeReference endStatement;

	protected ProcedureBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PROCEDURE_BLOCK;
	}

	public NodeReference getProcedureStatement() {
		return procedureStatement;
	}

	/**
	 * Stores the reference without touching the child's container link and, when listeners exist,
	 * queues a SET notification onto msgs; callers must dispatch the returned chain. In this class
	 * it is used by setProcedureStatement and eInverseRemove.
	 */
	public NotificationChain basicSetProcedureStatement(NodeReference newProcedureStatement, NotificationChain msgs) {
		NodeReference oldProcedureStatement = procedureStatement;
		procedureStatement = newProcedureStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT, oldProcedureStatement, newProcedureStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a different value, the old statement's container link is cleared before the new one's is
	 * set, and the field is written last, so that one dispatched chain reports every change.
	 * Passing the current value again only sends a SET notification whose old and new values are
	 * equal.
	 */
	public void setProcedureStatement(NodeReference newProcedureStatement) {
		if (newProcedureStatement != procedureStatement) {
			NotificationChain msgs = null;
			if (procedureStatement != null)
				msgs = ((InternalEObject) procedureStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT, null, msgs);
			if (newProcedureStatement != null)
				msgs = ((InternalEObject) newProcedureStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT, null, msgs);
			msgs = basicSetProcedureStatement(newProcedureStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT, newProcedureStatement, newProcedureStatement));
	}

	/**
	 * Creates the containment list on first access. Adding a node to the list makes this block its
	 * container and removes the node from any previous container, as EObjectContainmentEList does.
	 */
	public List<StructureNode> getContents() {
		if (contents == null) {
			contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this, PLIPackage.PROCEDURE_BLOCK__CONTENTS);
		}
		return contents;
	}

	public NodeReference getEndStatement() {
		return endStatement;
	}

	/**
	 * Counterpart of basicSetProcedureStatement for the end statement, with the same caller rules.
	 */
	public NotificationChain basicSetEndStatement(NodeReference newEndStatement, NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PROCEDURE_BLOCK__END_STATEMENT, oldEndStatement, newEndStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same release-then-attach-then-store sequence as setProcedureStatement, applied
	 * to the end statement.
	 */
	public void setEndStatement(NodeReference newEndStatement) {
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null)
				msgs = ((InternalEObject) endStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PROCEDURE_BLOCK__END_STATEMENT, null, msgs);
			if (newEndStatement != null)
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PROCEDURE_BLOCK__END_STATEMENT, null, msgs);
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PROCEDURE_BLOCK__END_STATEMENT, newEndStatement, newEndStatement));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT:
			return basicSetProcedureStatement(null, msgs);
		case PLIPackage.PROCEDURE_BLOCK__CONTENTS:
			// A contained node that moves elsewhere is dropped from the list with basicRemove.
			// basicRemove adds its removal notification to msgs instead of running inverse
			// handling again.
			return ((InternalEList<?>) getContents()).basicRemove(otherEnd, msgs);
		case PLIPackage.PROCEDURE_BLOCK__END_STATEMENT:
			return basicSetEndStatement(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT:
			return getProcedureStatement();
		case PLIPackage.PROCEDURE_BLOCK__CONTENTS:
			return getContents();
		case PLIPackage.PROCEDURE_BLOCK__END_STATEMENT:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT:
			setProcedureStatement((NodeReference) newValue);
			return;
		case PLIPackage.PROCEDURE_BLOCK__CONTENTS:
			// Replaces the whole list: clear removes every current child from this container
			// before the new collection is added. newValue must be a Collection for the cast to
			// succeed.
			getContents().clear();
			getContents().addAll((Collection<? extends StructureNode>) newValue);
			return;
		case PLIPackage.PROCEDURE_BLOCK__END_STATEMENT:
			setEndStatement((NodeReference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT:
			setProcedureStatement((NodeReference) null);
			return;
		case PLIPackage.PROCEDURE_BLOCK__CONTENTS:
			// Clearing detaches every child; the list object itself is kept, so getContents
			// afterwards returns the same, now empty, list.
			getContents().clear();
			return;
		case PLIPackage.PROCEDURE_BLOCK__END_STATEMENT:
			setEndStatement((NodeReference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PROCEDURE_BLOCK__PROCEDURE_STATEMENT:
			return procedureStatement != null;
		case PLIPackage.PROCEDURE_BLOCK__CONTENTS:
			// Checks for null first so that asking whether the list is set never allocates it; an
			// empty list counts as unset.
			return contents != null && !contents.isEmpty();
		case PLIPackage.PROCEDURE_BLOCK__END_STATEMENT:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //ProcedureBlockImpl
