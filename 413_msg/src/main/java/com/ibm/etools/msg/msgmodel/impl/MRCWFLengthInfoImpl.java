package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRCWF Length Info</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFLengthInfoImpl#getLengthUnits <em>Length Units</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFLengthInfoImpl#getLengthReference_deprecated <em>Length Reference deprecated</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class MRCWFLengthInfoImpl extends EObjectImpl implements MRCWFLengthInfo {
	/**
	 * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	/**
	 * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFLengthInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_LENGTH_INFO;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRLengthUnitsKind getLengthUnits() {
		return lengthUnits;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLengthUnits, lengthUnits));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLengthReference_deprecated() {
		return lengthReference_deprecated;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLengthReference_deprecated(String newLengthReference_deprecated) {
		String oldLengthReference_deprecated = lengthReference_deprecated;
		lengthReference_deprecated = newLengthReference_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLengthReference_deprecated, lengthReference_deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLengthUnits();
			case 1:
				return getLengthReference_deprecated();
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
			case 0:
				setLengthUnits((MRLengthUnitsKind)newValue);
				return;
			case 1:
				setLengthReference_deprecated((String)newValue);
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
			case 0:
				setLengthUnits(LENGTH_UNITS_EDEFAULT);
				return;
			case 1:
				setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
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
			case 0:
				return lengthUnits != LENGTH_UNITS_EDEFAULT;
			case 1:
				return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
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
		result.append(" (lengthUnits: ");
		result.append(lengthUnits);
		result.append(", lengthReference_deprecated: ");
		result.append(lengthReference_deprecated);
		result.append(')');
		return result.toString();
	}

} //MRCWFLengthInfoImpl
