/*
 * Holds a line directive node with two contained children on top of the PLINodeImpl features: a
 * Literal line number as feature ID 7 and a PLIName file specification as feature ID 8. Each
 * setter detaches the old child and attaches the new one through the inverse methods, then stores
 * the field and dispatches all notifications together. eInverseRemove clears a field when its
 * child leaves from the other side. The reflective eGet, eSet, eUnset and eIsSet handle IDs 7 and
 * 8 and pass every other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LineDirective;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Line Directive</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LineDirectiveImpl#getLineNumber <em>Line Number</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LineDirectiveImpl#getFileSpecification <em>File Specification</em>}</li>
 * </ul>
 * </p>
 */
public class LineDirectiveImpl extends PLINodeImpl implements LineDirective {
	public static final String copyright = "  Licensed Materials - Property of Acme Works.  \u00a9 Copyright Acme Works 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
     * The cached value of the '{@link #getLineNumber() <em>Line Number</em>}' containment reference.
     * @see #getLineNumber()
     */
	protected Literal lineNumber;

	/**
     * The cached value of the '{@link #getFileSpecification() <em>File Specification</em>}' containment reference.
     * @see #getFileSpecification()
     */
	protected PLIName fileSpecification;

	protected LineDirectiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LINE_DIRECTIVE;
	}

	/**
	 * Returns the stored child, or null, with no proxy resolution.
	 */
	public Literal getLineNumber() {
		return lineNumber;
	}

	/**
	 * Stores the field without updating the child's container link. It then adds a SET
	 * notification for feature 7 to msgs, or starts the chain when msgs is null, and the caller
	 * must dispatch the result.
	 */
	public NotificationChain basicSetLineNumber(Literal newLineNumber, NotificationChain msgs) {
		Literal oldLineNumber = lineNumber;
		lineNumber = newLineNumber;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldLineNumber, newLineNumber);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters: the old line number is detached with EOPPOSITE_FEATURE_BASE - 7, which
	 * encodes containing feature 7, then the new one is attached, the field stored, and the chain
	 * dispatched once. Passing the same object again sends only a SET notification whose old and
	 * new values match.
	 */
	public void setLineNumber(Literal newLineNumber) {
		if (newLineNumber != lineNumber) {
			NotificationChain msgs = null;
			if (lineNumber != null)
				msgs = ((InternalEObject)lineNumber).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newLineNumber != null)
				msgs = ((InternalEObject)newLineNumber).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetLineNumber(newLineNumber, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newLineNumber, newLineNumber));
	}

	public PLIName getFileSpecification() {
		return fileSpecification;
	}

	/**
	 * Same contract as basicSetLineNumber, but notifying for feature 8.
	 */
	public NotificationChain basicSetFileSpecification(PLIName newFileSpecification, NotificationChain msgs) {
		PLIName oldFileSpecification = fileSpecification;
		fileSpecification = newFileSpecification;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldFileSpecification, newFileSpecification);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setLineNumber for feature 8. Replacing file specification A with B sends A an
	 * inverse remove and B an inverse add, then one SET notification from A to B.
	 */
	public void setFileSpecification(PLIName newFileSpecification) {
		if (newFileSpecification != fileSpecification) {
			NotificationChain msgs = null;
			if (fileSpecification != null)
				msgs = ((InternalEObject)fileSpecification).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newFileSpecification != null)
				msgs = ((InternalEObject)newFileSpecification).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetFileSpecification(newFileSpecification, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newFileSpecification, newFileSpecification));
	}

	/**
	 * Runs when a contained line number or file specification is removed from the child's side.
	 * The basic setter nulls the field without calling back into the child, so no loop arises.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return basicSetLineNumber(null, msgs);
			case 8:
				return basicSetFileSpecification(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getLineNumber();
			case 8:
				return getFileSpecification();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to Literal or PLIName, so a value of another type throws
	 * ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setLineNumber((Literal)newValue);
				return;
			case 8:
				setFileSpecification((PLIName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the full setters, so the removed child is detached and listeners are
	 * told.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setLineNumber((Literal)null);
				return;
			case 8:
				setFileSpecification((PLIName)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Either child counts as set whenever its field is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return lineNumber != null;
			case 8:
				return fileSpecification != null;
		}
		return super.eIsSet(featureID);
	}

} //LineDirectiveImpl
