/*
 * Holds one macro select group as a tree node that owns four kinds of child: a select-statement
 * node, an ordered list of when compound statements, an optional otherwise compound statement and
 * an end-statement node. Each single child is changed through a public setter. The setter releases
 * the old child, adopts the new one and records the change through a basic setter, then delivers
 * all the collected notifications at once. The reflective eGet, eSet, eUnset, eIsSet and
 * eInverseRemove methods map PLIPackage feature IDs onto these same accessors. They pass any other
 * ID to StructureNodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroSelectGroup;
import com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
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
 * An implementation of the model object '<em><b>MacroSelectGroup</b></em>'.
 */
public class MacroSelectGroupImpl extends StructureNodeImpl implements MacroSelectGroup {
	/**
	 * Contained child that is null until set; eIsSet reports it as set only when it is non-null.
	 */
	protected NodeReference selectStatement;
	/**
	 * Created lazily by getWhens, so it stays null until the list is first asked for; code that
	 * needs the list must go through getWhens, while eIsSet reads the field with a null check.
	 */
	protected EList<MacroWhenCompoundStatement> whens;
	/**
	 * Contained child where null means absent; it is handled exactly like the two statement
	 * references.
	 */
	protected MacroOtherwiseCompoundStatement otherwise;
	protected NodeReference endStatement;

	protected MacroSelectGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_SELECT_GROUP;
	}

	public NodeReference getSelectStatement() {
		return selectStatement;
	}

	/**
	 * Only assigns the field and, when someone listens, appends a SET notification to msgs, or
	 * makes it the chain when msgs is null. It does not update the child's container, so callers
	 * such as setSelectStatement and eInverseRemove handle that side themselves and must dispatch
	 * the returned chain.
	 */
	public NotificationChain basicSetSelectStatement(NodeReference newSelectStatement, NotificationChain msgs) {
		NodeReference oldSelectStatement = selectStatement;
		selectStatement = newSelectStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT, oldSelectStatement, newSelectStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps containment consistent for a changed value. First the old child drops this object as
	 * its container, then the new child takes this object as container, which also pulls it out of
	 * any previous owner. Then the field is stored and all gathered notifications go out together.
	 * Setting the same value again skips all of that but still fires a SET whose old and new
	 * values are equal.
	 */
	public void setSelectStatement(NodeReference newSelectStatement) {
		if (newSelectStatement != selectStatement) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a containment
			// link without a named opposite, telling the child which feature of this object held
			// it.
			if (selectStatement != null)
				msgs = ((InternalEObject) selectStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT, null, msgs);
			if (newSelectStatement != null)
				msgs = ((InternalEObject) newSelectStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT, null, msgs);
			msgs = basicSetSelectStatement(newSelectStatement, msgs);
			// Dispatching only here means listeners see the remove, add and set as one finished
			// change; a null chain means there was nobody to notify.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT, newSelectStatement, newSelectStatement));
	}

	/**
	 * An untouched group allocates no list; the containment list makes each added statement's
	 * container this group and takes it away from its previous owner.
	 */
	public List<MacroWhenCompoundStatement> getWhens() {
		if (whens == null) {
			whens = new EObjectContainmentEList<MacroWhenCompoundStatement>(MacroWhenCompoundStatement.class, this, PLIPackage.MACRO_SELECT_GROUP__WHENS);
		}
		return whens;
	}

	public MacroOtherwiseCompoundStatement getOtherwise() {
		return otherwise;
	}

	public NotificationChain basicSetOtherwise(MacroOtherwiseCompoundStatement newOtherwise, NotificationChain msgs) {
		MacroOtherwiseCompoundStatement oldOtherwise = otherwise;
		otherwise = newOtherwise;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__OTHERWISE, oldOtherwise, newOtherwise);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setOtherwise(MacroOtherwiseCompoundStatement newOtherwise) {
		if (newOtherwise != otherwise) {
			NotificationChain msgs = null;
			if (otherwise != null)
				msgs = ((InternalEObject) otherwise).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__OTHERWISE, null, msgs);
			if (newOtherwise != null)
				msgs = ((InternalEObject) newOtherwise).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__OTHERWISE, null, msgs);
			msgs = basicSetOtherwise(newOtherwise, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__OTHERWISE, newOtherwise, newOtherwise));
	}

	public NodeReference getEndStatement() {
		return endStatement;
	}

	public NotificationChain basicSetEndStatement(NodeReference newEndStatement, NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT, oldEndStatement, newEndStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEndStatement(NodeReference newEndStatement) {
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null)
				msgs = ((InternalEObject) endStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT, null, msgs);
			if (newEndStatement != null)
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT, null, msgs);
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT, newEndStatement, newEndStatement));
	}

	/**
	 * EMF calls this when a child leaves this object, for example when it is moved into another
	 * container; each case clears only this side, without calling back into the child, so the
	 * removal does not loop.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT:
			return basicSetSelectStatement(null, msgs);
		case PLIPackage.MACRO_SELECT_GROUP__WHENS:
			// basicRemove takes the child out of the list without the inverse call that the list's
			// normal remove would make.
			return ((InternalEList<?>) getWhens()).basicRemove(otherEnd, msgs);
		case PLIPackage.MACRO_SELECT_GROUP__OTHERWISE:
			return basicSetOtherwise(null, msgs);
		case PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT:
			return basicSetEndStatement(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType make no difference for these four features, which are returned exactly
	 * as stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT:
			return getSelectStatement();
		case PLIPackage.MACRO_SELECT_GROUP__WHENS:
			return getWhens();
		case PLIPackage.MACRO_SELECT_GROUP__OTHERWISE:
			return getOtherwise();
		case PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// For whens the list is cleared and then refilled from newValue, so it ends up holding
		// exactly the given elements in their order; the single-valued cases go through the
		// setters so containment stays consistent.
		switch (featureID) {
		case PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT:
			setSelectStatement((NodeReference) newValue);
			return;
		case PLIPackage.MACRO_SELECT_GROUP__WHENS:
			getWhens().clear();
			getWhens().addAll((Collection<? extends MacroWhenCompoundStatement>) newValue);
			return;
		case PLIPackage.MACRO_SELECT_GROUP__OTHERWISE:
			setOtherwise((MacroOtherwiseCompoundStatement) newValue);
			return;
		case PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT:
			setEndStatement((NodeReference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting reuses the setters with null, so old children are released and notifications
		// fire; for whens the list is emptied but stays allocated.
		switch (featureID) {
		case PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT:
			setSelectStatement((NodeReference) null);
			return;
		case PLIPackage.MACRO_SELECT_GROUP__WHENS:
			getWhens().clear();
			return;
		case PLIPackage.MACRO_SELECT_GROUP__OTHERWISE:
			setOtherwise((MacroOtherwiseCompoundStatement) null);
			return;
		case PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT:
			setEndStatement((NodeReference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_SELECT_GROUP__SELECT_STATEMENT:
			return selectStatement != null;
		case PLIPackage.MACRO_SELECT_GROUP__WHENS:
			// An empty list after eUnset reports false here, the same as a list that was never
			// created.
			return whens != null && !whens.isEmpty();
		case PLIPackage.MACRO_SELECT_GROUP__OTHERWISE:
			return otherwise != null;
		case PLIPackage.MACRO_SELECT_GROUP__END_STATEMENT:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //MacroSelectGroupImpl
