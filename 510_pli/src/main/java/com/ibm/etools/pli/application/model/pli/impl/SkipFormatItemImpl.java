/*
 * Holds a format item node with one contained expression for a relative line position.
 * setRelativeLine performs the full containment update and dispatches the collected notifications
 * once. basicSetRelativeLine changes just the field and leaves dispatch to its caller. The
 * reflective methods handle the RELATIVE_LINE feature ID and pass every other ID to the
 * superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.SkipFormatItem;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SkipFormatItem</b></em>'.
 */
public class SkipFormatItemImpl extends FormatItemImpl implements SkipFormatItem {
	/**
	 * Contained child. Null means no relative line was given, and eIsSet then reports false.
	 */
	protected Expression relativeLine;

	protected SkipFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.SKIP_FORMAT_ITEM;
	}

	public Expression getRelativeLine() {
		return relativeLine;
	}

	/**
	 * Assigns without touching container links. When listeners exist, it appends a SET event to
	 * msgs, or makes it the chain if msgs is null. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetRelativeLine(Expression newRelativeLine, NotificationChain msgs) {
		Expression oldRelativeLine = relativeLine;
		relativeLine = newRelativeLine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE, oldRelativeLine, newRelativeLine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Removes this node as container of the old expression, makes it container of the new one
	 * (detaching that one from any previous container), swaps the field, then dispatches. Setting
	 * the same object changes nothing but still sends a SET with equal old and new values.
	 */
	public void setRelativeLine(Expression newRelativeLine) {
		if (newRelativeLine != relativeLine) {
			NotificationChain msgs = null;
			if (relativeLine != null)
				msgs = ((InternalEObject) relativeLine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE, null, msgs);
			if (newRelativeLine != null)
				msgs = ((InternalEObject) newRelativeLine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE, null, msgs);
			msgs = basicSetRelativeLine(newRelativeLine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE, newRelativeLine, newRelativeLine));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE:
			// The expression has already dropped its link to this node, so only the field is
			// cleared, without calling back into it.
			return basicSetRelativeLine(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE:
			return getRelativeLine();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE:
			setRelativeLine((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE:
			// Unsetting goes through the full setter, so the removed expression also loses this
			// container.
			setRelativeLine((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.SKIP_FORMAT_ITEM__RELATIVE_LINE:
			// Set means non-null. There is no other default to compare against.
			return relativeLine != null;
		}
		return super.eIsSet(featureID);
	}

} //SkipFormatItemImpl
