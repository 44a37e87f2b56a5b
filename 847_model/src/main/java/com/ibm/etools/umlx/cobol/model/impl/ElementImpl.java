package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.Element;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Element</b></em>'.
 *
 * @generated
 */
public class ElementImpl extends DataImpl implements Element {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static final String ELEMENT_TYPE_EDEFAULT = null;

	protected String elementType = ELEMENT_TYPE_EDEFAULT;
	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;
	protected static final String EDITED_PICTURE_EDEFAULT = null;

	protected String editedPicture = EDITED_PICTURE_EDEFAULT;

	protected ElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String newValue) {
		String oldElementType = elementType;
		elementType = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldElementType, elementType));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, value));
	}

	public String getEditedPicture() {
		return editedPicture;
	}

	public void setEditedPicture(String newValue) {
		String oldEditedPicture = editedPicture;
		editedPicture = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 8, oldEditedPicture, editedPicture));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getElementType();
			case 7:
				return getValue();
			case 8:
				return getEditedPicture();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setElementType((String)newValue);
				return;
			case 7:
				setValue((String)newValue);
				return;
			case 8:
				setEditedPicture((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6:
				setElementType(ELEMENT_TYPE_EDEFAULT);
				return;
			case 7:
				setValue(VALUE_EDEFAULT);
				return;
			case 8:
				setEditedPicture(EDITED_PICTURE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6:
				return ELEMENT_TYPE_EDEFAULT == null ? elementType != null : !ELEMENT_TYPE_EDEFAULT.equals(elementType);
			case 7:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 8:
				return EDITED_PICTURE_EDEFAULT == null ? editedPicture != null : !EDITED_PICTURE_EDEFAULT.equals(editedPicture);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (elementType: "); //$NON-NLS-1$
		result.append(elementType);
		result.append(", value: "); //$NON-NLS-1$
		result.append(value);
		result.append(", editedPicture: "); //$NON-NLS-1$
		result.append(editedPicture);
		result.append(')');
		return result.toString();
	}

} //ElementImpl
