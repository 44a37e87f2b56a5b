package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.impl.BinaryTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF implementation of MRCWFBinaryRep. It extends BinaryTDImpl, whose feature IDs are 0 to 4, and
 * adds the two MRCWFLengthInfo attributes as IDs 5 and 6.
 */
public class MRCWFBinaryRepImpl extends BinaryTDImpl implements MRCWFBinaryRep {
    /**
     * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     * @see #getLengthUnits()
     */
    protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

    /**
     * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
     * @see #getLengthUnits()
     */
    protected MRLengthUnitsKind lengthUnits = MRCWFBinaryRepImpl.LENGTH_UNITS_EDEFAULT;

    /**
     * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
     * @see #getLengthReference_deprecated()
     */
    protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
     * @see #getLengthReference_deprecated()
     */
    protected String lengthReference_deprecated = MRCWFBinaryRepImpl.LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

    protected MRCWFBinaryRepImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRCWFBinaryRep();
    }

    /**
     * Returns the value of the '<em><b>Length Units</b></em>' attribute.
     * The default value is {@link com.ibm.etools.msg.msgmodel.MRLengthUnitsKind#BYTES_LITERAL}.
     * @return the value of the '<em>Length Units</em>' attribute.
     * @see com.ibm.etools.msg.msgmodel.MRLengthUnitsKind
     * @see #setLengthUnits(MRLengthUnitsKind)
     */
    public MRLengthUnitsKind getLengthUnits() {
        return lengthUnits;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRCWFBinaryRep#getLengthUnits <em>Length Units</em>}' attribute.
     * A null value restores the default.
     * @param newLengthUnits the new value of the '<em>Length Units</em>' attribute.
     * @see com.ibm.etools.msg.msgmodel.MRLengthUnitsKind
     * @see #getLengthUnits()
     */
    public void setLengthUnits(MRLengthUnitsKind newLengthUnits) {
        MRLengthUnitsKind oldLengthUnits = lengthUnits;
        // A null argument restores BYTES_LITERAL, so lengthUnits is never null. eIsSet can
        // therefore compare it to the default by identity.
        lengthUnits = newLengthUnits == null ? MRCWFBinaryRepImpl.LENGTH_UNITS_EDEFAULT : newLengthUnits;
        // The notification carries the old value and the stored value, not the raw argument. So a
        // null passed in is reported as BYTES_LITERAL. Feature ID 5 must match the case numbers
        // used in eGet.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLengthUnits, lengthUnits));
    }

    /**
     * Returns the value of the deprecated '<em><b>Length Reference</b></em>' attribute.
     * @return the value of the '<em>Length Reference deprecated</em>' attribute.
     * @see #setLengthReference_deprecated(String)
     */
    public String getLengthReference_deprecated() {
        return lengthReference_deprecated;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRCWFBinaryRep#getLengthReference_deprecated <em>Length Reference deprecated</em>}' attribute.
     * @param newLengthReference_deprecated the new value of the '<em>Length Reference deprecated</em>' attribute.
     * @see #getLengthReference_deprecated()
     */
    public void setLengthReference_deprecated(String newLengthReference_deprecated) {
        String oldLengthReference_deprecated = lengthReference_deprecated;
        // Unlike lengthUnits, null is stored as it is here; null is also this attribute's default.
        lengthReference_deprecated = newLengthReference_deprecated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLengthReference_deprecated, lengthReference_deprecated));
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eGet(EStructuralFeature, boolean)
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // addrUnit
                return getAddrUnit();
            case 1 : // width
                // width is a primitive int, so it is boxed for the Object-typed reflective API.
                // eSet unboxes it again and throws NullPointerException if given null.
                return new Integer(getWidth());
            case 2 : // alignment
                return getAlignment();
            case 3 : // nickname
                return getNickname();
            case 4 : // bigEndian
                return getBigEndian();
            case 5 : // lengthUnits
                return getLengthUnits();
            case 6 : // lengthReference_deprecated
                return getLengthReference_deprecated();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // addrUnit
                setAddrUnit((AddrUnitValue) newValue);
                return;
            case 1 : // width
                setWidth(((Integer) newValue).intValue());
                return;
            case 2 : // alignment
                setAlignment((AlignType) newValue);
                return;
            case 3 : // nickname
                setNickname((String) newValue);
                return;
            case 4 : // bigEndian
                setBigEndian((Boolean) newValue);
                return;
            case 5 : // lengthUnits
                setLengthUnits((MRLengthUnitsKind) newValue);
                return;
            case 6 : // lengthReference_deprecated
                setLengthReference_deprecated((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eUnset(EStructuralFeature)
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // addrUnit
                setAddrUnit(ADDR_UNIT_EDEFAULT);
                return;
            case 1 : // width
                // Unsetting width writes 0 directly. This matches the "width != 0" check in
                // eIsSet.
                setWidth(0);
                return;
            case 2 : // alignment
                setAlignment(ALIGNMENT_EDEFAULT);
                return;
            case 3 : // nickname
                setNickname(NICKNAME_EDEFAULT);
                return;
            case 4 : // bigEndian
                setBigEndian(BIG_ENDIAN_EDEFAULT);
                return;
            case 5 : // lengthUnits
                setLengthUnits(LENGTH_UNITS_EDEFAULT);
                return;
            case 6 : // lengthReference_deprecated
                setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // addrUnit
                // Identity comparison is enough here, on the basis that the enumerated values are
                // singletons.
                return addrUnit != ADDR_UNIT_EDEFAULT;
            case 1 : // width
                return width != 0;
            case 2 : // alignment
                return alignment != ALIGNMENT_EDEFAULT;
            case 3 : // nickname
                return NICKNAME_EDEFAULT == null ? nickname != null : !NICKNAME_EDEFAULT.equals(nickname);
            case 4 : // bigEndian
                return BIG_ENDIAN_EDEFAULT == null ? bigEndian != null : !BIG_ENDIAN_EDEFAULT.equals(bigEndian);
            case 5 : // lengthUnits
                // Because the setter replaces null with the default, this is false both after
                // eUnset and after setting null.
                return lengthUnits != LENGTH_UNITS_EDEFAULT;
            case 6 : // lengthReference_deprecated
                return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Maps this class's feature IDs 5 and 6 to the MRCWFLengthInfo feature IDs 0 and 1.
     * @see org.eclipse.emf.ecore.InternalEObject#eBaseStructuralFeatureID(int, Class)
     */
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
        // The Class object is looked up once and cached in a static field. A race between threads
        // only repeats the lookup, because Class.forName returns the same Class each time.
        Class theMRCWFLengthInfo = MRCWFBinaryRepImpl.lengthInfoClass;
        if (theMRCWFLengthInfo == null)
            try {
                MRCWFBinaryRepImpl.lengthInfoClass = theMRCWFLengthInfo = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo");
            } catch (ClassNotFoundException ex) {
                // The checked exception is rethrown as an Error, because this method's signature
                // cannot declare ClassNotFoundException.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        if (baseClass == theMRCWFLengthInfo) {
            switch (derivedFeatureID) {
                case 5 :
                    return 0;
                case 6 :
                    return 1;
                default :
                    return -1;
            }
        }
        Class theMRCWFSimpleTD = MRCWFBinaryRepImpl.simpleTDClass;
        if (theMRCWFSimpleTD == null)
            try {
                MRCWFBinaryRepImpl.simpleTDClass = theMRCWFSimpleTD = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        // MRCWFSimpleTD contributes no features, so no ID maps into it.
        if (baseClass == theMRCWFSimpleTD)
            return -1;
        // Every other interface falls through to BinaryTDImpl, which owns IDs 0 to 4.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Maps the MRCWFLengthInfo feature IDs 0 and 1 to this class's feature IDs 5 and 6.
     * @see org.eclipse.emf.ecore.InternalEObject#eDerivedStructuralFeatureID(int, Class)
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        Class theMRCWFLengthInfo = MRCWFBinaryRepImpl.lengthInfoClass;
        if (theMRCWFLengthInfo == null)
            try {
                MRCWFBinaryRepImpl.lengthInfoClass = theMRCWFLengthInfo = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        if (baseClass == theMRCWFLengthInfo) {
            switch (baseFeatureID) {
                case 0 :
                    return 5;
                case 1 :
                    return 6;
                default :
                    return -1;
            }
        }
        Class theMRCWFSimpleTD = MRCWFBinaryRepImpl.simpleTDClass;
        if (theMRCWFSimpleTD == null)
            try {
                MRCWFBinaryRepImpl.simpleTDClass = theMRCWFSimpleTD = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        if (baseClass == theMRCWFSimpleTD)
            return -1;
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A proxy shows only its URI form, because its attribute values have not been loaded.
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (lengthUnits: ");
        result.append(lengthUnits);
        result.append(", lengthReference_deprecated: ");
        result.append(lengthReference_deprecated);
        result.append(')');
        return result.toString();
    }

    // lazily loaded interface classes used by the feature ID mappings
    static Class lengthInfoClass;

    static Class simpleTDClass;
}
