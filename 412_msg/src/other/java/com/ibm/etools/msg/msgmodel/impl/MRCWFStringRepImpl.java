package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.impl.StringTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRCWF String Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getLengthUnits <em>Length Units</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getLengthReference_deprecated <em>Length Reference deprecated</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFStringRepImpl#getMrLengthEncoding <em>Mr Length Encoding</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRCWFStringRepImpl extends StringTDImpl implements MRCWFStringRep  {
	/**
	 * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	/**
	 * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_PAD_FILL_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean encodingNullESet;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/**
	 * This is true if the Encoding Null Value attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean encodingNullValueESet;

	/**
	 * The default value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
	 * @see #getMrLengthEncoding()
	 * @generated
	 * @ordered
	 */
	protected static final LengthEncodingValue MR_LENGTH_ENCODING_EDEFAULT = LengthEncodingValue.FIXED_LENGTH_LITERAL;

	/**
	 * The cached value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
	 * @see #getMrLengthEncoding()
	 * @generated
	 * @ordered
	 */
	protected LengthEncodingValue mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;

	/**
	 * This is true if the Mr Length Encoding attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean mrLengthEncodingESet;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFStringRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_STRING_REP;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldLengthUnits, lengthUnits));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLengthReference_deprecated, lengthReference_deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldEncodingNullValue, encodingNullValue, !oldEncodingNullValueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetEncodingNullValue() {
		String oldEncodingNullValue = encodingNullValue;
		boolean oldEncodingNullValueESet = encodingNullValueESet;
		encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
		encodingNullValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT, oldEncodingNullValueESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetEncodingNullValue() {
		return encodingNullValueESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LengthEncodingValue getMrLengthEncoding() {
		return mrLengthEncoding;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMrLengthEncoding(LengthEncodingValue newMrLengthEncoding) {
		LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
		mrLengthEncoding = newMrLengthEncoding == null ? MR_LENGTH_ENCODING_EDEFAULT : newMrLengthEncoding;
		boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
		mrLengthEncodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMrLengthEncoding, mrLengthEncoding, !oldMrLengthEncodingESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetMrLengthEncoding() {
		LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
		boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
		mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;
		mrLengthEncodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldMrLengthEncoding, MR_LENGTH_ENCODING_EDEFAULT, oldMrLengthEncodingESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetMrLengthEncoding() {
		return mrLengthEncodingESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getLengthUnits();
			case 14:
				return getLengthReference_deprecated();
			case 15:
				return getEncodingNull();
			case 16:
				return getEncodingNullValue();
			case 17:
				return getMrLengthEncoding();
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
			case 13:
				setLengthUnits((MRLengthUnitsKind)newValue);
				return;
			case 14:
				setLengthReference_deprecated((String)newValue);
				return;
			case 15:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 16:
				setEncodingNullValue((String)newValue);
				return;
			case 17:
				setMrLengthEncoding((LengthEncodingValue)newValue);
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
			case 13:
				setLengthUnits(LENGTH_UNITS_EDEFAULT);
				return;
			case 14:
				setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
				return;
			case 15:
				unsetEncodingNull();
				return;
			case 16:
				unsetEncodingNullValue();
				return;
			case 17:
				unsetMrLengthEncoding();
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
			case 13:
				return lengthUnits != LENGTH_UNITS_EDEFAULT;
			case 14:
				return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
			case 15:
				return isSetEncodingNull();
			case 16:
				return isSetEncodingNullValue();
			case 17:
				return isSetMrLengthEncoding();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRCWFLengthInfo.class) {
			switch (derivedFeatureID) {
				case 13: return 0;
				case 14: return 1;
				default: return -1;
			}
		}
		if (baseClass == MRCWFSimpleTD.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRCWFLengthInfo.class) {
			switch (baseFeatureID) {
				case 0: return 13;
				case 1: return 14;
				default: return -1;
			}
		}
		if (baseClass == MRCWFSimpleTD.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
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
		result.append(", encodingNull: ");
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		if (encodingNullValueESet) result.append(encodingNullValue); else result.append("<unset>");
		result.append(", mrLengthEncoding: ");
		if (mrLengthEncodingESet) result.append(mrLengthEncoding); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
