/*
 * Parameter description that adds one contained Level to what ParameterDescriptionImpl already
 * holds. setLevel detaches the old Level, attaches the new one, stores the field through
 * basicSetLevel and dispatches the collected notifications at once. The reflective eGet, eSet,
 * eUnset and eIsSet methods handle the level feature ID and defer every other ID to
 * ParameterDescriptionImpl, so inherited features keep working.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureParameterDescription;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StructureParameterDescription</b></em>'.
 */
public class StructureParameterDescriptionImpl extends ParameterDescriptionImpl implements StructureParameterDescription {
	/**
	 * Contained Level; null means unset, which is what eIsSet tests.
	 */
	protected Level level;

	protected StructureParameterDescriptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STRUCTURE_PARAMETER_DESCRIPTION;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Replaces the field and queues a SET notification, starting a chain when msgs is null. It
	 * does not adjust the Level's container link, so callers handle that and dispatch the returned
	 * chain.
	 */
	public NotificationChain basicSetLevel(Level newLevel, NotificationChain msgs) {
		Level oldLevel = level;
		level = newLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL, oldLevel, newLevel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLevel(Level newLevel) {
		// Identity, not equals, decides whether anything changes. The same Level set twice yields
		// only a SET notification with matching old and new values.
		if (newLevel != level) {
			NotificationChain msgs = null;
			// The old Level is told it is no longer contained here, and then the new Level is
			// attached, which removes it from any prior container. Everything is collected in msgs
			// and sent after the field is updated.
			if (level != null)
				msgs = ((InternalEObject) level).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL, null, msgs);
			if (newLevel != null)
				msgs = ((InternalEObject) newLevel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL, null, msgs);
			msgs = basicSetLevel(newLevel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL, newLevel, newLevel));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when the Level is detached from the other side. Only the field is cleared, with
		// no call back into the Level.
		switch (featureID) {
		case PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL:
			return basicSetLevel(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL:
			return getLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL:
			setLevel((Level) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL:
			// Unset means setLevel(null), which also releases the old Level.
			setLevel((Level) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PARAMETER_DESCRIPTION__LEVEL:
			// Only the level feature is decided here. Any inherited feature's set state comes from
			// ParameterDescriptionImpl.
			return level != null;
		}
		return super.eIsSet(featureID);
	}

} //StructureParameterDescriptionImpl
