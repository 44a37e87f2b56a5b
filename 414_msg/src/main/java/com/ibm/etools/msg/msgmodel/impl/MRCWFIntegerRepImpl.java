/*
 * Extends an integer type descriptor with two features for how a null is encoded: an enumerated
 * kind, which tracks whether it was explicitly set, and a string value defaulting to "0".
 * Inherited features keep ids 0 to 11, and the two new ones take 12 and 13. Those ids are used
 * both in change notifications and in the switches of eGet, eSet, eUnset and eIsSet, which send
 * any other feature to the dynamic-feature fallbacks. The two base-id mapping methods translate 12
 * and 13 to and from the ids these features have in MRCWFBaseNumberRep, so reflective access
 * through that interface reaches the same fields.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.impl.IntegerTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MRCWFIntegerRepImpl extends IntegerTDImpl implements MRCWFIntegerRep {
	/**
	 * This value serves both for a fresh object and after unsetEncodingNull. It never decides the
	 * set state by itself, because eIsSet reads encodingNullESet instead of comparing with this
	 * constant.
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;


	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;


	/**
	 * Records an explicit set apart from the value, so storing the default still counts as set:
	 * setEncodingNull(NULL_LOGICAL_VALUE_LITERAL) leaves encodingNull unchanged yet makes
	 * isSetEncodingNull return true.
	 */
	protected boolean encodingNullESet = false;

	
	/**
	 * Feature 13 counts as set whenever encodingNullValue does not equal this string, so a null
	 * value also counts as set.
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0"; //$NON-NLS-1$


	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;




	protected MRCWFIntegerRepImpl() {
		super();
	}

	
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFIntegerRep();
	}

	
	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}


	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		// A null argument is replaced by the default, so the field is never null, but the call
		// still marks the feature as set.
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		// The final flag tells listeners that the set state changed, which is true only on the
		// first set after construction or after an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}


	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		// Listeners receive the default as the new value, and the flag reports whether the feature
		// was set before this call.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}


	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}


	public String getEncodingNullValue() {
		return encodingNullValue;
	}




	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldEncodingNullValue = encodingNullValue;
		// Unlike setEncodingNull, null is stored as given and no set flag is kept; eIsSet works
		// out the set state by comparing with "0".
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldEncodingNullValue, encodingNullValue));
	}

	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 1, 5, 6, 7, 8 and 10 box their int getters into Integer objects, because the
		// reflective API returns Object.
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
				return getSignCoding();
			case 12:
				return getEncodingNull();
			case 13:
				return getEncodingNullValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each cast assumes the value type of its feature: an int feature given null throws
		// NullPointerException in intValue, and a value of the wrong type throws
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth(((Integer)newValue).intValue());
				return;
			case 2:
				setAlignment((AlignType)newValue);
				return;
			case 3:
				setNickname((String)newValue);
				return;
			case 4:
				setBigEndian((Boolean)newValue);
				return;
			case 5:
				setBase(((Integer)newValue).intValue());
				return;
			case 6:
				setBaseWidth(((Integer)newValue).intValue());
				return;
			case 7:
				setBaseInAddr(((Integer)newValue).intValue());
				return;
			case 8:
				setBaseUnits(((Integer)newValue).intValue());
				return;
			case 9:
				setSigned((Boolean)newValue);
				return;
			case 10:
				setVirtualDecimalPoint(((Integer)newValue).intValue());
				return;
			case 11:
				setSignCoding((SignCodingValue)newValue);
				return;
			case 12:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 13:
				setEncodingNullValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature) {
		// Int features are reset by writing 0 and the others by writing their default, so each
		// then reports unset in eIsSet. Only case 12 goes through an unset method, which also
		// clears encodingNullESet.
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
				setSignCoding(SIGN_CODING_EDEFAULT);
				return;
			case 12:
				unsetEncodingNull();
				return;
			case 13:
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Apart from case 12, the set state is inferred by comparing the current value with its
		// default, so a value explicitly set back to its default reports as unset.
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
				return signCoding != SIGN_CODING_EDEFAULT;
			case 12:
				return isSetEncodingNull();
			case 13:
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return eDynamicIsSet(eFeature);
	}

	
	// Maps this class's encodingNull (12) and encodingNullValue (13) to their ids in MRCWFBaseNumberRep (0 and 1).
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// MRCWFSimpleTD and MRCWFNumberRep have no features mapped here, so any id gives -1 for
		// them; any other class is left to the superclass.
		if (baseClass == MRCWFSimpleTD.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (derivedFeatureID) {
				case 12: return 0;
				case 13: return 1;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	
	// Inverse of eBaseStructuralFeatureID.
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRCWFSimpleTD.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class) {
			switch (baseFeatureID) {
				case 0: return 12;
				case 1: return 13;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	
	public String toString() {
		// A proxy prints only the superclass form, without feature values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: "); //$NON-NLS-1$
		// Prints <unset> rather than the default value when encodingNull was never set or has been
		// unset.
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", encodingNullValue: "); //$NON-NLS-1$
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

}
