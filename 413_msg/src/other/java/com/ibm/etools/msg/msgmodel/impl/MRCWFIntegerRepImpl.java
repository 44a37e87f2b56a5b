package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.IntegerTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRCWF Integer Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFIntegerRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFIntegerRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MRCWFIntegerRepImpl extends IntegerTDImpl implements MRCWFIntegerRep {
	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean encodingNullESet = false;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFIntegerRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_INTEGER_REP;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEncodingNull, encodingNull, !oldEncodingNullESet));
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
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldEncodingNullValue, encodingNullValue));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 12:
				return getEncodingNull();
			case 13:
				return getEncodingNullValue();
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
			case 12:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 13:
				setEncodingNullValue((String)newValue);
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
			case 12:
				unsetEncodingNull();
				return;
			case 13:
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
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
			case 12:
				return isSetEncodingNull();
			case 13:
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (derivedFeatureID) {
				case 12: return 0;
				case 13: return 1;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			return -1;
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			return -1;
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (baseFeatureID) {
				case 0: return 12;
				case 1: return 13;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			return -1;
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
		result.append(" (encodingNull: ");
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

} //MRCWFIntegerRepImpl
