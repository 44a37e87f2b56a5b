/*
 * Implements the model object for a database delete statement. It holds one optional where-clause
 * expression as a containment reference under feature ID 8. Changes to that reference go through
 * basicSetWhereClause, which updates the field and queues a SET notification. The generic
 * reflective methods (eGet, eSet, eUnset, eIsSet, eInverseRemove) route ID 8 to those accessors
 * and pass every other ID to the AbstractRdbTargetStatementImpl superclass. Visitors reach the
 * object only when they are of the RDB-specific visitor type.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Delete Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.DeleteStatementImpl#getWhereClause <em>Where Clause</em>}</li>
 * </ul>
 */
public class DeleteStatementImpl extends AbstractRdbTargetStatementImpl implements DeleteStatement {
	/**
	 * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
	 * @see #getWhereClause()
	 */
	protected Expression whereClause;

	/**
	 * Protected, so other code gets instances through RdbFactoryImpl.createDeleteStatement rather
	 * than with new.
	 */
	protected DeleteStatementImpl() {
		super();
	}

	/**
	 * Classifier registered as ID 6 by RdbPackageImpl.createPackageContents, the same ID that
	 * RdbFactoryImpl.create maps back to this class.
	 */
	protected EClass eStaticClass() {
		return RdbPackage.Literals.DELETE_STATEMENT;
	}

	public Expression getWhereClause() {
		return whereClause;
	}

	/**
	 * Changes only this side of the containment and does not update the child's container. If
	 * notification is on, the SET event joins the given chain, or becomes the chain when msgs is
	 * null. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetWhereClause(Expression newWhereClause, NotificationChain msgs) {
		Expression oldWhereClause = whereClause;
		whereClause = newWhereClause;
		if (eNotificationRequired()) {
			// Feature ID 8 follows the three inherited attributes 5 to 7 of
			// AbstractRdbTargetStatement.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldWhereClause, newWhereClause);
			if (msgs == null) {
				msgs = notification;
			}
			else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * When the value really changes, the old child is detached, the new child is attached and the
	 * field is set, all in one chain that is dispatched once. Setting the same value still sends a
	 * SET event whose old and new values are equal.
	 */
	public void setWhereClause(Expression newWhereClause) {
		if (newWhereClause != whereClause) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment that has no named
			// opposite reference.
			if (whereClause != null)
				msgs = ((InternalEObject)whereClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newWhereClause != null)
				msgs = ((InternalEObject)newWhereClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetWhereClause(newWhereClause, msgs);
			// A null chain means no listener needed any of the events.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newWhereClause, newWhereClause));
	}

	/**
	 * Called when the contained where clause is moved to another container. Case 8 only clears the
	 * field, because the child is already handling its own side.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				return basicSetWhereClause(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getWhereClause();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setWhereClause((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting is the same as setting null, which also detaches the old child.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setWhereClause((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The reference is not unsettable, so "set" just means non-null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return whereClause != null;
		}
		return super.eIsSet(featureID);
	}
	
	/**
	 * Every delete statement reports the target literal as its destination.
	 */
	public DestinationKind getDestination() {
		return DestinationKind.TARGET_LITERAL;
	}
	
	/**
	 * Visitors that are not IRdbMapStatementVisitor are ignored without error, and the same holds
	 * for root visitors below.
	 */
	public void accept(IGpStatementVisitor v) {
		if (v instanceof IRdbMapStatementVisitor) {
			((IRdbMapStatementVisitor)v).visit(this);
		}
	}

	public void accept(IMapRootVisitor v) {
		if (v instanceof IRdbMapRootVisitor) {
			((IRdbMapRootVisitor)v).visit(this);
		}
	}
	
	/**
	 * The root name is the inherited target map name.
	 */
	public String getRootName() {
		return getTargetMapName();
	}

} //DeleteStatementImpl
