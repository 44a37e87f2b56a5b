/*
 * Holds two features of one model object: a name and an exported flag. The typed setters store the
 * value and send a SET notification with the old and new values when listeners need one. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on the package's feature ids, route
 * those two ids to the typed accessors, and pass any other id to EObjectImpl.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A procedure of a bound module as the binary lists it: its name (feature 0, empty by default)
 * and whether it is exported (feature 1).
 */
public class BinaryCallableBlockImpl extends EObjectImpl implements BinaryCallableBlock {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

	/**
	 * The name's default is the empty string, not null; eUnset and eIsSet both compare against it.
	 */
	protected static final String NAME_EDEFAULT = ""; //$NON-NLS-1$

	protected String name = NAME_EDEFAULT;

	protected static final boolean EXPORTED_EDEFAULT = false;

	protected boolean exported = EXPORTED_EDEFAULT;

	protected BinaryCallableBlockImpl() {
		super();
	}

	/**
	 * The reflective feature ids used below belong to this class literal.
	 */
	protected EClass eStaticClass() {
		return BinPackage.Literals.BINARY_CALLABLE_BLOCK;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification carries both values, so listeners see the change; when notification is
		// not required the value is still stored.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.BINARY_CALLABLE_BLOCK__NAME, oldName, name));
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean newExported) {
		boolean oldExported = exported;
		exported = newExported;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.BINARY_CALLABLE_BLOCK__EXPORTED, oldExported, exported));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BinPackage.BINARY_CALLABLE_BLOCK__NAME:
				return getName();
			case BinPackage.BINARY_CALLABLE_BLOCK__EXPORTED:
				// The flag is boxed, because the reflective API returns Object.
				return isExported() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BinPackage.BINARY_CALLABLE_BLOCK__NAME:
				setName((String)newValue);
				return;
			case BinPackage.BINARY_CALLABLE_BLOCK__EXPORTED:
				// For the exported id, newValue must be a non-null Boolean, because it is unboxed
				// here.
				setExported(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case BinPackage.BINARY_CALLABLE_BLOCK__NAME:
				// Unset goes through the setters, so it notifies just as an ordinary set does.
				setName(NAME_EDEFAULT);
				return;
			case BinPackage.BINARY_CALLABLE_BLOCK__EXPORTED:
				setExported(EXPORTED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BinPackage.BINARY_CALLABLE_BLOCK__NAME:
				// The name counts as set whenever it differs from "": "" gives false, while "main"
				// or null gives true.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BinPackage.BINARY_CALLABLE_BLOCK__EXPORTED:
				return exported != EXPORTED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base text, without the field values.
		if (eIsProxy()) return super.toString();

		// For example, this gives the base text followed by " (name: main, exported: true)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", exported: "); //$NON-NLS-1$
		result.append(exported);
		result.append(')');
		return result.toString();
	}

} //BinaryCallableBlockImpl
