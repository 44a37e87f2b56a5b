/*
 * Holds a contained Reference as the identifier and an ActivateOption value with its own set flag,
 * and maps them to feature IDs 7 and 8 for reflective access. The identifier follows the
 * containment pattern: the old child is released, the new child is attached, and the field is
 * stored through basicSetIdentifier with all notifications dispatched at the end. The option is a
 * plain attribute that defaults to RESCAN. The optionESet flag separates an option that was never
 * set, or was unset, from one that was explicitly set to the default; eIsSet and toString read
 * that flag.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ActivateOption;
import com.ibm.etools.pli.application.model.pli.ActivatePart;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Activate Part</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ActivatePartImpl#getIdentifier <em>Identifier</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ActivatePartImpl#getOption <em>Option</em>}</li>
 * </ul>
 * </p>
 */
public class ActivatePartImpl extends PLINodeImpl implements ActivatePart {
	public static final String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * The cached value of the '{@link #getIdentifier() <em>Identifier</em>}' containment reference.
	 * @see #getIdentifier()
	 */
	protected Reference identifier;

	/**
	 * The default value of the '{@link #getOption() <em>Option</em>}' attribute.
	 * @see #getOption()
	 */
	protected static final ActivateOption OPTION_EDEFAULT = ActivateOption.RESCAN;

	/**
	 * The cached value of the '{@link #getOption() <em>Option</em>}' attribute.
	 * @see #getOption()
	 */
	protected ActivateOption option = OPTION_EDEFAULT;

	/**
	 * This is true if the Option attribute has been set.
	 */
	protected boolean optionESet;

	protected ActivatePartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ACTIVATE_PART;
	}

	@Override
	public Reference getIdentifier() {
		return identifier;
	}

	/**
	 * Changes only the field and queues a SET event in msgs; the container links are left to the
	 * caller, as in setIdentifier.
	 */
	public NotificationChain basicSetIdentifier(Reference newIdentifier, NotificationChain msgs) {
		Reference oldIdentifier = identifier;
		identifier = newIdentifier;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldIdentifier, newIdentifier);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setIdentifier(Reference newIdentifier) {
		// Passing the instance already held skips the link updates and sends only a SET event
		// whose old and new values are equal.
		if (newIdentifier != identifier) {
			NotificationChain msgs = null;
			if (identifier != null)
				msgs = ((InternalEObject)identifier).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newIdentifier != null)
				msgs = ((InternalEObject)newIdentifier).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetIdentifier(newIdentifier, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newIdentifier, newIdentifier));
	}

	@Override
	public ActivateOption getOption() {
		return option;
	}

	@Override
	public void setOption(ActivateOption newOption) {
		ActivateOption oldOption = option;
		// A null argument is replaced by the default, so the field never holds null. The flag
		// still becomes true, so setOption(null) leaves isSetOption true with option equal to
		// RESCAN.
		option = newOption == null ? OPTION_EDEFAULT : newOption;
		boolean oldOptionESet = optionESet;
		optionESet = true;
		// The last argument marks a change of set state. It is true only for the first set after
		// construction or after unsetOption.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldOption, option, !oldOptionESet));
	}

	@Override
	public void unsetOption() {
		ActivateOption oldOption = option;
		boolean oldOptionESet = optionESet;
		// Restores the default and clears the flag. The UNSET event reports a change of set state
		// only if the option had been set before.
		option = OPTION_EDEFAULT;
		optionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldOption, OPTION_EDEFAULT, oldOptionESet));
	}

	@Override
	public boolean isSetOption() {
		// Reads the flag rather than comparing with the default, so an option explicitly set to
		// RESCAN still counts as set.
		return optionESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return basicSetIdentifier(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getIdentifier();
			case 8:
				return getOption();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setIdentifier((Reference)newValue);
				return;
			case 8:
				setOption((ActivateOption)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setIdentifier((Reference)null);
				return;
			case 8:
				unsetOption();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// Unset here means null, because eUnset passes null to setIdentifier.
				return identifier != null;
			case 8:
				return isSetOption();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without the option.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (option: ");
		// A new object prints "(option: <unset>)". After setOption(null), it prints the default
		// value instead.
		if (optionESet) result.append(option); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // ActivatePartImpl
