/*
 * EMF model object for a packed-decimal type descriptor that adds two attributes of its own: an
 * encoding-null kind, which tracks whether it was explicitly set, and an encoding-null value
 * string. The reflective eGet, eSet, eUnset and eIsSet methods dispatch on feature IDs 0 to 12.
 * IDs 0 to 10 go to inherited accessors and IDs 11 and 12 go to this class's attributes. The two
 * ID-mapping methods translate between this class's IDs and those of three mixed-in interfaces,
 * loading each interface class once into static caches. Setters send EMF notifications only when
 * eNotificationRequired reports listeners.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.impl.PackedDecimalTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MRCWFPackedDecimalRepImpl extends PackedDecimalTDImpl implements MRCWFPackedDecimalRep {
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
	protected boolean encodingNullESet = false;

	/**
	 * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
	 * @see #getEncodingNullValue()
	 */
	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	/**
	 * Every field starts at its default, and encodingNull starts out unset.
	 */
	protected MRCWFPackedDecimalRepImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Reflective feature lookups resolve against this metaclass, taken from the package
		// singleton.
		return MSGModelPackage.eINSTANCE.getMRCWFPackedDecimalRep();
	}

	public MREncodingNullKind getEncodingNull()
	{
		return encodingNull;
	}

	public void setEncodingNull(MREncodingNullKind newEncodingNull)
	{
		MREncodingNullKind oldEncodingNull = encodingNull;
		// A null argument is replaced by the default kind, so encodingNull is never null; for
		// example, setEncodingNull(null) stores NULL_LOGICAL_VALUE_LITERAL and still marks the
		// attribute set.
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		// The flag becomes true even when the new value equals the default, which is how eIsSet
		// can tell an explicit default from an untouched one.
		encodingNullESet = true;
		// The notification uses feature ID 11, and its last argument tells listeners whether the
		// attribute was unset before this call.
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					11,
					oldEncodingNull,
					encodingNull,
					!oldEncodingNullESet));
	}

	public void unsetEncodingNull()
	{
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldEncodingNullESet = encodingNullESet;
		// Restores the default and clears the flag; the notification carries the previous set
		// state so listeners can see the unset transition.
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.UNSET,
					11,
					oldEncodingNull,
					ENCODING_NULL_EDEFAULT,
					oldEncodingNullESet));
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
		// Unlike the null kind, null is stored as given here, and no set flag is kept; eIsSet
		// instead compares the value with "0".
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					12,
					oldEncodingNullValue,
					encodingNullValue));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Converts the feature into this class's ID space, where 0 to 10 are inherited attributes
		// and 11 and 12 are local ones.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getAddrUnit();
			case 1 :
				// Primitive int getters are boxed because eGet returns Object.
				return new Integer(getWidth());
			case 2 :
				return getAlignment();
			case 3 :
				return getNickname();
			case 4 :
				return getBigEndian();
			case 5 :
				return new Integer(getBase());
			case 6 :
				return new Integer(getBaseWidth());
			case 7 :
				return new Integer(getBaseInAddr());
			case 8 :
				return new Integer(getBaseUnits());
			case 9 :
				return getSigned();
			case 10 :
				return new Integer(getVirtualDecimalPoint());
			case 11 :
				return getEncodingNull();
			case 12 :
				return getEncodingNullValue();
		}
		// Any feature outside 0 to 12 falls through to dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1 :
				// The value is cast to Integer and unboxed, so a null or non-Integer value throws
				// NullPointerException or ClassCastException.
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
				setBase(((Integer)newValue).intValue());
				return;
			case 6 :
				setBaseWidth(((Integer)newValue).intValue());
				return;
			case 7 :
				setBaseInAddr(((Integer)newValue).intValue());
				return;
			case 8 :
				setBaseUnits(((Integer)newValue).intValue());
				return;
			case 9 :
				setSigned((Boolean)newValue);
				return;
			case 10 :
				setVirtualDecimalPoint(((Integer)newValue).intValue());
				return;
			case 11 :
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 12 :
				setEncodingNullValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				// Inherited features are "unset" by writing their default back (0 for int
				// features), so the result depends on the defaults matching the eIsSet checks
				// below.
				setAddrUnit(ADDR_UNIT_EDEFAULT);
				return;
			case 1 :
				setWidth(0);
				return;
			case 2 :
				setAlignment(ALIGNMENT_EDEFAULT);
				return;
			case 3 :
				setNickname(NICKNAME_EDEFAULT);
				return;
			case 4 :
				setBigEndian(BIG_ENDIAN_EDEFAULT);
				return;
			case 5 :
				setBase(0);
				return;
			case 6 :
				setBaseWidth(0);
				return;
			case 7 :
				setBaseInAddr(0);
				return;
			case 8 :
				setBaseUnits(0);
				return;
			case 9 :
				setSigned(SIGNED_EDEFAULT);
				return;
			case 10 :
				setVirtualDecimalPoint(0);
				return;
			case 11 :
				// Only the null kind has a real unset that clears its flag.
				unsetEncodingNull();
				return;
			case 12 :
				// The null value string has no flag, so resetting it to "0" makes eIsSet report
				// false again.
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				// Apart from feature 11, being set means differing from the default, so a feature
				// explicitly set to its default value reads as unset.
				return addrUnit != ADDR_UNIT_EDEFAULT;
			case 1 :
				return width != 0;
			case 2 :
				return alignment != ALIGNMENT_EDEFAULT;
			case 3 :
				// Null-safe comparison: when the default is null, any non-null value counts as
				// set.
				return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
			case 4 :
				return BIG_ENDIAN_EDEFAULT == null ? bigEndian != null : !BIG_ENDIAN_EDEFAULT.equals(bigEndian);
			case 5 :
				return base != 0;
			case 6 :
				return baseWidth != 0;
			case 7 :
				return baseInAddr != 0;
			case 8 :
				return baseUnits != 0;
			case 9 :
				return SIGNED_EDEFAULT == null ? signed != null : !SIGNED_EDEFAULT.equals(signed);
			case 10 :
				return virtualDecimalPoint != 0;
			case 11 :
				return isSetEncodingNull();
			case 12 :
				// With the default "0", a value of "0" gives false, while null or "5" gives true,
				// because "0".equals(null) is false.
				return ENCODING_NULL_VALUE_EDEFAULT == null
					? encodingNullValue != null
					: !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * These caches are shared by all instances and are filled lazily by the two ID-mapping
	 * methods.
	 */
	static private Class cachedSimpleTDClass = null;
	static private Class cachedBaseNumberRepClass = null;
	static private Class cachedNumberRepClass = null;

	/**
	 * Maps a feature ID of this class to the matching feature ID of the given mixed-in interface.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	{
		// The static field is read into a local once, and the class is loaded only while the cache
		// is still null.
		Class simpleTDClass = cachedSimpleTDClass;
		if (simpleTDClass == null)
		{
			try
			{
				simpleTDClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				// A missing interface class becomes a NoClassDefFoundError instead of a checked
				// exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedSimpleTDClass = simpleTDClass;
		}
		if (baseClass == simpleTDClass)
		{
			// MRCWFSimpleTD maps none of this class's features, so it reports -1 for every ID.
			return -1;
		}

		Class baseNumberRepClass = cachedBaseNumberRepClass;
		if (baseNumberRepClass == null)
		{
			try
			{
				baseNumberRepClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedBaseNumberRepClass = baseNumberRepClass;
		}
		if (baseClass == baseNumberRepClass)
		{
			// Only the two local attributes exist in MRCWFBaseNumberRep; for example, derived ID
			// 11 maps to 0, ID 12 maps to 1, and anything else maps to -1.
			switch (derivedFeatureID)
			{
				case 11 :
					return 0;
				case 12 :
					return 1;
				default :
					return -1;
			}
		}

		Class numberRepClass = cachedNumberRepClass;
		if (numberRepClass == null)
		{
			try
			{
				numberRepClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFNumberRep"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedNumberRepClass = numberRepClass;
		}
		if (baseClass == numberRepClass)
		{
			// MRCWFNumberRep likewise maps none of this class's features.
			return -1;
		}
		// Any other class is handled by the packed-decimal superclass, which covers features 0 to
		// 10.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps a feature ID of the given mixed-in interface to the matching feature ID of this class.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
	{
		Class simpleTDClass = cachedSimpleTDClass;
		if (simpleTDClass == null)
		{
			try
			{
				simpleTDClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedSimpleTDClass = simpleTDClass;
		}
		if (baseClass == simpleTDClass)
		{
			return -1;
		}

		Class baseNumberRepClass = cachedBaseNumberRepClass;
		if (baseNumberRepClass == null)
		{
			try
			{
				baseNumberRepClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedBaseNumberRepClass = baseNumberRepClass;
		}
		if (baseClass == baseNumberRepClass)
		{
			// This is the inverse of the table in eBaseStructuralFeatureID: base ID 0 becomes 11,
			// and 1 becomes 12.
			switch (baseFeatureID)
			{
				case 0 :
					return 11;
				case 1 :
					return 12;
				default :
					return -1;
			}
		}

		Class numberRepClass = cachedNumberRepClass;
		if (numberRepClass == null)
		{
			try
			{
				numberRepClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFNumberRep"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedNumberRepClass = numberRepClass;
		}
		if (baseClass == numberRepClass)
		{
			return -1;
		}
		// Unmatched classes defer to the superclass mapping, so both methods must stay consistent
		// with the ID switches above.
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the superclass text, without its attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encodingNull: "); //$NON-NLS-1$
		// An unset null kind prints "<unset>" rather than its default literal, which distinguishes
		// it from an explicit default.
		if (encodingNullESet)
			result.append(encodingNull);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", encodingNullValue: "); //$NON-NLS-1$
		// The value string is always printed, and StringBuffer appends "null" when it is null.
		result.append(encodingNullValue);
		result.append(')');
		return result.toString();
	}

} //MRCWFPackedDecimalRepImpl
