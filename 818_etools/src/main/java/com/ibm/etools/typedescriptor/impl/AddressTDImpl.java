/*
 * Holds an address type descriptor's own values (permission, bit-mode pad, absolute flag and a
 * reference to another base type descriptor) beside the fields inherited from BaseTDTypeImpl. Each
 * of the three attributes pairs its value with an ESet flag, so "explicitly set" stays distinct
 * from "holds the default". Setters and unsetters update both and emit EMF notifications only when
 * listeners need them. The reflective eGet, eSet, eUnset and eIsSet route feature IDs 0–4 to
 * inherited accessors and 5–8 to this class's, passing anything else to the dynamic handlers.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class AddressTDImpl extends BaseTDTypeImpl implements AddressTD
{
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final String PERMISSION_EDEFAULT = null;

	protected String permission = PERMISSION_EDEFAULT;

	/**
	 * True once setPermission has run since creation or the last unset, even if the value passed
	 * was null.
	 */
	protected boolean permissionESet = false;

	/**
	 * Serves both as the initial value and as the substitute when setBitModePad receives null.
	 */
	protected static final AddressMode BIT_MODE_PAD_EDEFAULT = AddressMode.MODE16_LITERAL;

	protected AddressMode bitModePad = BIT_MODE_PAD_EDEFAULT;

	protected boolean bitModePadESet = false;

	/**
	 * Boxed Boolean, so the flag can be null, which is also its default.
	 */
	protected static final Boolean ABSOLUTE_EDEFAULT = null;

	protected Boolean absolute = ABSOLUTE_EDEFAULT;

	protected boolean absoluteESet = false;

	/**
	 * May hold an unresolved proxy until getReferenceType resolves it; it has no ESet flag, so
	 * "set" means non-null.
	 */
	protected BaseTDType referenceType = null;

	protected AddressTDImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return TypeDescriptorPackage.eINSTANCE.getAddressTD();
	}

	public String getPermission()
	{
		return permission;
	}

	public void setPermission(String newPermission)
	{
		String oldPermission = permission;
		permission = newPermission;
		// The old flag is captured first because the notification's last argument reports a change
		// in set state: true on the first set after creation or unset, false when an already-set
		// value is replaced.
		boolean oldPermissionESet = permissionESet;
		permissionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPermission, permission, !oldPermissionESet));
	}

	public void unsetPermission()
	{
		String oldPermission = permission;
		boolean oldPermissionESet = permissionESet;
		permission = PERMISSION_EDEFAULT;
		permissionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldPermission, PERMISSION_EDEFAULT, oldPermissionESet));
	}

	public boolean isSetPermission()
	{
		return permissionESet;
	}

	public AddressMode getBitModePad()
	{
		return bitModePad;
	}

	public void setBitModePad(AddressMode newBitModePad)
	{
		AddressMode oldBitModePad = bitModePad;
		// A null argument stores MODE16_LITERAL, yet the flag below still becomes true, so
		// isSetBitModePad reports true after setBitModePad(null).
		bitModePad = newBitModePad == null ? BIT_MODE_PAD_EDEFAULT : newBitModePad;
		boolean oldBitModePadESet = bitModePadESet;
		bitModePadESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBitModePad, bitModePad, !oldBitModePadESet));
	}

	public void unsetBitModePad()
	{
		AddressMode oldBitModePad = bitModePad;
		boolean oldBitModePadESet = bitModePadESet;
		bitModePad = BIT_MODE_PAD_EDEFAULT;
		bitModePadESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldBitModePad, BIT_MODE_PAD_EDEFAULT, oldBitModePadESet));
	}

	public boolean isSetBitModePad()
	{
		return bitModePadESet;
	}

	public Boolean getAbsolute()
	{
		return absolute;
	}

	public void setAbsolute(Boolean newAbsolute)
	{
		Boolean oldAbsolute = absolute;
		absolute = newAbsolute;
		boolean oldAbsoluteESet = absoluteESet;
		absoluteESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAbsolute, absolute, !oldAbsoluteESet));
	}

	public void unsetAbsolute()
	{
		Boolean oldAbsolute = absolute;
		boolean oldAbsoluteESet = absoluteESet;
		absolute = ABSOLUTE_EDEFAULT;
		absoluteESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldAbsolute, ABSOLUTE_EDEFAULT, oldAbsoluteESet));
	}

	public boolean isSetAbsolute()
	{
		return absoluteESet;
	}

	public BaseTDType getReferenceType()
	{
		// Only a proxy is resolved, against this object's resource context; if resolution gives
		// back a different object the field is replaced and a RESOLVE notification sent, otherwise
		// the proxy stays.
		if (referenceType != null && referenceType.eIsProxy())
		{
			BaseTDType oldReferenceType = referenceType;
			referenceType = (BaseTDType)EcoreUtil.resolve(referenceType, this);
			if (referenceType != oldReferenceType)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldReferenceType, referenceType));
			}
		}
		return referenceType;
	}

	/**
	 * Returns the raw field, possibly a proxy; eGet uses this when resolve is false.
	 */
	public BaseTDType basicGetReferenceType()
	{
		return referenceType;
	}

	/**
	 * No ESet tracking here, so setting null is the same as unsetting.
	 */
	public void setReferenceType(BaseTDType newReferenceType)
	{
		BaseTDType oldReferenceType = referenceType;
		referenceType = newReferenceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReferenceType, referenceType));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The feature is mapped to this class's numbering: 0–4 are inherited from BaseTDTypeImpl,
		// 5–8 are local, and any other ID goes to the dynamic store.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getAddrUnit();
			case 1 :
				// Width is an int and is boxed because eGet returns Object.
				return new Integer(getWidth());
			case 2 :
				return getAlignment();
			case 3 :
				return getNickname();
			case 4 :
				return getBigEndian();
			case 5 :
				return getPermission();
			case 6 :
				return getBitModePad();
			case 7 :
				return getAbsolute();
			case 8 :
				if (resolve)
					return getReferenceType();
				return basicGetReferenceType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1 :
				// newValue must be a non-null Integer here, since it is unboxed directly.
				setWidth(((Integer)newValue).intValue());
				return;
			case 2 :
				setAlignment((AlignType)newValue);
				return;
			case 3 :
				setNickname((String)newValue);
				return;
			case 4 :
				setBigEndian((Boolean)newValue);
				return;
			case 5 :
				setPermission((String)newValue);
				return;
			case 6 :
				setBitModePad((AddressMode)newValue);
				return;
			case 7 :
				setAbsolute((Boolean)newValue);
				return;
			case 8 :
				setReferenceType((BaseTDType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				unsetAddrUnit();
				return;
			case 1 :
				unsetWidth();
				return;
			case 2 :
				unsetAlignment();
				return;
			case 3 :
				unsetNickname();
				return;
			case 4 :
				unsetBigEndian();
				return;
			case 5 :
				unsetPermission();
				return;
			case 6 :
				unsetBitModePad();
				return;
			case 7 :
				unsetAbsolute();
				return;
			case 8 :
				// The reference has no unset method, so unsetting stores null.
				setReferenceType((BaseTDType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return isSetAddrUnit();
			case 1 :
				return isSetWidth();
			case 2 :
				return isSetAlignment();
			case 3 :
				return isSetNickname();
			case 4 :
				return isSetBigEndian();
			case 5 :
				return isSetPermission();
			case 6 :
				return isSetBitModePad();
			case 7 :
				return isSetAbsolute();
			case 8 :
				// Set means non-null; the check reads the field and does not resolve a proxy.
				return referenceType != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the inherited description, without the local attributes.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (permission: ");
		// Unset attributes print "<unset>" instead of their default; after only
		// setAbsolute(Boolean.TRUE) the tail reads " (permission: <unset>, bitModePad: <unset>,
		// absolute: true)". The reference is not printed.
		if (permissionESet)
			result.append(permission);
		else
			result.append("<unset>");
		result.append(", bitModePad: ");
		if (bitModePadESet)
			result.append(bitModePad);
		else
			result.append("<unset>");
		result.append(", absolute: ");
		if (absoluteESet)
			result.append(absolute);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //AddressTDImpl
