package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.impl.FloatTDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The implementation of a representation of a C/C++ language floating point type.
 * 
 */
public class MRCWFFloatRepImpl extends FloatTDImpl implements MRCWFFloatRep {

    /**
     * The default value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * @see #getEncodingNull()
     * @generated
     * @ordered
     */
    protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;
    /**
     * The cached value of the '{@link #getEncodingNull() <em>Encoding Null</em>}' attribute.
     * @see #getEncodingNull()
     * @generated
     * @ordered
     */
    protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;
    /**
     * This is true if the Encoding Null attribute has been set.
     * @generated
     * @ordered
     */
    protected boolean encodingNullESet = false;
    /**
     * The default value of the '{@link #getEncodingNullValue() <em>Encoding
     * Null Value</em>}' attribute.
     * @see #getEncodingNullValue()
     * @generated
     * @ordered
     */
    protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0";
    /**
     * The cached value of the '{@link #getEncodingNullValue() <em>Encoding Null Value</em>}' attribute.
     * @see #getEncodingNullValue()
     * @generated
     * @ordered
     */
    protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected MRCWFFloatRepImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRCWFFloatRep();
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
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEncodingNull, encodingNull, !oldEncodingNullESet));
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
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldEncodingNullESet));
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
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEncodingNullValue, encodingNullValue));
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
				return getFloatType();
			case 6:
				return getEncodingNull();
			case 7:
				return getEncodingNullValue();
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
				setFloatType((FloatValue)newValue);
				return;
			case 6:
				setEncodingNull((MREncodingNullKind)newValue);
				return;
			case 7:
				setEncodingNullValue((String)newValue);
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
				setFloatType(FLOAT_TYPE_EDEFAULT);
				return;
			case 6:
				unsetEncodingNull();
				return;
			case 7:
				setEncodingNullValue(ENCODING_NULL_VALUE_EDEFAULT);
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
				return floatType != FLOAT_TYPE_EDEFAULT;
			case 6:
				return isSetEncodingNull();
			case 7:
				return ENCODING_NULL_VALUE_EDEFAULT == null ? encodingNullValue != null : !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
		}
		return eDynamicIsSet(eFeature);
	}

    static Class simpleTDClass;
    static Class baseNumberRepClass;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		Class superClass;
		if(simpleTDClass == null)
			{
				try 
				{
					superClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
				} catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				simpleTDClass = superClass;
			}
		else
			superClass = simpleTDClass;
		if(baseClass == superClass)
			return -1;
	
		if(baseNumberRepClass == null)
			{
				try 
				{
					superClass= Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep");
				} catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				baseNumberRepClass = superClass;
			}
		else
			superClass = baseNumberRepClass;
		if(baseClass == superClass)
			{		
					switch (derivedFeatureID) {
						case 6: return 0;
						case 7: return 1;
						default: return -1;
					}
			}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		Class superClass;
		if(simpleTDClass == null)
			{
				try 
				{
					superClass = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD");
				} catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				simpleTDClass = superClass;
			}
		else
			superClass = simpleTDClass;
		if(baseClass == superClass)
			return -1;
	
		if(baseNumberRepClass == null)
			{
				try 
				{
					superClass= Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep");
				} catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				baseNumberRepClass = superClass;
			}
		else
			superClass = baseNumberRepClass;
		if(baseClass == superClass)
			{		
					switch (baseFeatureID) {
						case 0: return 6;
						case 1: return 7;
						default: return -1;
					}
			}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (encodingNull: ");
        if (encodingNullESet) result.append(encodingNull);
        else result.append("<unset>");
        result.append(", encodingNullValue: ");
        result.append(encodingNullValue);
        result.append(')');
        return result.toString();
    }

} //MRCWFFloatRepImpl
