package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Integer TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.IntegerTDImpl#getSignCoding <em>Sign Coding</em>}</li>
 * </ul>
 * </p>
 */
public class IntegerTDImpl extends NumberTDImpl implements IntegerTD {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "Licensed Material - Property of Northwind Tools <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Tools 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tools."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getSignCoding() <em>Sign Coding</em>}' attribute.
	 * @see #getSignCoding()
	 */

	protected static final SignCodingValue SIGN_CODING_EDEFAULT = SignCodingValue.TWOS_COMPLEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getSignCoding() <em>Sign Coding</em>}' attribute.
	 * @see #getSignCoding()
	 */
	protected SignCodingValue signCoding = SIGN_CODING_EDEFAULT;

	/**
	 * This is true if the Sign Coding attribute has been set.
	 */
	protected boolean signCodingESet = false;

	/**
	 * Instances are created only through this constructor, and all state comes from field
	 * initializers: sign coding starts at the two's complement default and is marked unset.
	 */
	protected IntegerTDImpl() {
		super();
	}

	/**
	 * The model class returned here decides which features eDerivedStructuralFeatureID maps to the
	 * IDs 0-11 used in the switches below.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getIntegerTD();
	}

	/**
	 * Returns the value of the '<em><b>Sign Coding</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.typedescriptor.SignCodingValue}.
	 * @return the value of the '<em>Sign Coding</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.SignCodingValue
	 * @see #isSetSignCoding()
	 * @see #unsetSignCoding()
	 * @see #setSignCoding(SignCodingValue)
	 */
	public SignCodingValue getSignCoding() {
		return signCoding;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.IntegerTD#getSignCoding <em>Sign Coding</em>}' attribute.
	 * @param newSignCoding the new value of the '<em>Sign Coding</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.SignCodingValue
	 * @see #isSetSignCoding()
	 * @see #unsetSignCoding()
	 * @see #getSignCoding()
	 */
	public void setSignCoding(SignCodingValue newSignCoding) {
		// The old value is captured before assignment so the notification can carry both old and
		// new values.
		SignCodingValue oldSignCoding = signCoding;
		// A null argument does not clear the attribute. It stores the default, yet still marks the
		// attribute set, so isSetSignCoding returns true afterwards.
		signCoding = newSignCoding == null ? SIGN_CODING_EDEFAULT : newSignCoding;
		// The previous set state must be read before the flag is overwritten, because the
		// notification reports whether the set state changed.
		boolean oldSignCodingESet = signCodingESet;
		signCodingESet = true;
		// No notification object is built unless one is required. The feature ID 11 passed here
		// must match case 11 in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSignCoding, signCoding, !oldSignCodingESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.IntegerTD#getSignCoding <em>Sign Coding</em>}' attribute.
	 * @see #isSetSignCoding()
	 * @see #getSignCoding()
	 * @see #setSignCoding(SignCodingValue)
	 */
	public void unsetSignCoding() {
		// The old value and old set flag are both read before reset, so the notification reflects
		// the state before the call.
		SignCodingValue oldSignCoding = signCoding;
		boolean oldSignCodingESet = signCodingESet;
		signCoding = SIGN_CODING_EDEFAULT;
		signCodingESet = false;
		// The last argument is true only if the attribute was set before, so unsetting an already
		// unset attribute reports no set-state change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldSignCoding, SIGN_CODING_EDEFAULT, oldSignCodingESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.IntegerTD#getSignCoding <em>Sign Coding</em>}' attribute is set.
	 * @return whether the value of the '<em>Sign Coding</em>' attribute is set.
	 * @see #unsetSignCoding()
	 * @see #getSignCoding()
	 * @see #setSignCoding(SignCodingValue)
	 */
	public boolean isSetSignCoding() {
		// This reports the flag, not a comparison with the default: a value explicitly set to
		// TWOS_COMPLEMENT_LITERAL still counts as set.
		return signCodingESet;
	}

	/**
	 * Dispatches by derived feature ID (0-10 inherited, 11 sign coding) to the typed getters.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Integer features are boxed on the way out. IDs not listed here fall through to dynamic
		// lookup.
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Integer features expect a non-null Integer, because unboxing a null newValue throws
	 * NullPointerException. Other features are cast, so a wrongly typed value throws
	 * ClassCastException.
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
				// A null here is stored as the default but marked set, as in setSignCoding.
				setSignCoding((SignCodingValue)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case resets the value to its default and clears its set flag through the typed unset
	 * method, so notifications stay consistent with direct calls.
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
				unsetSignCoding();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set state comes from the per-feature flags, not from comparing the value with its default.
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
				return isSetSignCoding();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited form, so an unresolved object shows no attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (signCoding: "); //$NON-NLS-1$
		// An unset attribute prints "<unset>" even though the field holds the default, which keeps
		// "unset" distinguishable from "set to the default".
		if (signCodingESet) result.append(signCoding); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //IntegerTDImpl
