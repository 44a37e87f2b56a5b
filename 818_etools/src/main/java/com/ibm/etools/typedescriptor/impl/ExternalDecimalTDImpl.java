/*
 * Holds the two enumeration attributes of an external-decimal type descriptor, the sign format and
 * the external decimal sign, on top of the numeric attributes it inherits. It exposes all thirteen
 * attributes through EMF's reflective feature switch. Each of its own attributes keeps a value
 * plus a separate set flag, so an explicitly set value equal to the default can be told apart from
 * one never set. Setters and unsetters change the value and the flag together, then send an EMF
 * notification when a listener needs one. eGet, eSet, eUnset and eIsSet route feature IDs to those
 * typed methods, and toString uses the flags to show unset attributes.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ExternalDecimalTDImpl extends NumberTDImpl
    implements ExternalDecimalTD {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getSignFormat() <em>Sign Format</em>}' attribute.
	 * @see #getSignFormat()
	 */
	protected static final SignFormatValue SIGN_FORMAT_EDEFAULT = SignFormatValue.LEADING_LITERAL;

	/**
	 * The cached value of the '{@link #getSignFormat() <em>Sign Format</em>}' attribute.
	 * @see #getSignFormat()
	 */
	protected SignFormatValue signFormat = SIGN_FORMAT_EDEFAULT;

	/**
	 * This is true if the Sign Format attribute has been set.
	 */
	protected boolean signFormatESet = false;

	/**
	 * The default value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
	 * @see #getExternalDecimalSign()
	 */
	protected static final ExternalDecimalSignValue EXTERNAL_DECIMAL_SIGN_EDEFAULT = ExternalDecimalSignValue.EBCDIC_LITERAL;

	/**
	 * The cached value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
	 * @see #getExternalDecimalSign()
	 */
	protected ExternalDecimalSignValue externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;

	/**
	 * This is true if the External Decimal Sign attribute has been set.
	 */
	protected boolean externalDecimalSignESet = false;

	/**
	 * Protected, so only code in this package or a subclass can create instances; both attributes
	 * start at their defaults with their set flags false.
	 */
	protected ExternalDecimalTDImpl() {
		super();
	}

	/**
	 * Names this object's model class through the package singleton, which ties the feature IDs
	 * used below to this type.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getExternalDecimalTD();
	}

	public SignFormatValue getSignFormat() {
		return signFormat;
	}

	/**
	 * A null argument stores the default rather than null, yet still marks the attribute set:
	 * setSignFormat(null) leaves LEADING_LITERAL and makes isSetSignFormat() true.
	 */
	public void setSignFormat(SignFormatValue newSignFormat) {
		SignFormatValue oldSignFormat = signFormat;
		signFormat = newSignFormat == null ? SIGN_FORMAT_EDEFAULT : newSignFormat;
		// The old flag is read before it is overwritten so the notification can report whether
		// this call took the attribute from unset to set.
		boolean oldSignFormatESet = signFormatESet;
		signFormatESet = true;
		// The last notification argument is true only when the attribute was unset before this
		// call, so listeners can tell a first set from a plain change of value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSignFormat, signFormat, !oldSignFormatESet));
	}

	/**
	 * After this call getSignFormat() returns the same LEADING_LITERAL as a fresh object; only
	 * isSetSignFormat() and toString show the difference.
	 */
	public void unsetSignFormat() {
		SignFormatValue oldSignFormat = signFormat;
		boolean oldSignFormatESet = signFormatESet;
		signFormat = SIGN_FORMAT_EDEFAULT;
		signFormatESet = false;
		// Here the flag argument is the old set state: true if this call actually unset something,
		// false if the attribute was already unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldSignFormat, SIGN_FORMAT_EDEFAULT, oldSignFormatESet));
	}

	public boolean isSetSignFormat() {
		return signFormatESet;
	}

	public ExternalDecimalSignValue getExternalDecimalSign() {
		return externalDecimalSign;
	}

	/**
	 * Same pattern as setSignFormat: null falls back to EBCDIC_LITERAL but still marks the
	 * attribute set, and the notification uses feature ID 12.
	 */
	public void setExternalDecimalSign(ExternalDecimalSignValue newExternalDecimalSign) {
		ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
		externalDecimalSign = newExternalDecimalSign == null ? EXTERNAL_DECIMAL_SIGN_EDEFAULT : newExternalDecimalSign;
		boolean oldExternalDecimalSignESet = externalDecimalSignESet;
		externalDecimalSignESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldExternalDecimalSign, externalDecimalSign, !oldExternalDecimalSignESet));
	}

	/**
	 * Restores EBCDIC_LITERAL and clears the flag; the notification reports whether the attribute
	 * had been set before.
	 */
	public void unsetExternalDecimalSign() {
		ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
		boolean oldExternalDecimalSignESet = externalDecimalSignESet;
		externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;
		externalDecimalSignESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldExternalDecimalSign, EXTERNAL_DECIMAL_SIGN_EDEFAULT, oldExternalDecimalSignESet));
	}

	public boolean isSetExternalDecimalSign() {
		return externalDecimalSignESet;
	}

	// Feature IDs 0-4 come from BaseTDType, 5-10 from NumberTD, 11-12 are this class's own.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Int-valued features are boxed as Integer; any ID outside 0 to 12 falls through to
		// dynamic lookup, which is the only place resolve is used.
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must match the feature's type: for the int-valued IDs 1, 5, 6, 7, 8 and 10, a null
	 * or non-Integer value throws before any setter runs.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
				setSignFormat((SignFormatValue)newValue);
				return;
			case 12:
				setExternalDecimalSign((ExternalDecimalSignValue)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case restores that feature's default and clears its set flag through the typed
	 * unsetter, so listeners get an UNSET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAddrUnit();
				return;
			case 1:
				unsetWidth();
				return;
			case 2:
				unsetAlignment();
				return;
			case 3:
				unsetNickname();
				return;
			case 4:
				unsetBigEndian();
				return;
			case 5:
				unsetBase();
				return;
			case 6:
				unsetBaseWidth();
				return;
			case 7:
				unsetBaseInAddr();
				return;
			case 8:
				unsetBaseUnits();
				return;
			case 9:
				unsetSigned();
				return;
			case 10:
				unsetVirtualDecimalPoint();
				return;
			case 11:
				unsetSignFormat();
				return;
			case 12:
				unsetExternalDecimalSign();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports the set flags, not whether a value differs from its default, so an explicit set to
	 * the default still answers true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAddrUnit();
			case 1:
				return isSetWidth();
			case 2:
				return isSetAlignment();
			case 3:
				return isSetNickname();
			case 4:
				return isSetBigEndian();
			case 5:
				return isSetBase();
			case 6:
				return isSetBaseWidth();
			case 7:
				return isSetBaseInAddr();
			case 8:
				return isSetBaseUnits();
			case 9:
				return isSetSigned();
			case 10:
				return isSetVirtualDecimalPoint();
			case 11:
				return isSetSignFormat();
			case 12:
				return isSetExternalDecimalSign();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited text. Otherwise unset attributes print as <unset> even
	 * though their getters return defaults, so a fresh object ends with (signFormat: <unset>,
	 * externalDecimalSign: <unset>).
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (signFormat: ");
		if (signFormatESet) result.append(signFormat); else result.append("<unset>");
		result.append(", externalDecimalSign: ");
		if (externalDecimalSignESet) result.append(externalDecimalSign); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ExternalDecimalTDImpl
