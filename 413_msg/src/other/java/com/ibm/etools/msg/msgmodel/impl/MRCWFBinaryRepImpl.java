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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRCWF Binary Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFBinaryRepImpl#getLengthUnits <em>Length Units</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFBinaryRepImpl#getLengthReference_deprecated <em>Length Reference deprecated</em>}</li>
 * </ul>
 * </p>
 */
public class MRCWFBinaryRepImpl extends BinaryTDImpl implements MRCWFBinaryRep 
{
	/**
	 * The default value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated NOT
	 * @ordered
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	/**
	 * The cached value of the '{@link #getLengthUnits() <em>Length Units</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthUnits()
	 * @generated NOT
	 * @ordered
	 */
	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLengthReference_deprecated() <em>Length Reference deprecated</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLengthReference_deprecated()
	 * @generated
	 * @ordered
	 */
	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFBinaryRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFBinaryRep();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated not
	 */
  public MRLengthUnitsKind getLengthUnits() {
    return lengthUnits;
  }

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated NOT
	 */
  public void setLengthUnits(MRLengthUnitsKind newLengthUnits) 
{
		MRLengthUnitsKind oldLengthUnits = lengthUnits;
		lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
  if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLengthUnits, lengthUnits));
  }

/**
 * <!-- begin-user-doc --><!-- end-user-doc -->
 * @generated
 */
public String getLengthReference_deprecated() {
	return lengthReference_deprecated;
}

/**
 * <!-- begin-user-doc --><!-- end-user-doc -->
 * @generated
 */
public void setLengthReference_deprecated(String newLengthReference_deprecated) {
	String oldLengthReference_deprecated = lengthReference_deprecated;
	lengthReference_deprecated = newLengthReference_deprecated;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLengthReference_deprecated, lengthReference_deprecated));
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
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
			return getLengthUnits();
		case 6:
			return getLengthReference_deprecated();
	}
	return eDynamicGet(eFeature, resolve);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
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
			setLengthUnits((MRLengthUnitsKind)newValue);
			return;
		case 6:
			setLengthReference_deprecated((String)newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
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
			setLengthUnits(LENGTH_UNITS_EDEFAULT);
			return;
		case 6:
			setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
			return;
	}
	eDynamicUnset(eFeature);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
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
			return lengthUnits != LENGTH_UNITS_EDEFAULT;
		case 6:
			return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
	}
	return eDynamicIsSet(eFeature);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
static Class mrcwfLengthInfoClass;
/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
static Class mrcwfSimpleTDClass;

public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
  if (baseClass == (mrcwfLengthInfoClass!=null ? mrcwfLengthInfoClass : (mrcwfLengthInfoClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo")))) {
    switch (derivedFeatureID) {
      case 5: return 0;
      case 6: return 1;
      default: return -1;
    }
  }
  if (baseClass == (mrcwfSimpleTDClass!=null ? mrcwfSimpleTDClass : (mrcwfSimpleTDClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD")))) {
    switch (derivedFeatureID) {
      default: return -1;
    }
  }
  return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
  if (baseClass == (mrcwfLengthInfoClass!=null ? mrcwfLengthInfoClass : (mrcwfLengthInfoClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo")))) {
    switch (baseFeatureID) {
      case 0: return 5;
      case 1: return 6;
      default: return -1;
    }
  }
  if (baseClass == (mrcwfSimpleTDClass!=null ? mrcwfSimpleTDClass : (mrcwfSimpleTDClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD")))) {
    switch (baseFeatureID) {
      default: return -1;
    }
  }
  return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public String toString() {
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (lengthUnits: ");
	result.append(lengthUnits);
	result.append(", lengthReference_deprecated: ");
	result.append(lengthReference_deprecated);
	result.append(')');
	return result.toString();
}

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
static Class classForName(String name) {
  try {
    return Class.forName(name);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}


} //MRCWFBinaryRepImpl
