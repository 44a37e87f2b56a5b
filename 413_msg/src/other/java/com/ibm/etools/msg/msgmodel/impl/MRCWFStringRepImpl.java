/*
 * Holds five extra string-representation settings on top of the inherited string type descriptor.
 * It exposes them through typed getters and setters and through EMF's reflective eGet, eSet,
 * eUnset and eIsSet, which send feature IDs 13 to 17 to those accessors and pass any other ID to
 * the superclass. Each setter keeps the old value, stores the new one and, when listeners need it,
 * sends a SET notification with the same feature ID. Three settings (encodingNull,
 * encodingNullValue, mrLengthEncoding) each pair their value with a flag that records an explicit
 * set, so they can be unset and can report isSet apart from the value. The other two count as set
 * only when they differ from their default, and IDs 13 and 14 are also translated to and from IDs
 * 0 and 1 of MRCWFLengthInfo.
 */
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
 * An implementation of the model object '<em><b>MRCWF String Rep</b></em>'.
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
 */
public class MRCWFStringRepImpl extends StringTDImpl implements MRCWFStringRep {

    /**
     * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     * 
     * @see #getLengthUnits()
     */
    protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

    /**
     * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     * 
     * @see #getLengthUnits()
     */
    protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

    /**
     * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}'
     * attribute.
     * 
     * @see #getLengthReference_deprecated()
     */
    protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}'
     * attribute.
     * 
     * @see #getLengthReference_deprecated()
     */
    protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

    /**
     * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * 
     * @see #getEncodingNull()
     */
    protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_PAD_FILL_LITERAL;

    /**
     * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * 
     * @see #getEncodingNull()
     */
    protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

    /**
     * This is true if the Encoding Null attribute has been set.
     */
    protected boolean encodingNullESet = false;

    /**
     * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     * 
     * @see #getEncodingNullValue()
     */
    protected static final String ENCODING_NULL_VALUE_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     * 
     * @see #getEncodingNullValue()
     */
    protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

    /**
     * This is true if the Encoding Null Value attribute has been set.
     */
    protected boolean encodingNullValueESet = false;

    /**
     * The default value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
     * 
     * @see #getMrLengthEncoding()
     */
    protected static final LengthEncodingValue MR_LENGTH_ENCODING_EDEFAULT = LengthEncodingValue.FIXED_LENGTH_LITERAL;

    /**
     * The cached value of the '{@link #getMrLengthEncoding() <em>Mr Length Encoding</em>}' attribute.
     * 
     * @see #getMrLengthEncoding()
     */
    protected LengthEncodingValue mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;

    /**
     * This is true if the Mr Length Encoding attribute has been set.
     */
    protected boolean mrLengthEncodingESet = false;

    /**
     * Protected, so only subclasses and same-package code can construct an instance; every field
     * starts at its EDEFAULT value and every set flag starts false.
     */
    protected MRCWFStringRepImpl() {
        super();
    }

    /**
     * Tells EMF which metaclass instances belong to; the reflective methods below assume that this
     * metaclass numbers these five settings 13 to 17.
     */
    @Override
    protected EClass eStaticClass() {
        return MSGModelPackage.Literals.MRCWF_STRING_REP;
    }

    public MRLengthUnitsKind getLengthUnits() {
        return lengthUnits;
    }

    public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
        MRLengthUnitsKind oldLengthUnits = lengthUnits;
        // A null argument is replaced with LENGTH_UNITS_EDEFAULT, so lengthUnits is never null;
        // setLengthUnits(null) after another kind was set sends a SET notification whose new value
        // is the default.
        lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
        // The old value is captured before the assignment so listeners see the transition; the
        // notification object is only built when eNotificationRequired reports that someone may
        // receive it.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13,
                    oldLengthUnits, lengthUnits));
    }

    public String getLengthReference_deprecated() {
        return lengthReference_deprecated;
    }

    public void setLengthReference_deprecated(String newLengthReference_deprecated) {
        String oldLengthReference_deprecated = lengthReference_deprecated;
        // Stored exactly as given, null included; because the default is null, a null here makes
        // eIsSet report false, and there is no separate set flag.
        lengthReference_deprecated = newLengthReference_deprecated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    14, oldLengthReference_deprecated,
                    lengthReference_deprecated));
    }

    public MREncodingNullKind getEncodingNull() {
        return encodingNull;
    }

    public void setEncodingNull(MREncodingNullKind newEncodingNull) {
        MREncodingNullKind oldEncodingNull = encodingNull;
        // Null is coerced to ENCODING_NULL_EDEFAULT, yet the flag below still becomes true, so
        // setEncodingNull(null) leaves isSetEncodingNull true with the default value, unlike
        // unsetEncodingNull.
        encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        encodingNullESet = true;
        // The final argument tells listeners whether the set state changed: it is true only on the
        // first set after construction or after an unset, and false on later sets.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15,
                    oldEncodingNull, encodingNull, !oldEncodingNullESet));
    }

    /**
     * Restores the default and clears the flag; the UNSET notification carries the previous flag,
     * so a second unset in a row reports old value default, new value default and a flag of false.
     */
    public void unsetEncodingNull() {
        MREncodingNullKind oldEncodingNull = encodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        encodingNull = ENCODING_NULL_EDEFAULT;
        encodingNullESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 15,
                    oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
    }

    public boolean isSetEncodingNull() {
        return encodingNullESet;
    }

    public String getEncodingNullValue() {
        return encodingNullValue;
    }

    public void setEncodingNullValue(String newEncodingNullValue) {
        String oldEncodingNullValue = encodingNullValue;
        // Unlike the enum setters, a null argument is stored as null rather than replaced with the
        // default, while the set flag still becomes true.
        encodingNullValue = newEncodingNullValue;
        boolean oldEncodingNullValueESet = encodingNullValueESet;
        encodingNullValueESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16,
                    oldEncodingNullValue, encodingNullValue, !oldEncodingNullValueESet));
    }

    /**
     * Resets to ENCODING_NULL_VALUE_EDEFAULT rather than to null and clears the flag, so after
     * this call the getter never returns null.
     */
    public void unsetEncodingNullValue() {
        String oldEncodingNullValue = encodingNullValue;
        boolean oldEncodingNullValueESet = encodingNullValueESet;
        encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;
        encodingNullValueESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 16,
                    oldEncodingNullValue, ENCODING_NULL_VALUE_EDEFAULT, oldEncodingNullValueESet));
    }

    public boolean isSetEncodingNullValue() {
        return encodingNullValueESet;
    }

    public LengthEncodingValue getMrLengthEncoding() {
        return mrLengthEncoding;
    }

    public void setMrLengthEncoding(LengthEncodingValue newMrLengthEncoding) {
        LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
        // Same pattern as setEncodingNull: null becomes MR_LENGTH_ENCODING_EDEFAULT
        // (FIXED_LENGTH_LITERAL) but still marks the attribute as explicitly set.
        mrLengthEncoding = newMrLengthEncoding == null ? MR_LENGTH_ENCODING_EDEFAULT : newMrLengthEncoding;
        boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
        mrLengthEncodingESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17,
                    oldMrLengthEncoding, mrLengthEncoding, !oldMrLengthEncodingESet));
    }

    /**
     * Puts back FIXED_LENGTH_LITERAL and clears the flag; listeners get an UNSET notification
     * carrying whether a value had been set.
     */
    public void unsetMrLengthEncoding() {
        LengthEncodingValue oldMrLengthEncoding = mrLengthEncoding;
        boolean oldMrLengthEncodingESet = mrLengthEncodingESet;
        mrLengthEncoding = MR_LENGTH_ENCODING_EDEFAULT;
        mrLengthEncodingESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 17,
                    oldMrLengthEncoding, MR_LENGTH_ENCODING_EDEFAULT, oldMrLengthEncodingESet));
    }

    public boolean isSetMrLengthEncoding() {
        return mrLengthEncodingESet;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Reflective read: IDs 13 to 17 go to the typed getters, and resolve and coreType only
        // matter for IDs handed to the superclass.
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

    @Override
    public void eSet(int featureID, Object newValue) {
        // newValue is cast to the attribute's type, so a value of the wrong type throws
        // ClassCastException before any field changes.
        switch (featureID) {
        case 13:
            setLengthUnits((MRLengthUnitsKind) newValue);
            return;
        case 14:
            setLengthReference_deprecated((String) newValue);
            return;
        case 15:
            setEncodingNull((MREncodingNullKind) newValue);
            return;
        case 16:
            setEncodingNullValue((String) newValue);
            return;
        case 17:
            setMrLengthEncoding((LengthEncodingValue) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // IDs 13 and 14 have no set flag, so unsetting writes the default through the setter and
        // fires a SET notification; IDs 15 to 17 use their unset methods, which clear the flag and
        // fire UNSET.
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

    @Override
    public boolean eIsSet(int featureID) {
        // For 13 and 14, set means the value differs from the default; for 15 to 17 only the flag
        // decides, so an explicitly set default value still counts as set.
        switch (featureID) {
        case 13:
            // Reference comparison against the default literal: after setLengthUnits(null) the
            // field holds that same literal, so this returns false.
            return lengthUnits != LENGTH_UNITS_EDEFAULT;
        case 14:
            // With a null default only the first branch runs, which reduces to
            // lengthReference_deprecated != null.
            return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null
                    : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
        case 15:
            return isSetEncodingNull();
        case 16:
            return isSetEncodingNullValue();
        case 17:
            return isSetMrLengthEncoding();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature ID to the matching ID within a supertype: for MRCWFLengthInfo,
        // 13 becomes 0 and 14 becomes 1, and any other ID gives -1, meaning the feature is not
        // part of that type.
        if (baseClass == MRCWFLengthInfo.class) {
            switch (derivedFeatureID) {
            case 13:
                return 0;
            case 14:
                return 1;
            default:
                return -1;
            }
        }
        // No feature of this class maps into MRCWFSimpleTD, so every ID returns -1 here instead of
        // reaching the superclass.
        if (baseClass == MRCWFSimpleTD.class) {
            switch (derivedFeatureID) {
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Inverse of eBaseStructuralFeatureID: MRCWFLengthInfo IDs 0 and 1 map back to 13 and 14,
        // and anything else gives -1.
        if (baseClass == MRCWFLengthInfo.class) {
            switch (baseFeatureID) {
            case 0:
                return 13;
            case 1:
                return 14;
            default:
                return -1;
            }
        }
        // As above, MRCWFSimpleTD contributes no IDs, so every lookup answers -1.
        if (baseClass == MRCWFSimpleTD.class) {
            switch (baseFeatureID) {
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // A proxy's fields have not been loaded, so only the inherited description is returned.
        if (eIsProxy())
            return super.toString();

        // Appends each setting after the inherited text, for example " (lengthUnits: ...,
        // encodingNull: <unset>, ...)" on a fresh object.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (lengthUnits: ");
        result.append(lengthUnits);
        result.append(", lengthReference_deprecated: ");
        result.append(lengthReference_deprecated);
        result.append(", encodingNull: ");
        // The three flagged settings print <unset> while their flag is false, even though the
        // field then holds its default; after an explicit set the value itself is printed.
        if (encodingNullESet)
            result.append(encodingNull);
        else
            result.append("<unset>");
        result.append(", encodingNullValue: ");
        if (encodingNullValueESet)
            result.append(encodingNullValue);
        else
            result.append("<unset>");
        result.append(", mrLengthEncoding: ");
        if (mrLengthEncodingESet)
            result.append(mrLengthEncoding);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //MRCWFStringRepImpl
