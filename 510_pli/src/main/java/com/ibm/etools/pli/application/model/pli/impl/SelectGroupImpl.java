/*
 * Holds a select group node of the model: an owned select statement reference, a list of owned
 * when statements, an optional owned otherwise statement and an owned end statement reference.
 * Single children change through set..., which detaches the old child and attaches the new one
 * with inverse calls before basicSet... stores the field and queues a notification. The when list
 * is a containment list that does this bookkeeping itself. The reflective eGet, eSet, eUnset and
 * eIsSet map feature IDs 7 to 10 to these members, and any other ID goes to StructureNodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.SelectGroup;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;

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
 * An implementation of the model object '<em><b>Select Group</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.SelectGroupImpl#getSelectStatement <em>Select Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.SelectGroupImpl#getWhens <em>Whens</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.SelectGroupImpl#getOtherwise <em>Otherwise</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.SelectGroupImpl#getEndStatement <em>End Statement</em>}</li>
 * </ul>
 */
public class SelectGroupImpl extends StructureNodeImpl implements SelectGroup {
	public static final String copyright = "  Licensed Materials - Property of Acme Vendor.  \u00a9 Copyright Acme Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * The cached value of the '{@link #getSelectStatement() <em>Select Statement</em>}' containment reference.
	 * @see #getSelectStatement()
	 */
	protected NodeReference selectStatement;

	/**
	 * The cached value of the '{@link #getWhens() <em>Whens</em>}' containment reference list.
	 * @see #getWhens()
	 */
	protected EList<WhenCompoundStatement> whens;

	/**
	 * The cached value of the '{@link #getOtherwise() <em>Otherwise</em>}' containment reference.
	 * @see #getOtherwise()
	 */
	protected OtherwiseCompoundStatement otherwise;

	/**
	 * The cached value of the '{@link #getEndStatement() <em>End Statement</em>}' containment reference.
	 * @see #getEndStatement()
	 */
	protected NodeReference endStatement;

	protected SelectGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 7 to 10 below are positions within this metaclass. Lower IDs belong to the
		// inherited features handled by the superclass.
		return PLIPackage.Literals.SELECT_GROUP;
	}

	public NodeReference getSelectStatement() {
		return selectStatement;
	}

	/**
	 * Stores the field without touching the child's container. It is called by setSelectStatement
	 * after the inverse calls, or by eInverseRemove when the child leaves. The caller must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetSelectStatement(
			NodeReference newSelectStatement,
			NotificationChain msgs) {
		NodeReference oldSelectStatement = selectStatement;
		selectStatement = newSelectStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					7,
					oldSelectStatement, newSelectStatement);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Feature 7 gives inverse ID -1 - 7 = -8. Setting the same object again makes no inverse calls
	 * and emits a SET whose old and new values are equal.
	 */
	public void setSelectStatement(NodeReference newSelectStatement) {
		if (newSelectStatement != selectStatement) {
			NotificationChain msgs = null;
			// Negative IDs denote the opposite end of a containment feature
			if (selectStatement != null) {
				msgs = ((InternalEObject) selectStatement).eInverseRemove(this,
						-8, null, msgs);
			}
			if (newSelectStatement != null) {
				msgs = ((InternalEObject) newSelectStatement).eInverseAdd(this,
						-8, null, msgs);
			}
			msgs = basicSetSelectStatement(newSelectStatement, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					7,
					newSelectStatement, newSelectStatement));
		}
	}

	/**
	 * The list is created on first access with feature ID 8, so adding a when statement makes this
	 * group its container and removing it detaches it. eIsSet reads the field directly so that it
	 * does not create the list.
	 */
	public List<WhenCompoundStatement> getWhens() {
		if (whens == null) {
			whens = new EObjectContainmentEList<WhenCompoundStatement>(
					WhenCompoundStatement.class, this,
					8);
		}
		return whens;
	}

	public OtherwiseCompoundStatement getOtherwise() {
		return otherwise;
	}

	public NotificationChain basicSetOtherwise(
			OtherwiseCompoundStatement newOtherwise,
			NotificationChain msgs) {
		OtherwiseCompoundStatement oldOtherwise = otherwise;
		otherwise = newOtherwise;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 9,
					oldOtherwise, newOtherwise);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Feature 9 gives inverse ID -10. Passing null detaches the current otherwise statement and
	 * leaves the field empty.
	 */
	public void setOtherwise(OtherwiseCompoundStatement newOtherwise) {
		if (newOtherwise != otherwise) {
			NotificationChain msgs = null;
			if (otherwise != null) {
				msgs = ((InternalEObject) otherwise).eInverseRemove(this, -10,
						null, msgs);
			}
			if (newOtherwise != null) {
				msgs = ((InternalEObject) newOtherwise).eInverseAdd(this, -10,
						null, msgs);
			}
			msgs = basicSetOtherwise(newOtherwise, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newOtherwise,
					newOtherwise));
		}
	}

	public NodeReference getEndStatement() {
		return endStatement;
	}

	public NotificationChain basicSetEndStatement(
			NodeReference newEndStatement,
			NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					10, oldEndStatement,
					newEndStatement);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Feature 10 gives inverse ID -11, following the same detach, attach, store and dispatch order
	 * as the other setters.
	 */
	public void setEndStatement(NodeReference newEndStatement) {
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null) {
				msgs = ((InternalEObject) endStatement).eInverseRemove(this,
						-11, null, msgs);
			}
			if (newEndStatement != null) {
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this,
						-11, null, msgs);
			}
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, newEndStatement,
					newEndStatement));
		}
	}

	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd,
			int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 7:
			return basicSetSelectStatement(null, msgs);
		case 8:
			// The departing when statement is removed from the list through basicRemove, which
			// does not call back into that child, so the inverse step is not repeated.
			return ((InternalEList<?>) getWhens()).basicRemove(otherEnd, msgs);
		case 9:
			return basicSetOtherwise(null, msgs);
		case 10:
			return basicSetEndStatement(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getSelectStatement();
		case 8:
			return getWhens();
		case 9:
			return getOtherwise();
		case 10:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setSelectStatement((NodeReference) newValue);
			return;
		case 8:
			// Replaces the whole list. For example, setting [w1, w2] on a list holding [w0]
			// detaches w0 and leaves [w1, w2]. newValue must be a Collection, otherwise a
			// ClassCastException is thrown.
			getWhens().clear();
			getWhens().addAll((Collection<? extends WhenCompoundStatement>) newValue);
			return;
		case 9:
			setOtherwise((OtherwiseCompoundStatement) newValue);
			return;
		case 10:
			setEndStatement((NodeReference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setSelectStatement((NodeReference) null);
			return;
		case 8:
			// Clearing leaves an empty list rather than null. eIsSet treats that the same as a
			// list that was never created.
			getWhens().clear();
			return;
		case 9:
			setOtherwise((OtherwiseCompoundStatement) null);
			return;
		case 10:
			setEndStatement((NodeReference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return selectStatement != null;
		case 8:
			// An empty list counts as unset, so after eUnset(8) this returns false.
			return whens != null && !whens.isEmpty();
		case 9:
			return otherwise != null;
		case 10:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //SelectGroupImpl
