/*
 * Stream control option that contains one Expression under the line feature and extends the
 * abstract StreamControlOptionImpl. setLine moves the containment from the old Expression to the
 * new one and then stores the field through basicSetLine, dispatching all notifications together
 * at the end. The reflective eGet, eSet, eUnset and eIsSet methods map the line feature ID onto
 * these accessors and pass other IDs to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StreamLineOption</b></em>'.
 */
public class StreamLineOptionImpl extends StreamControlOptionImpl implements StreamLineOption {
	/**
	 * Contained Expression; null means unset, as eIsSet reports.
	 */
	protected Expression line;

	protected StreamLineOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STREAM_LINE_OPTION;
	}

	public Expression getLine() {
		return line;
	}

	/**
	 * Replaces only the field and queues a SET notification on msgs, or starts a chain if msgs is
	 * null. It leaves the Expression's container link alone, and the caller must dispatch what is
	 * returned.
	 */
	public NotificationChain basicSetLine(Expression newLine, NotificationChain msgs) {
		Expression oldLine = line;
		line = newLine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_LINE_OPTION__LINE, oldLine, newLine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLine(Expression newLine) {
		// Identity test. Setting the same Expression again sends a SET notification whose old and
		// new values match, and nothing else changes.
		if (newLine != line) {
			NotificationChain msgs = null;
			// The order is: detach the old Expression, attach the new one, then store the field.
			// Every step adds to one chain, which is dispatched once the object is consistent.
			if (line != null)
				msgs = ((InternalEObject) line).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_LINE_OPTION__LINE, null, msgs);
			if (newLine != null)
				msgs = ((InternalEObject) newLine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STREAM_LINE_OPTION__LINE, null, msgs);
			msgs = basicSetLine(newLine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STREAM_LINE_OPTION__LINE, newLine, newLine));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when the Expression is detached from the other end. Only the field is cleared, so
		// control does not bounce back into the child.
		switch (featureID) {
		case PLIPackage.STREAM_LINE_OPTION__LINE:
			return basicSetLine(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STREAM_LINE_OPTION__LINE:
			return getLine();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STREAM_LINE_OPTION__LINE:
			setLine((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_LINE_OPTION__LINE:
			// Unset means setting null, which also releases the old Expression's container link.
			setLine((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STREAM_LINE_OPTION__LINE:
			return line != null;
		}
		return super.eIsSet(featureID);
	}

} //StreamLineOptionImpl
