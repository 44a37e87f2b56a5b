/*
 * Model node for a macro DO group that owns three things through EMF containment: the opening DO
 * statement reference, an ordered list of structure nodes for the body, and the closing END
 * statement reference. Setting either single reference detaches the old child and attaches the new
 * one before the field changes. All notifications from that change are sent together at the end.
 * The reflective switches map this class's feature IDs to these accessors and hand any other ID to
 * StructureNodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroDoGroup;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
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
 * An implementation of the model object '<em><b>MacroDoGroup</b></em>'.
 */
public class MacroDoGroupImpl extends StructureNodeImpl implements MacroDoGroup {
	/**
	 * Contained child, kept in step with its container link by setDoStatement and eInverseRemove.
	 */
	protected NodeReference doStatement;
	/**
	 * Null until getContents is first called.
	 */
	protected EList<StructureNode> contents;
	protected NodeReference endStatement;

	protected MacroDoGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_DO_GROUP;
	}

	public NodeReference getDoStatement() {
		return doStatement;
	}

	/**
	 * Changes only the field and queues a SET notification onto msgs, or starts a chain when msgs
	 * is null. It leaves the child's container link alone, so callers that have already handled
	 * the inverse side use it without recursing.
	 */
	public NotificationChain basicSetDoStatement(NodeReference newDoStatement, NotificationChain msgs) {
		NodeReference oldDoStatement = doStatement;
		doStatement = newDoStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DO_GROUP__DO_STATEMENT, oldDoStatement, newDoStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDoStatement(NodeReference newDoStatement) {
		// Identity comparison: setting the same object again skips the container bookkeeping but
		// still fires a SET whose old and new values are equal.
		if (newDoStatement != doStatement) {
			NotificationChain msgs = null;
			// The old child is released first so it no longer names this group as its container.
			// Subtracting the feature ID from EOPPOSITE_FEATURE_BASE tells EMF this is a
			// containment link with no declared opposite.
			if (doStatement != null)
				msgs = ((InternalEObject) doStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DO_GROUP__DO_STATEMENT, null, msgs);
			// Attaching the new child also takes it away from any earlier container, which can
			// call that container's eInverseRemove.
			if (newDoStatement != null)
				msgs = ((InternalEObject) newDoStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DO_GROUP__DO_STATEMENT, null, msgs);
			msgs = basicSetDoStatement(newDoStatement, msgs);
			// One dispatch after the field holds the new value, so listeners get the remove, add
			// and set events together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DO_GROUP__DO_STATEMENT, newDoStatement, newDoStatement));
	}

	public List<StructureNode> getContents() {
		if (contents == null) {
			contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this, PLIPackage.MACRO_DO_GROUP__CONTENTS);
		}
		return contents;
	}

	public NodeReference getEndStatement() {
		return endStatement;
	}

	public NotificationChain basicSetEndStatement(NodeReference newEndStatement, NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DO_GROUP__END_STATEMENT, oldEndStatement, newEndStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEndStatement(NodeReference newEndStatement) {
		// Same detach, attach, store and dispatch order as setDoStatement, applied to the END
		// statement.
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null)
				msgs = ((InternalEObject) endStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DO_GROUP__END_STATEMENT, null, msgs);
			if (newEndStatement != null)
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DO_GROUP__END_STATEMENT, null, msgs);
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DO_GROUP__END_STATEMENT, newEndStatement, newEndStatement));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_DO_GROUP__DO_STATEMENT:
			// Reached when the contained DO statement moves to another container; the child is
			// already leaving, so the field is only cleared.
			return basicSetDoStatement(null, msgs);
		case PLIPackage.MACRO_DO_GROUP__CONTENTS:
			// A body node leaving this group is dropped from the list without further inverse
			// calls.
			return ((InternalEList<?>) getContents()).basicRemove(otherEnd, msgs);
		case PLIPackage.MACRO_DO_GROUP__END_STATEMENT:
			return basicSetEndStatement(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_DO_GROUP__DO_STATEMENT:
			return getDoStatement();
		case PLIPackage.MACRO_DO_GROUP__CONTENTS:
			return getContents();
		case PLIPackage.MACRO_DO_GROUP__END_STATEMENT:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_DO_GROUP__DO_STATEMENT:
			// Goes through the full setter so the container links stay consistent; a value that is
			// not a NodeReference fails the cast.
			setDoStatement((NodeReference) newValue);
			return;
		case PLIPackage.MACRO_DO_GROUP__CONTENTS:
			// Whole-list replacement: current body nodes are removed and lose this container
			// before the new ones are added in order.
			getContents().clear();
			getContents().addAll((Collection<? extends StructureNode>) newValue);
			return;
		case PLIPackage.MACRO_DO_GROUP__END_STATEMENT:
			setEndStatement((NodeReference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DO_GROUP__DO_STATEMENT:
			// Unsetting stores null, which also detaches the current DO statement from this group.
			setDoStatement((NodeReference) null);
			return;
		case PLIPackage.MACRO_DO_GROUP__CONTENTS:
			getContents().clear();
			return;
		case PLIPackage.MACRO_DO_GROUP__END_STATEMENT:
			setEndStatement((NodeReference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DO_GROUP__DO_STATEMENT:
			return doStatement != null;
		case PLIPackage.MACRO_DO_GROUP__CONTENTS:
			// Reads the field directly so the check never creates the list; an empty list counts
			// as unset.
			return contents != null && !contents.isEmpty();
		case PLIPackage.MACRO_DO_GROUP__END_STATEMENT:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //MacroDoGroupImpl
