/*
 * Holds a group node made of an opening statement reference, an ordered list of nested structure
 * nodes, and a closing statement reference, all owned as containment children. The typed setters
 * keep each child's container link consistent and batch notifications into one dispatch. The
 * reflective methods handle feature IDs 7 (doStatement), 8 (contents) and 9 (endStatement), and
 * pass every other ID to StructureNodeImpl. These numbers must match those given to the
 * notifications and to the contents list.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DoGroup;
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
 * An implementation of the model object '<em><b>Do Group</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DoGroupImpl#getDoStatement <em>Do Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DoGroupImpl#getContents <em>Contents</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DoGroupImpl#getEndStatement <em>End Statement</em>}</li>
 * </ul>
 */
public class DoGroupImpl extends StructureNodeImpl implements DoGroup {
	public static final String copyright = "  Licensed Materials - Property of Sample Works.  \u00a9 Copyright Sample Works Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd.";

	/**
	 * The cached value of the '{@link #getDoStatement() <em>Do Statement</em>}' containment reference.
	 * @see #getDoStatement()
	 */
	protected NodeReference doStatement;

	/**
	 * The cached value of the '{@link #getContents() <em>Contents</em>}' containment reference list.
	 * @see #getContents()
	 */
	protected EList<StructureNode> contents;

	/**
	 * The cached value of the '{@link #getEndStatement() <em>End Statement</em>}' containment reference.
	 * @see #getEndStatement()
	 */
	protected NodeReference endStatement;

	protected DoGroupImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DO_GROUP;
	}

	@Override
	public NodeReference getDoStatement() {
		return doStatement;
	}

	/**
	 * Swaps the field and, when listeners exist, adds a SET notification for feature 7 to msgs, or
	 * starts the chain with it if msgs is null. It leaves container links alone, so it is used
	 * after setDoStatement has fixed them and by eInverseRemove when the child leaves.
	 */
	public NotificationChain basicSetDoStatement(NodeReference newDoStatement,
			NotificationChain msgs) {
		NodeReference oldDoStatement = doStatement;
		doStatement = newDoStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 7,
					oldDoStatement, newDoStatement);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDoStatement(NodeReference newDoStatement) {
		// Assigning the identical object skips container work but still notifies with equal old
		// and new values.
		if (newDoStatement != doStatement) {
			NotificationChain msgs = null;
			// The old child is detached first, then the new one is attached, which also pulls it
			// out of any other container. Only then does the field change, and all gathered
			// notifications are sent once.
			if (doStatement != null)
				msgs = ((InternalEObject) doStatement).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 7, null,
						msgs);
			if (newDoStatement != null)
				msgs = ((InternalEObject) newDoStatement).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 7, null,
						msgs);
			msgs = basicSetDoStatement(newDoStatement, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, newDoStatement,
					newDoStatement));
	}

	@Override
	public List<StructureNode> getContents() {
		if (contents == null) {
			// Created on first read as a containment list for feature 8. Adding a node that
			// already sits in another container moves it here.
			contents = new EObjectContainmentEList<StructureNode>(
					StructureNode.class, this, 8);
		}
		return contents;
	}

	@Override
	public NodeReference getEndStatement() {
		return endStatement;
	}

	/**
	 * Same contract as basicSetDoStatement, but reports feature 9.
	 */
	public NotificationChain basicSetEndStatement(
			NodeReference newEndStatement, NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 9,
					oldEndStatement, newEndStatement);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setEndStatement(NodeReference newEndStatement) {
		// Follows the same detach, attach, store and dispatch order as setDoStatement for the
		// closing reference; null simply detaches it.
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null)
				msgs = ((InternalEObject) endStatement).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 9, null,
						msgs);
			if (newEndStatement != null)
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 9, null,
						msgs);
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newEndStatement,
					newEndStatement));
	}

	/*
	 * Feature IDs: 7 doStatement, 8 contents, 9 endStatement.
	 */

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Called when a child moves away from this group. The two single references are cleared
		// without further inverse calls, and the contents list removes just that element.
		switch (featureID) {
		case 7:
			return basicSetDoStatement(null, msgs);
		case 8:
			return ((InternalEList<?>) getContents()).basicRemove(otherEnd,
					msgs);
		case 9:
			return basicSetEndStatement(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getDoStatement();
		case 8:
			return getContents();
		case 9:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setDoStatement((NodeReference) newValue);
			return;
		case 8:
			// Replaces the contents by clearing the live list and adding every element of
			// newValue, which must be a collection of StructureNode.
			getContents().clear();
			getContents().addAll((Collection<? extends StructureNode>) newValue);
			return;
		case 9:
			setEndStatement((NodeReference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setDoStatement((NodeReference) null);
			return;
		case 8:
			// Empties the contents list but keeps it, so references obtained from getContents stay
			// valid.
			getContents().clear();
			return;
		case 9:
			setEndStatement((NodeReference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return doStatement != null;
		case 8:
			// Reads the field directly, so the check does not create the list. A missing list and
			// an empty list both count as unset.
			return contents != null && !contents.isEmpty();
		case 9:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //DoGroupImpl
