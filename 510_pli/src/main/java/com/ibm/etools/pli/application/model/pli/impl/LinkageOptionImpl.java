/*
 * Adds two attributes to an entry option: a ProcedureOptionType enum that defaults to ASSEMBLER
 * and a linkage String that defaults to null. Both setters store the value and notify without
 * comparing it to the old one, and the enum setter turns null into the default. The procedure
 * option type is also a feature of ProcedureOption, so eBaseStructuralFeatureID and
 * eDerivedStructuralFeatureID translate its feature ID between this class's numbering and
 * ProcedureOption's. Reflective access through either type therefore reaches the same field.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LinkageOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LinkageOption</b></em>'.
 */
public class LinkageOptionImpl extends EntryOptionImpl implements LinkageOption {
	protected static final ProcedureOptionType PROCEDURE_OPTION_TYPE_EDEFAULT = ProcedureOptionType.ASSEMBLER;
	/**
	 * Never null, because the setter maps null to the default; this lets eIsSet compare by
	 * identity.
	 */
	protected ProcedureOptionType procedureOptionType = PROCEDURE_OPTION_TYPE_EDEFAULT;
	protected static final String LINKAGE_EDEFAULT = null;
	protected String linkage = LINKAGE_EDEFAULT;

	protected LinkageOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LINKAGE_OPTION;
	}

	public ProcedureOptionType getProcedureOptionType() {
		return procedureOptionType;
	}

	public void setProcedureOptionType(ProcedureOptionType newProcedureOptionType) {
		ProcedureOptionType oldProcedureOptionType = procedureOptionType;
		// For example, setProcedureOptionType(null) stores ASSEMBLER, and eIsSet then reports the
		// feature as unset.
		procedureOptionType = newProcedureOptionType == null ? PROCEDURE_OPTION_TYPE_EDEFAULT : newProcedureOptionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE, oldProcedureOptionType, procedureOptionType));
	}

	public String getLinkage() {
		return linkage;
	}

	public void setLinkage(String newLinkage) {
		String oldLinkage = linkage;
		// Any String, including null, is stored as given. Null is the default and means unset.
		linkage = newLinkage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LINKAGE_OPTION__LINKAGE, oldLinkage, linkage));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE:
			return getProcedureOptionType();
		case PLIPackage.LINKAGE_OPTION__LINKAGE:
			return getLinkage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE:
			setProcedureOptionType((ProcedureOptionType) newValue);
			return;
		case PLIPackage.LINKAGE_OPTION__LINKAGE:
			setLinkage((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE:
			// Unsetting writes the defaults back through the setters, so listeners still get a SET
			// notification.
			setProcedureOptionType(PROCEDURE_OPTION_TYPE_EDEFAULT);
			return;
		case PLIPackage.LINKAGE_OPTION__LINKAGE:
			setLinkage(LINKAGE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE:
			// Identity is enough for enum constants; the feature counts as set for any value other
			// than ASSEMBLER.
			return procedureOptionType != PROCEDURE_OPTION_TYPE_EDEFAULT;
		case PLIPackage.LINKAGE_OPTION__LINKAGE:
			return LINKAGE_EDEFAULT == null ? linkage != null : !LINKAGE_EDEFAULT.equals(linkage);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Translates this class's feature ID for procedureOptionType into the ID that
		// ProcedureOption uses. Any other ID asked about for ProcedureOption has no counterpart
		// and gives -1.
		if (baseClass == ProcedureOption.class) {
			switch (derivedFeatureID) {
			case PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE:
				return PLIPackage.PROCEDURE_OPTION__PROCEDURE_OPTION_TYPE;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// The inverse of the mapping above: ProcedureOption's feature ID for the option type
		// becomes this class's ID, so eGet on it lands on getProcedureOptionType.
		if (baseClass == ProcedureOption.class) {
			switch (baseFeatureID) {
			case PLIPackage.PROCEDURE_OPTION__PROCEDURE_OPTION_TYPE:
				return PLIPackage.LINKAGE_OPTION__PROCEDURE_OPTION_TYPE;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (procedureOptionType: ");
		result.append(procedureOptionType);
		result.append(", linkage: ");
		result.append(linkage);
		result.append(')');
		return result.toString();
	}

} //LinkageOptionImpl
