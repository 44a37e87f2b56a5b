/*
 * Holds a single int level value on top of the PLINodeImpl node features, as an object of the
 * LEVEL class in PLIPackage. The level is feature ID 7. Each reflective method handles that ID
 * through getLevel or setLevel and passes every other ID to the superclass; setLevel sends a SET
 * notification when listeners are attached.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Level</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LevelImpl#getLevel <em>Level</em>}</li>
 * </ul>
 * </p>
 */
public class LevelImpl extends PLINodeImpl implements Level {
	public static final String copyright = "  Licensed Materials - Property of Acme Works.  \u00a9 Copyright Acme Works 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
     * The default value of the '{@link #getLevel() <em>Level</em>}' attribute.
     * @see #getLevel()
     */
	protected static final int LEVEL_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getLevel() <em>Level</em>}' attribute.
     * @see #getLevel()
     */
	protected int level = LEVEL_EDEFAULT;

	protected LevelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LEVEL;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Any int is stored with no range check, and a notification is sent even when the new level
	 * equals the old one.
	 */
	public void setLevel(int newLevel) {
		int oldLevel = level;
		level = newLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLevel, level));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				// newValue must be a non-null Integer, since it is unboxed into the int parameter.
				setLevel((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Unsetting stores the default 0 through setLevel, so listeners see the change.
				setLevel(LEVEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// Because 0 is the default, a level explicitly set to 0 reports as unset.
				return level != LEVEL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass text. Otherwise " (level: 3)", for a level of 3, is
		// appended to it.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (level: ");
		result.append(level);
		result.append(')');
		return result.toString();
	}

} //LevelImpl
