package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.impl.WireFormatImpl;
import com.ibm.etools.sca.tuscany.model.extensions.SendFormatType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Wire Format JMS Default Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.tuscany.model.extensions.impl.WireFormatJMSDefaultTypeImpl#getSendFormat <em>Send Format</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WireFormatJMSDefaultTypeImpl extends WireFormatImpl implements WireFormatJMSDefaultType {
	/**
	 * Bit flags recording which attributes have been explicitly set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected int flags = 0;

	/**
	 * The default value of the '{@link #getSendFormat() <em>Send Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSendFormat()
	 * @generated
	 * @ordered
	 */
	protected static final SendFormatType SEND_FORMAT_EDEFAULT = SendFormatType.BYTES;

	/**
	 * The cached value of the '{@link #getSendFormat() <em>Send Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSendFormat()
	 * @generated
	 * @ordered
	 */
	protected SendFormatType sendFormat = SEND_FORMAT_EDEFAULT;

	/**
	 * This is true if the Send Format attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int SEND_FORMAT_ESETFLAG = 1 << 0;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WireFormatJMSDefaultTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TuscanyPackage.Literals.WIRE_FORMAT_JMS_DEFAULT_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SendFormatType getSendFormat() {
		return sendFormat;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSendFormat(SendFormatType newSendFormat) {
		SendFormatType oldSendFormat = sendFormat;
		sendFormat = newSendFormat == null ? SEND_FORMAT_EDEFAULT : newSendFormat;
		boolean oldSendFormatESet = (flags & SEND_FORMAT_ESETFLAG) != 0;
		flags |= SEND_FORMAT_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSendFormat, sendFormat, !oldSendFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetSendFormat() {
		SendFormatType oldSendFormat = sendFormat;
		boolean oldSendFormatESet = (flags & SEND_FORMAT_ESETFLAG) != 0;
		sendFormat = SEND_FORMAT_EDEFAULT;
		flags &= ~SEND_FORMAT_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldSendFormat, SEND_FORMAT_EDEFAULT, oldSendFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetSendFormat() {
		return (flags & SEND_FORMAT_ESETFLAG) != 0;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getSendFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setSendFormat((SendFormatType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				unsetSendFormat();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return isSetSendFormat();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sendFormat: ");
		if ((flags & SEND_FORMAT_ESETFLAG) != 0) result.append(sendFormat); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //WireFormatJMSDefaultTypeImpl
