/*
 * An EMF model object that adds two attributes to a packed-decimal type descriptor, both
 * describing how a null is encoded: a null-kind enumeration and a string null value. The accessors
 * store values in fields and, when listeners are attached, fire notifications under feature IDs 11
 * and 12. The reflective eGet, eSet, eUnset and eIsSet methods route those same IDs to the
 * accessors and pass any other ID to the superclass. The null kind keeps a set flag separate from
 * its value, while the null-value string counts as set only when it differs from its default.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.PackedDecimalTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFPackedDecimalRepImpl#getEncodingNull <em>Encoding Null</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFPackedDecimalRepImpl#getEncodingNullValue <em>Encoding Null Value</em>}
 * </li>
 * </ul>
 * </p>
 */
public class MRCWFPackedDecimalRepImpl extends PackedDecimalTDImpl implements MRCWFPackedDecimalRep {
    /**
     * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * 
     * @see #getEncodingNull()
     */
    protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

    /**
     * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * 
     * @see #getEncodingNull()
     */
    protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

    /**
     * This is true if the Encoding Null attribute has been set.
     */
    protected boolean encodingNullESet;

    /**
     * The default value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     * 
     * @see #getEncodingNullValue()
     */
    protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0"; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     * 
     * @see #getEncodingNullValue()
     */
    protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

    /**
     * Protected, so instances are created only by subclasses or by code in this package.
     */
    protected MRCWFPackedDecimalRepImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Reflective metadata reports this object's class as the packed-decimal representation,
        // which is how generic EMF code finds features 11 and 12.
        return MSGModelPackage.Literals.MRCWF_PACKED_DECIMAL_REP;
    }

    public MREncodingNullKind getEncodingNull() {
        return encodingNull;
    }

    public void setEncodingNull(MREncodingNullKind newEncodingNull) {
        MREncodingNullKind oldEncodingNull = encodingNull;
        // A null argument is replaced by the default, so the field is never null. The set flag
        // still becomes true, so after setEncodingNull(null) isSetEncodingNull returns true even
        // though the value equals the default.
        encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        encodingNullESet = true;
        // The last argument is true only when the attribute was unset before this call, which lets
        // listeners tell a first set apart from a change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldEncodingNull, encodingNull, !oldEncodingNullESet));
    }

    public void unsetEncodingNull() {
        MREncodingNullKind oldEncodingNull = encodingNull;
        boolean oldEncodingNullESet = encodingNullESet;
        // Unsetting restores the default and clears the flag. The notification carries whether the
        // attribute had been set before.
        encodingNull = ENCODING_NULL_EDEFAULT;
        encodingNullESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 11,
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
        // Unlike the null kind, this attribute stores null as given and keeps no set flag.
        encodingNullValue = newEncodingNullValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12,
                    oldEncodingNullValue, encodingNullValue));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 11:
            return getEncodingNull();
        case 12:
            return getEncodingNullValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 11:
            setEncodingNull((MREncodingNullKind) newValue);
            return;
        case 12:
            setEncodingNullValue((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 11:
            unsetEncodingNull();
            return;
        case 12:
            // Unsetting the null value just writes the default "0" through the setter, so
            // listeners receive a SET notification, not an UNSET.
            setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 11:
            return isSetEncodingNull();
        case 12:
            // The default is non-null, so this reduces to comparing with "0". For example, a value
            // of "0" reports unset, while null or "5" reports set.
            return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT
                    .equals(encodingNullValue);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
        // MRCWFSimpleTD and MRCWFNumberRep contribute no features here, so every ID asked about
        // them maps to -1.
        if (baseClass == MRCWFSimpleTD.class) {
            switch (derivedFeatureID) {
            default:
                return -1;
            }
        }
        // Local IDs 11 and 12 are features 0 and 1 of MRCWFBaseNumberRep. The method below
        // performs the inverse mapping and must be kept in step with this one.
        if (baseClass == MRCWFBaseNumberRep.class) {
            switch (derivedFeatureID) {
            case 11:
                return 0;
            case 12:
                return 1;
            default:
                return -1;
            }
        }
        if (baseClass == MRCWFNumberRep.class) {
            switch (derivedFeatureID) {
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if (baseClass == MRCWFSimpleTD.class) {
            switch (baseFeatureID) {
            default:
                return -1;
            }
        }
        if (baseClass == MRCWFBaseNumberRep.class) {
            switch (baseFeatureID) {
            case 0:
                return 11;
            case 1:
                return 12;
            default:
                return -1;
            }
        }
        if (baseClass == MRCWFNumberRep.class) {
            switch (baseFeatureID) {
            default:
                return -1;
            }
        }
        // Any base class not listed here is handled by the superclass mapping.
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form and skips the attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (encodingNull: "); //$NON-NLS-1$
        // When the flag is clear this prints "<unset>" rather than the default kind, even though
        // the field holds that default.
        if (encodingNullESet)
            result.append(encodingNull);
        else
            result.append("<unset>"); //$NON-NLS-1$
        result.append(", encodingNullValue: "); //$NON-NLS-1$
        result.append(encodingNullValue);
        result.append(')');
        return result.toString();
    }

} // MRCWFPackedDecimalRepImpl
