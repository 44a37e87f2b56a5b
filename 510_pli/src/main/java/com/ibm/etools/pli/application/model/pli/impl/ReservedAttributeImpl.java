/*
 * Models an attribute node with one unsettable boolean, imported, on top of AttributeImpl. A
 * separate flag records whether the value was assigned explicitly, so false by assignment and
 * false by default are told apart. eIsSet and toString read that flag rather than the value, and
 * eUnset clears both.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ReservedAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ReservedAttribute</b></em>'.
 */
public class ReservedAttributeImpl extends AttributeImpl implements ReservedAttribute {
	protected static final boolean IMPORTED_EDEFAULT = false;
	protected boolean imported = IMPORTED_EDEFAULT;
	/**
	 * Becomes true on any setImported call, and is false at creation and after unsetImported.
	 */
	protected boolean importedESet;

	protected ReservedAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RESERVED_ATTRIBUTE;
	}

	public boolean isImported() {
		return imported;
	}

	public void setImported(boolean newImported) {
		boolean oldImported = imported;
		imported = newImported;
		boolean oldImportedESet = importedESet;
		// The last notification argument is true only when this call moves the feature from unset
		// to set. For example, the first setImported(false) on a new object leaves the value
		// unchanged but makes isSetImported true.
		importedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.RESERVED_ATTRIBUTE__IMPORTED, oldImported, imported, !oldImportedESet));
	}

	/**
	 * Restores the default false and clears the flag. The UNSET notification marks a set-state
	 * change only if the feature had been set.
	 */
	public void unsetImported() {
		boolean oldImported = imported;
		boolean oldImportedESet = importedESet;
		imported = IMPORTED_EDEFAULT;
		importedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, PLIPackage.RESERVED_ATTRIBUTE__IMPORTED, oldImported, IMPORTED_EDEFAULT, oldImportedESet));
	}

	public boolean isSetImported() {
		return importedESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.RESERVED_ATTRIBUTE__IMPORTED:
			return isImported();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.RESERVED_ATTRIBUTE__IMPORTED:
			// A null value throws NullPointerException when it is unboxed.
			setImported((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.RESERVED_ATTRIBUTE__IMPORTED:
			unsetImported();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.RESERVED_ATTRIBUTE__IMPORTED:
			// Answers from the flag, so an explicit false still counts as set.
			return isSetImported();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (imported: ");
		// Prints <unset> instead of false when the value was never assigned.
		if (importedESet) result.append(imported); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ReservedAttributeImpl
