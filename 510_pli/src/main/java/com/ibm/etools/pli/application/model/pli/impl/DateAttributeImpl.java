/*
 * Adds an optional pattern literal to an attribute and owns that literal as a contained child.
 * setPattern keeps both ends in step: it detaches the old literal, attaches the new one, records
 * the field change through basicSetPattern, and sends the resulting notifications together in one
 * chain. eInverseRemove calls basicSetPattern directly when the literal is removed from its side,
 * which only clears the field. The other reflective methods route the pattern feature ID to these
 * same paths.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DateAttribute;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DateAttribute</b></em>'.
 */
public class DateAttributeImpl extends AttributeImpl implements DateAttribute {
	protected Literal pattern;

	protected DateAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DATE_ATTRIBUTE;
	}

	public Literal getPattern() {
		return pattern;
	}

	/**
	 * Only swaps the field and adds a SET notification to msgs, or starts the chain if msgs is
	 * null; it does not touch the literal's container, so callers must handle that side.
	 */
	public NotificationChain basicSetPattern(Literal newPattern, NotificationChain msgs) {
		Literal oldPattern = pattern;
		pattern = newPattern;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DATE_ATTRIBUTE__PATTERN, oldPattern, newPattern);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPattern(Literal newPattern) {
		// When the same instance is passed, the containment work is skipped, but a SET with equal
		// old and new values is still sent if anyone listens.
		if (newPattern != pattern) {
			NotificationChain msgs = null;
			if (pattern != null)
				msgs = ((InternalEObject) pattern).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DATE_ATTRIBUTE__PATTERN, null, msgs);
			if (newPattern != null)
				msgs = ((InternalEObject) newPattern).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DATE_ATTRIBUTE__PATTERN, null, msgs);
			msgs = basicSetPattern(newPattern, msgs);
			// Notifications from the detach, the attach and the field change are dispatched only
			// here, after all three steps are done.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DATE_ATTRIBUTE__PATTERN, newPattern, newPattern));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DATE_ATTRIBUTE__PATTERN:
			return basicSetPattern(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DATE_ATTRIBUTE__PATTERN:
			return getPattern();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DATE_ATTRIBUTE__PATTERN:
			setPattern((Literal) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DATE_ATTRIBUTE__PATTERN:
			// Unsetting goes through setPattern, so the old literal is also detached from this
			// attribute.
			setPattern((Literal) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DATE_ATTRIBUTE__PATTERN:
			return pattern != null;
		}
		return super.eIsSet(featureID);
	}

} //DateAttributeImpl
