package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>The following features are implemented:</p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureOptionImpl#getProcedureOptionType <em>Procedure Option Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ProcedureOptionImpl extends PLINodeImpl implements ProcedureOption {

	public static final String copyright =
		"  Licensed Materials - Property of ExampleCo." //$NON-NLS-1$
			+ "  \u00a9 Copyright ExampleCo Corporation 2014. All rights reserved." //$NON-NLS-1$
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$

	/**
	 * <p>The default value of the '{@link #getProcedureOptionType() <em>Procedure Option Type</em>}' attribute.</p>
	 *
	 * @see #getProcedureOptionType()
	 * @generated
	 * @ordered
	 */
	protected static final ProcedureOptionType PROCEDURE_OPTION_TYPE_EDEFAULT = ProcedureOptionType.ASSEMBLER;

	/**
	 * <p>The cached value of the '{@link #getProcedureOptionType() <em>Procedure Option Type</em>}' attribute.</p>
	 *
	 * @see #getProcedureOptionType()
	 * @generated
	 * @ordered
	 */
	protected ProcedureOptionType procedureOptionType = PROCEDURE_OPTION_TYPE_EDEFAULT;

	/**
	 * <p>Constructs a new Procedure Option instance.</p>
	 *
	 * @generated
	 */
	protected ProcedureOptionImpl() {
		super();
	}

	/**
	 * <p>Returns the static eClass for the instance.</p>
	 *
	 * @return The static {@link org.eclipse.emf.ecore.EClass eClass} for the instance.
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PROCEDURE_OPTION;
	}

	/**
	 * <p>Returns the value of the '<em><b>Procedure Option Type</b></em>' attribute.</p>
	 *
	 * @return the value of the '<em>Procedure Option Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureOptionType
	 * @see #setProcedureOptionType(ProcedureOptionType)
	 * @generated
	 */
	@Override
	public ProcedureOptionType getProcedureOptionType() {
		return procedureOptionType;
	}

	/**
	 * <p>Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureOptionImpl#getProcedureOptionType <em>Procedure Option Type</em>}' attribute.
	 * A null value resets it to the default.</p>
	 *
	 * @param newProcedureOptionType the new value of the '<em>Procedure Option Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureOptionType
	 * @see #getProcedureOptionType()
	 * @generated
	 */
	@Override
	public void setProcedureOptionType(ProcedureOptionType newProcedureOptionType) {
		ProcedureOptionType oldProcedureOptionType = procedureOptionType;
		procedureOptionType = newProcedureOptionType == null ? PROCEDURE_OPTION_TYPE_EDEFAULT : newProcedureOptionType;
		if (eNotificationRequired())
			eNotify(
					new ENotificationImpl(this, Notification.SET, 7,
							oldProcedureOptionType, procedureOptionType));
	}

	/**
	 * <p>Returns the value of a feature.</p>
	 *
	 * @param featureID - The feature whose value is to be determined.
	 * @param resolve - A Flag used to specify whether the value of a proxy object should be resolved.
	 * @param coreType - True if the feature has to be returned in a "non-wrapped" form, False if the feature has to be wrapped in case of intrinsic types.
	 * @return The value of the feature.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getProcedureOptionType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <p>Sets the value of a feature.</p>
	 *
	 * @param featureID - The ID of the feature for which the value is to be set.
	 * @param newValue - The new value of the feature.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setProcedureOptionType((ProcedureOptionType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <p>Unset the value of a feature.</p>
	 *
	 * @param featureID - The ID of the feature for which the value is to be unset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setProcedureOptionType(PROCEDURE_OPTION_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <p>Is the feature set.</p>
	 *
	 * @param featureID - The ID of the feature that is to be checked.
	 * @return True if the feature is set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return procedureOptionType != PROCEDURE_OPTION_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <p>Returns a string representation of the object based on the values of the features.</p>
	 *
	 * @return A string representation of the object.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (procedureOptionType: "); //$NON-NLS-1$
		result.append(procedureOptionType);
		result.append(')');
		return result.toString();
	}

}
