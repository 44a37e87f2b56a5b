/*
 * Stores one enumerated option value for an EMF model node, under feature ID 7. The value starts
 * as ASSEMBLER, and the setter turns null back into that default, so the field never holds null.
 * The reflective methods eGet, eSet, eUnset and eIsSet send ID 7 to this field and pass every
 * other ID up to PLINodeImpl, which owns the inherited features.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EntryOption;
import com.ibm.etools.pli.application.model.pli.EntryOptionType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Entry Option</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryOptionImpl#getEntryOptionType <em>Entry Option Type</em>}</li>
 * </ul>
 * </p>
 */
public class EntryOptionImpl extends PLINodeImpl implements EntryOption {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "  Licensed Materials - Property of Northwind Systems.  \u00A9 Copyright Northwind Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * The default value of the '{@link #getEntryOptionType() <em>Entry Option Type</em>}' attribute.
	 * @see #getEntryOptionType()
	 */
	protected static final EntryOptionType ENTRY_OPTION_TYPE_EDEFAULT = EntryOptionType.ASSEMBLER;

	/**
	 * The cached value of the '{@link #getEntryOptionType() <em>Entry Option Type</em>}' attribute.
	 * @see #getEntryOptionType()
	 */
	protected EntryOptionType entryOptionType = ENTRY_OPTION_TYPE_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can create instances; a new instance
	 * holds the default value.
	 */
	protected EntryOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective layer reads feature metadata from this class object.
		return PLIPackage.Literals.ENTRY_OPTION;
	}

	@Override
	public EntryOptionType getEntryOptionType() {
		return entryOptionType;
	}

	@Override
	public void setEntryOptionType(EntryOptionType newEntryOptionType) {
		EntryOptionType oldEntryOptionType = entryOptionType;
		// Null maps to the default, so setEntryOptionType(null) leaves ASSEMBLER in place.
		entryOptionType = newEntryOptionType == null ? ENTRY_OPTION_TYPE_EDEFAULT : newEntryOptionType;
		// Listeners are told the old and new values even when the two are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEntryOptionType, entryOptionType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// This ID must match the one the setter puts in its notifications.
			case 7:
				return getEntryOptionType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setEntryOptionType((EntryOptionType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// After this, eIsSet(7) reports false.
				setEntryOptionType(ENTRY_OPTION_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// Enum constants compare by identity, so a value set explicitly to ASSEMBLER also
				// counts as not set.
				return entryOptionType != ENTRY_OPTION_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text and skips the field.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		// For example, this appends " (entryOptionType: ASSEMBLER)" to the base text.
		result.append(" (entryOptionType: ");
		result.append(entryOptionType);
		result.append(')');
		return result.toString();
	}

} //EntryOptionImpl
