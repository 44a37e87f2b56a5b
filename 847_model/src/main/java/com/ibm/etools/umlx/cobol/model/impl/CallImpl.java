package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.Call;
import com.ibm.etools.umlx.cobol.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Call</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CallImpl#getCalledProgram <em>Called Program</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CallImpl#getParam <em>Param</em>}</li>
 * </ul>
 */
public class CallImpl extends StatementImpl implements Call {
	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * The default value of the '{@link #getCalledProgram() <em>Called Program</em>}' attribute.
	 * @see #getCalledProgram()
	 */
	protected static final String CALLED_PROGRAM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCalledProgram() <em>Called Program</em>}' attribute.
	 * @see #getCalledProgram()
	 */
	protected String calledProgram = CALLED_PROGRAM_EDEFAULT;
	/**
	 * The cached value of the '{@link #getParam() <em>Param</em>}' attribute list.
	 * @see #getParam()
	 */
	protected EList param;

	/**
	 * Instances are built through the model factory, so the constructor stays protected.
	 */
	protected CallImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CALL;
	}

	public String getCalledProgram() {
		return calledProgram;
	}

	public void setCalledProgram(String newCalledProgram) {
		String oldCalledProgram = calledProgram;
		calledProgram = newCalledProgram;
		// The notification is sent only while observers are attached, and it carries both the old
		// and the new value; feature ID 0 must stay in step with the switch cases below.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCalledProgram, calledProgram));
	}

	public EList getParam() {
		if (param == null) {
			// Created lazily on first access, so eIsSet must test for null before asking whether
			// the list is empty. The list is unique, so adding a program name that is already
			// present has no effect.
			param = new EDataTypeUniqueEList(String.class, this, 1);
		}
		return param;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCalledProgram();
			case 1:
				return getParam();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setCalledProgram((String)newValue);
				return;
			case 1:
				getParam().clear();
				// Replacing clears and then adds, so observers see two separate changes. A null
				// newValue throws from addAll after the list has already been cleared.
				getParam().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setCalledProgram(CALLED_PROGRAM_EDEFAULT);
				return;
			case 1:
				getParam().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is null, an empty string still counts as set.
				return CALLED_PROGRAM_EDEFAULT == null ? calledProgram != null : !CALLED_PROGRAM_EDEFAULT.equals(calledProgram);
			case 1:
				return param != null && !param.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded state to print, so only the base description is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (calledProgram: "); //$NON-NLS-1$
		result.append(calledProgram);
		result.append(", param: "); //$NON-NLS-1$
		result.append(param);
		result.append(')');
		return result.toString();
	}

} //CallImpl
