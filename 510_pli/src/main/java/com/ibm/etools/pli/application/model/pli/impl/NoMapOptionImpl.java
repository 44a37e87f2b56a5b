/*
 * Holds a procedure option type and a contained list of Reference parameters, on top of the state
 * inherited from EntryOptionImpl. Both are reachable through typed accessors and through the
 * reflective switches on feature IDs 8 and 9. Feature 8 here is the feature that the
 * ProcedureOption interface numbers 7. The two ID-mapping overrides translate between these
 * numberings, so code working through that interface reaches the same field.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NoMapOptionImpl extends EntryOptionImpl implements NoMapOption {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The constructor, a null argument to setProcedureOptionType and eUnset all fall back to this
	 * default, and eIsSet compares against it.
	 */
	protected static final ProcedureOptionType PROCEDURE_OPTION_TYPE_EDEFAULT = ProcedureOptionType.ASSEMBLER;

	protected ProcedureOptionType procedureOptionType;

	protected EList<Reference> parameters;

	protected NoMapOptionImpl() {
		super();
		procedureOptionType = PROCEDURE_OPTION_TYPE_EDEFAULT;
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.NO_MAP_OPTION;
	}

	public ProcedureOptionType getProcedureOptionType() {
		return procedureOptionType;
	}

	public void setProcedureOptionType(ProcedureOptionType newProcedureOptionType) {
		ProcedureOptionType oldProcedureOptionType = procedureOptionType;
		// A null argument is stored as the default, so the field is never null after construction.
		// A notification fires even when the stored value does not change.
		procedureOptionType = newProcedureOptionType == null ? PROCEDURE_OPTION_TYPE_EDEFAULT : newProcedureOptionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldProcedureOptionType, procedureOptionType));
	}

	public List<Reference> getParameters() {
		// The list is created on first access, so a fresh object holds null here. eIsSet reads the
		// field directly so that a mere query does not create the list. Because it is a
		// containment list, added references are owned by this node and leave any previous
		// container.
		if (parameters == null) {
			parameters = new EObjectContainmentEList<Reference>(Reference.class, this, 9);
		}
		return parameters;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 9:
				// A parameter taken away from outside is removed from the list without a second
				// inverse call back to it.
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getProcedureOptionType();
			case 9:
				return getParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setProcedureOptionType((ProcedureOptionType)newValue);
				return;
			case 9:
				// Replaces the whole content: the list is emptied first and then filled from
				// newValue, which must be a Collection of Reference. For example, passing a
				// two-element list leaves exactly those two elements.
				getParameters().clear();
				getParameters().addAll((Collection<? extends Reference>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setProcedureOptionType(PROCEDURE_OPTION_TYPE_EDEFAULT);
				return;
			case 9:
				getParameters().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// Setting ASSEMBLER explicitly still reads as unset, because the check compares
				// with the default rather than recording whether a setter ran.
				return procedureOptionType != PROCEDURE_OPTION_TYPE_EDEFAULT;
			case 9:
				return parameters != null && !parameters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For ProcedureOption, local feature 8 maps to 7. Any other ID asked about for that
		// interface has no counterpart and gets -1.
		if (baseClass == ProcedureOption.class) {
			switch (derivedFeatureID) {
				case 8:
					return 7;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// This is the reverse of eBaseStructuralFeatureID: feature 7 of ProcedureOption maps to
		// local feature 8, and anything else maps to -1.
		if (baseClass == ProcedureOption.class) {
			switch (baseFeatureID) {
				case 7:
					return 8;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text. Otherwise the current option type is appended in
		// parentheses after it.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (procedureOptionType: ");
		result.append(procedureOptionType);
		result.append(')');
		return result.toString();
	}

} //NoMapOptionImpl
