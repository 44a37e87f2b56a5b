package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.impl.ExternalDecimalTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>MRCWF External Decimal Rep</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getEncodingNull
 * <em>Encoding Null</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getEncodingNullValue
 * <em>Encoding Null Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getLengthUnits
 * <em>Length Units</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getPaddingCharacter
 * <em>Padding Character</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFExternalDecimalRepImpl#getStringJustification
 * <em>String Justification</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRCWFExternalDecimalRepImpl extends ExternalDecimalTDImpl implements MRCWFExternalDecimalRep {
	/** The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	/** The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncodingNull()
	 * @generated
	 * @ordered
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/** This is true if the Encoding Null attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered */
	protected boolean encodingNullESet = false;

	/** The default value of the '{@link #getEncodingNullValue() <em>Encoding Null
	 * Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	/** The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null
	 * Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncodingNullValue()
	 * @generated
	 * @ordered
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/** The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	/** The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated
	 * @ordered
	 */
	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPaddingCharacter()
	 * @generated
	 * @ordered
	 */
	protected static final String PADDING_CHARACTER_EDEFAULT = "48";

	/**
	 * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPaddingCharacter()
	 * @generated
	 * @ordered
	 */
	protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

	/**
	 * This is true if the Padding Character attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean paddingCharacterESet = false;

	/**
	 * The default value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getStringJustification()
	 * @generated
	 * @ordered
	 */
	protected static final StringJustificationKind STRING_JUSTIFICATION_EDEFAULT = StringJustificationKind.RIGHT_JUSTIFY_LITERAL;

	/**
	 * The cached value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getStringJustification()
	 * @generated
	 * @ordered
	 */
	protected StringJustificationKind stringJustification = STRING_JUSTIFICATION_EDEFAULT;

	/**
	 * This is true if the String Justification attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean stringJustificationESet = false;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFExternalDecimalRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFExternalDecimalRep();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldEncodingNull, encodingNull,
					!oldEncodingNullESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					14, oldEncodingNull,
					ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldEncodingNullValue,
					encodingNullValue));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MRLengthUnitsKind getLengthUnits() {
		return lengthUnits;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, oldLengthUnits, lengthUnits));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getPaddingCharacter() {
		return paddingCharacter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setPaddingCharacter(String newPaddingCharacter) {
		String oldPaddingCharacter = paddingCharacter;
		paddingCharacter = newPaddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacterESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldPaddingCharacter,
					paddingCharacter, !oldPaddingCharacterESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetPaddingCharacter() {
		String oldPaddingCharacter = paddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacter = PADDING_CHARACTER_EDEFAULT;
		paddingCharacterESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					17, oldPaddingCharacter,
					PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetPaddingCharacter() {
		return paddingCharacterESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public StringJustificationKind getStringJustification() {
		return stringJustification;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setStringJustification(StringJustificationKind newStringJustification) {
		StringJustificationKind oldStringJustification = stringJustification;
		stringJustification = newStringJustification == null ? STRING_JUSTIFICATION_EDEFAULT : newStringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustificationESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldStringJustification,
					stringJustification, !oldStringJustificationESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetStringJustification() {
		StringJustificationKind oldStringJustification = stringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustification = STRING_JUSTIFICATION_EDEFAULT;
		stringJustificationESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					18, oldStringJustification,
					STRING_JUSTIFICATION_EDEFAULT, oldStringJustificationESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetStringJustification() {
		return stringJustificationESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAddrUnit();
			case 1:
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
			case 5:
				return new Integer(getBase());
			case 6:
				return new Integer(getBaseWidth());
			case 7:
				return new Integer(getBaseInAddr());
			case 8:
				return new Integer(getBaseUnits());
			case 9:
				return getSigned();
			case 10:
				return new Integer(getVirtualDecimalPoint());
			case 11:
				return getSignFormat();
			case 12:
				return getExternalDecimalSign();
			case 13:
				return getHostCodepage();
			case 14:
				return getEncodingNull();
			case 15:
				return getEncodingNullValue();
			case 16:
				return getLengthUnits();
			case 17:
				return getPaddingCharacter();
			case 18:
				return getStringJustification();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue) newValue);
				return;
			case 1:
				setWidth(((Integer) newValue).intValue());
				return;
			case 2:
				setAlignment((AlignType) newValue);
				return;
			case 3:
				setNickname((String) newValue);
				return;
			case 4:
				setBigEndian((Boolean) newValue);
				return;
			case 5:
				setBase(((Integer) newValue).intValue());
				return;
			case 6:
				setBaseWidth(((Integer) newValue).intValue());
				return;
			case 7:
				setBaseInAddr(((Integer) newValue).intValue());
				return;
			case 8:
				setBaseUnits(((Integer) newValue).intValue());
				return;
			case 9:
				setSigned((Boolean) newValue);
				return;
			case 10:
				setVirtualDecimalPoint(((Integer) newValue).intValue());
				return;
			case 11:
				setSignFormat((SignFormatValue) newValue);
				return;
			case 12:
				setExternalDecimalSign((ExternalDecimalSignValue) newValue);
				return;
			case 13:
				setHostCodepage((String) newValue);
				return;
			case 14:
				setEncodingNull((MREncodingNullKind) newValue);
				return;
			case 15:
				setEncodingNullValue((String) newValue);
				return;
			case 16:
				setLengthUnits((MRLengthUnitsKind) newValue);
				return;
			case 17:
				setPaddingCharacter((String) newValue);
				return;
			case 18:
				setStringJustification((StringJustificationKind) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit(ADDR_UNIT_EDEFAULT);
				return;
			case 1:
				setWidth(0);
				return;
			case 2:
				setAlignment(ALIGNMENT_EDEFAULT);
				return;
			case 3:
				setNickname(NICKNAME_EDEFAULT);
				return;
			case 4:
				setBigEndian(BIG_ENDIAN_EDEFAULT);
				return;
			case 5:
				setBase(0);
				return;
			case 6:
				setBaseWidth(0);
				return;
			case 7:
				setBaseInAddr(0);
				return;
			case 8:
				setBaseUnits(0);
				return;
			case 9:
				setSigned(SIGNED_EDEFAULT);
				return;
			case 10:
				setVirtualDecimalPoint(0);
				return;
			case 11:
				setSignFormat(SIGN_FORMAT_EDEFAULT);
				return;
			case 12:
				setExternalDecimalSign(EXTERNAL_DECIMAL_SIGN_EDEFAULT);
				return;
			case 13:
				setHostCodepage(HOST_CODEPAGE_EDEFAULT);
				return;
			case 14:
				unsetEncodingNull();
				return;
			case 15:
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
			case 16:
				setLengthUnits(LENGTH_UNITS_EDEFAULT);
				return;
			case 17:
				unsetPaddingCharacter();
				return;
			case 18:
				unsetStringJustification();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return addrUnit != ADDR_UNIT_EDEFAULT;
			case 1:
				return width != 0;
			case 2:
				return alignment != ALIGNMENT_EDEFAULT;
			case 3:
				return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
			case 4:
				return BIG_ENDIAN_EDEFAULT == null ? bigEndian != null : !BIG_ENDIAN_EDEFAULT.equals(bigEndian);
			case 5:
				return base != 0;
			case 6:
				return baseWidth != 0;
			case 7:
				return baseInAddr != 0;
			case 8:
				return baseUnits != 0;
			case 9:
				return SIGNED_EDEFAULT == null ? signed != null : !SIGNED_EDEFAULT.equals(signed);
			case 10:
				return virtualDecimalPoint != 0;
			case 11:
				return signFormat != SIGN_FORMAT_EDEFAULT;
			case 12:
				return externalDecimalSign != EXTERNAL_DECIMAL_SIGN_EDEFAULT;
			case 13:
				return HOST_CODEPAGE_EDEFAULT == null ? hostCodepage != null : !HOST_CODEPAGE_EDEFAULT
						.equals(hostCodepage);
			case 14:
				return isSetEncodingNull();
			case 15:
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT
						.equals(encodingNullValue);
			case 16:
				return lengthUnits != LENGTH_UNITS_EDEFAULT;
			case 17:
				return isSetPaddingCharacter();
			case 18:
				return isSetStringJustification();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	static Class cachedSimpleTDClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	static Class cachedBaseNumberRepClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	static Class cachedNumberRepClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		Class baseFeatureClass;

		baseFeatureClass = cachedSimpleTDClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedSimpleTDClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			return -1;
		}
		baseFeatureClass = cachedBaseNumberRepClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedBaseNumberRepClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			switch (derivedFeatureID) {
				case 14:
					return 0;
				case 15:
					return 1;
				default:
					return -1;
			}
		}
		baseFeatureClass = cachedNumberRepClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFNumberRep");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedNumberRepClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			return -1;
		}

		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		Class baseFeatureClass;

		baseFeatureClass = cachedSimpleTDClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedSimpleTDClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			return -1;
		}
		baseFeatureClass = cachedBaseNumberRepClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedBaseNumberRepClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			switch (baseFeatureID) {
				case 0:
					return 14;
				case 1:
					return 15;
				default:
					return -1;
			}
		}
		baseFeatureClass = cachedNumberRepClass;
		if (baseFeatureClass == null) {
			try {
				baseFeatureClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFNumberRep");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			cachedNumberRepClass = baseFeatureClass;
		}
		if (baseClass == baseFeatureClass) {
			return -1;
		}

		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		if (encodingNullESet)
			result.append(encodingNull);
		else
			result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(", lengthUnits: ");
		result.append(lengthUnits);
		result.append(", paddingCharacter: ");
		if (paddingCharacterESet)
			result.append(paddingCharacter);
		else
			result.append("<unset>");
		result.append(", stringJustification: ");
		if (stringJustificationESet)
			result.append(stringJustification);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}


	// hostCodepage (feature 13, a string, default null): its eGet/eSet/eUnset/eIsSet cases are
	// in this class; the field and accessors were missing.
	protected static final String HOST_CODEPAGE_EDEFAULT = null;

	protected String hostCodepage = HOST_CODEPAGE_EDEFAULT;

	public String getHostCodepage() {
		return hostCodepage;
	}

	public void setHostCodepage(String newHostCodepage) {
		String oldHostCodepage = hostCodepage;
		hostCodepage = newHostCodepage;
		if (eNotificationRequired())
			eNotify(new org.eclipse.emf.ecore.impl.ENotificationImpl(this, org.eclipse.emf.common.notify.Notification.SET, 13, oldHostCodepage, hostCodepage));
	}
}
