package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.File;
import com.ibm.etools.umlx.cobol.model.FileType;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>File</b></em>'.
 *
 * @generated
 */
public class FileImpl extends ResourceImpl implements File {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static final String PHYSICAL_NAME_EDEFAULT = null;

	protected String physicalName = PHYSICAL_NAME_EDEFAULT;
	protected static final FileType TYPE_EDEFAULT = FileType.INDEXED_LITERAL;

	protected FileType type = TYPE_EDEFAULT;

	protected FileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FILE;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String newValue) {
		String oldPhysicalName = physicalName;
		physicalName = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPhysicalName, physicalName));
	}

	public FileType getType() {
		return type;
	}

	public void setType(FileType newValue) {
		FileType oldType = type;
		type = newValue == null ? TYPE_EDEFAULT : newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getPhysicalName();
			case 3:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setPhysicalName((String)newValue);
				return;
			case 3:
				setType((FileType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setPhysicalName(PHYSICAL_NAME_EDEFAULT);
				return;
			case 3:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return PHYSICAL_NAME_EDEFAULT == null ? physicalName != null : !PHYSICAL_NAME_EDEFAULT.equals(physicalName);
			case 3:
				return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (physicalName: "); //$NON-NLS-1$
		result.append(physicalName);
		result.append(", type: "); //$NON-NLS-1$
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //FileImpl
