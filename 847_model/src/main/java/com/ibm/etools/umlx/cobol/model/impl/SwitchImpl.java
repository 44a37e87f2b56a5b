package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Switch;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Switch</b></em>'.
 *
 * @generated
 */
public class SwitchImpl extends StatementImpl implements Switch {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static final String PARAMETRE_EDEFAULT = null;

	protected String parametre = PARAMETRE_EDEFAULT;
	protected EList case_;
	protected static final String DEFAULT_EDEFAULT = null;

	protected String default_ = DEFAULT_EDEFAULT;

	protected SwitchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.SWITCH;
	}

	public String getParametre() {
		return parametre;
	}

	public void setParametre(String newValue) {
		String oldParametre = parametre;
		parametre = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParametre, parametre));
	}

	public EList getCase() {
		if (case_ == null) {
			case_ = new EDataTypeUniqueEList(String.class, this, 1);
		}
		return case_;
	}

	public String getDefault() {
		return default_;
	}

	public void setDefault(String newValue) {
		String oldDefault = default_;
		default_ = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDefault, default_));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getParametre();
			case 1:
				return getCase();
			case 2:
				return getDefault();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setParametre((String)newValue);
				return;
			case 1:
				getCase().clear();
				getCase().addAll((Collection)newValue);
				return;
			case 2:
				setDefault((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setParametre(PARAMETRE_EDEFAULT);
				return;
			case 1:
				getCase().clear();
				return;
			case 2:
				setDefault(DEFAULT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PARAMETRE_EDEFAULT == null ? parametre != null : !PARAMETRE_EDEFAULT.equals(parametre);
			case 1:
				return case_ != null && !case_.isEmpty();
			case 2:
				return DEFAULT_EDEFAULT == null ? default_ != null : !DEFAULT_EDEFAULT.equals(default_);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parametre: "); //$NON-NLS-1$
		result.append(parametre);
		result.append(", case: "); //$NON-NLS-1$
		result.append(case_);
		result.append(", default: "); //$NON-NLS-1$
		result.append(default_);
		result.append(')');
		return result.toString();
	}

} //SwitchImpl
