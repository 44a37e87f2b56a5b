/*
 * Adds two null-encoding attributes to IntegerTDImpl as an EMF object: encodingNull, an enum with
 * its own set flag, and encodingNullValue, a string whose default is "0". Setters notify with
 * feature IDs 12 and 13, the same IDs the reflective eGet, eSet, eUnset and eIsSet switches use,
 * and other IDs go to IntegerTDImpl. Two mapping methods translate 12 and 13 to positions 0 and 1
 * of MRCWFBaseNumberRep, so reflective access through that interface reaches these fields.
 */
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

public class MRCWFIntegerRepImpl extends IntegerTDImpl implements MRCWFIntegerRep
 {
	/**
	 * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
	 * @see #getEncodingNull()
	 */
	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * This is true if the Encoding Null attribute has been set.
	 */
	protected boolean encodingNullESet;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	protected MRCWFIntegerRepImpl()
	 {
		super();
	}

	@Override
	protected EClass eStaticClass()
	 {
		return MSGModelPackage.Literals.MRCWF_INTEGER_REP;
	}

	public MREncodingNullKind getEncodingNull()
	 {
		return encodingNull;
	}

	public void setEncodingNull(MREncodingNullKind newEncodingNull)
	 {
		MREncodingNullKind oldEncodingNull = encodingNull;
		// null becomes NULL_LOGICAL_VALUE_LITERAL, yet the flag is still raised, so
		// isSetEncodingNull turns true.
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		encodingNullESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEncodingNull, encodingNull, !oldEncodingNullESet));
	}

	public void unsetEncodingNull()
	 {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		// Restores the default and clears the flag; the notification reports a state change only
		// if the feature had been set.
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
	}

	public boolean isSetEncodingNull()
	 {
		return encodingNullESet;
	}

	public String getEncodingNullValue()
	 {
		return encodingNullValue;
	}

	public void setEncodingNullValue(String newEncodingNullValue)
	 {
		String oldEncodingNullValue = encodingNullValue;
		// There is no set flag: storing "0" makes eIsSet report the feature as unset, while null
		// is stored as given and counts as set.
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldEncodingNullValue, encodingNullValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	 {
		switch (featureID)
		 {
			case 12:
				return getEncodingNull();
			case 13:
				return getEncodingNullValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	 {
		switch (featureID)
		 {
			case 12:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 13:
				setEncodingNullValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	 {
		switch (featureID)
		 {
			case 12:
				unsetEncodingNull();
				return;
			case 13:
				// Reset by storing the default "0", which sends a SET notification rather than
				// UNSET.
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	 {
		switch (featureID)
		 {
			case 12:
				return isSetEncodingNull();
			case 13:
				// The default is non-null, so this compares with "0" using equals: "0" counts as
				// unset, and null or any other string counts as set.
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	 {
		// None of this class's features map to MRCWFSimpleTD or MRCWFNumberRep, so every ID gives
		// -1 for them. For MRCWFBaseNumberRep, 12 and 13 become 0 and 1; for example, derived 13
		// returns 1.
		if (baseClass == MRCWFSimpleTD.class)
		 {
			switch (derivedFeatureID)
			 {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class)
		 {
			switch (derivedFeatureID)
			 {
				case 12: return 0;
				case 13: return 1;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class)
		 {
			switch (derivedFeatureID)
			 {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
	 {
		// Reverses eBaseStructuralFeatureID: base 0 and 1 of MRCWFBaseNumberRep map back to 12 and
		// 13, so the two tables must change together.
		if (baseClass == MRCWFSimpleTD.class)
		 {
			switch (baseFeatureID)
			 {
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseNumberRep.class)
		 {
			switch (baseFeatureID)
			 {
				case 0: return 12;
				case 1: return 13;
				default: return -1;
			}
		}
		if (baseClass == MRCWFNumberRep.class)
		 {
			switch (baseFeatureID)
			 {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString()
	 {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: ");
		// encodingNull prints <unset> while its flag is false; encodingNullValue is always printed
		// as stored.
		if (encodingNullESet) result.append(encodingNull); else result.append("<unset>");
		result.append(", encodingNullValue: ");
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

} //MRCWFIntegerRepImpl
