package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Text;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Text</b></em>'.
 *
 * @generated
 */
public class TextImpl extends StatementImpl implements Text {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static final String CONTENT_EDEFAULT = null;

	protected String content = CONTENT_EDEFAULT;
	protected static final boolean COMMENT_EDEFAULT = false;

	protected boolean comment = COMMENT_EDEFAULT;

	protected TextImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TEXT;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String newValue) {
		String oldContent = content;
		content = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldContent, content));
	}

	public boolean isComment() {
		return comment;
	}

	public void setComment(boolean newValue) {
		boolean oldComment = comment;
		comment = newValue;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldComment, comment));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getContent();
			case 1:
				return isComment() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setContent((String)newValue);
				return;
			case 1:
				setComment(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setContent(CONTENT_EDEFAULT);
				return;
			case 1:
				setComment(COMMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return CONTENT_EDEFAULT == null ? content != null : !CONTENT_EDEFAULT.equals(content);
			case 1:
				return comment != COMMENT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (content: "); //$NON-NLS-1$
		result.append(content);
		result.append(", comment: "); //$NON-NLS-1$
		result.append(comment);
		result.append(')');
		return result.toString();
	}

} //TextImpl
