/*
 * Stream control option that contains one Expression under the lines feature. setLines transfers
 * containment from the old Expression to the new one, records the change with basicSetLines and
 * dispatches all resulting notifications at the end. The reflective eGet, eSet, eUnset and eIsSet
 * methods map the lines feature ID onto these accessors and pass any other ID to
 * StreamControlOptionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StreamSkipOption</b></em>'.
 */
public class StreamSkipOptionImpl extends StreamControlOptionImpl implements StreamSkipOption {
	/**
	 * Contained Expression for the lines feature; null is treated as unset.
	 */
	protected Expression lines;

	protected StreamSkipOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STREAM_SKIP_OPTION;
	}

	public Expression getLines() {
		return lines;
	}

	/**
	 * Changes only the field and adds a SET notification to the chain, or starts one when msgs is
	 * null. The caller must handle the Expression's container link and dispatch the returned
	 * chain.
	 */
	public NotificationChain basicSetLines(Expression newLines, NotificationChain msgs) {
		Expression oldLines = lines;
		lines = newLines;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_SKIP_OPTION__LINES, oldLines, newLines);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLines(Expression newLines) {
		// Identity check. Assigning the current Expression still emits a SET notification with
		// equal old and new values, but performs no containment work.
		if (newLines != lines) {
			NotificationChain msgs = null;
			// The old Expression is released before the new one is attached, and both feed the
			// same chain. Listeners are therefore notified only after the field holds the new
			// value.
			if (lines != null)
				msgs = ((InternalEObject) lines).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_SKIP_OPTION__LINES, null, msgs);
			if (newLines != null)
				msgs = ((InternalEObject) newLines).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_SKIP_OPTION__LINES, null, msgs);
			msgs = basicSetLines(newLines, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_SKIP_OPTION__LINES, newLines, newLines));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when the Expression is detached from its side. Clearing the field without calling
		// the child again prevents mutual recursion.
		switch (featureID) {
		case PLIPackage.STREAM_SKIP_OPTION__LINES:
			return basicSetLines(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STREAM_SKIP_OPTION__LINES:
			return getLines();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STREAM_SKIP_OPTION__LINES:
			setLines((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_SKIP_OPTION__LINES:
			// Unsetting goes through setLines(null), so the previous Expression is also detached.
			setLines((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_SKIP_OPTION__LINES:
			return lines != null;
		}
		return super.eIsSet(featureID);
	}

} //StreamSkipOptionImpl
