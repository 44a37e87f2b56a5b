package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Message Set Auxiliary Info</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetAuxiliaryInfoImpl#isFinalize <em>Finalize</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetAuxiliaryInfoImpl#getNextAvailableMRObjectId <em>Next Available MR Object Id</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageSetAuxiliaryInfoImpl#isNullPermitted_Deprecated <em>Null Permitted Deprecated</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRMessageSetAuxiliaryInfoImpl extends EObjectImpl implements MRMessageSetAuxiliaryInfo {
	/**
	 * The default value of the '{@link #isFinalize() <em>Finalize</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFinalize()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FINALIZE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFinalize() <em>Finalize</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFinalize()
	 * @generated
	 * @ordered
	 */
	protected boolean finalize = FINALIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNextAvailableMRObjectId() <em>Next Available MR Object Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNextAvailableMRObjectId()
	 * @generated
	 * @ordered
	 */
	protected static final Integer NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNextAvailableMRObjectId() <em>Next Available MR Object Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNextAvailableMRObjectId()
	 * @generated
	 * @ordered
	 */
	protected Integer nextAvailableMRObjectId = NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isNullPermitted_Deprecated() <em>Null Permitted Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullPermitted_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NULL_PERMITTED_DEPRECATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullPermitted_Deprecated() <em>Null Permitted Deprecated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullPermitted_Deprecated()
	 * @generated
	 * @ordered
	 */
	protected boolean nullPermitted_Deprecated = NULL_PERMITTED_DEPRECATED_EDEFAULT;

	protected MRMessageSetAuxiliaryInfoImpl() {
		super();
	}

	/**
	 * @generated This field/method will be replaced during code generation 
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessageSetAuxiliaryInfo();
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean isFinalize() {
		return finalize;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setFinalize(boolean newFinalize) {
		boolean oldFinalize = finalize;
		finalize = newFinalize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFinalize, finalize));
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Integer getNextAvailableMRObjectId() {
		return nextAvailableMRObjectId;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setNextAvailableMRObjectId(Integer newNextAvailableMRObjectId) {
		Integer oldNextAvailableMRObjectId = nextAvailableMRObjectId;
		nextAvailableMRObjectId = newNextAvailableMRObjectId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNextAvailableMRObjectId, nextAvailableMRObjectId));
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean isNullPermitted_Deprecated() {
		return nullPermitted_Deprecated;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setNullPermitted_Deprecated(boolean newNullPermitted_Deprecated) {
		boolean oldNullPermitted_Deprecated = nullPermitted_Deprecated;
		nullPermitted_Deprecated = newNullPermitted_Deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNullPermitted_Deprecated, nullPermitted_Deprecated));
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isFinalize() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getNextAvailableMRObjectId();
			case 2 :
				return isNullPermitted_Deprecated() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFinalize(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setNextAvailableMRObjectId((Integer) newValue);
				return;
			case 2 :
				setNullPermitted_Deprecated(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFinalize(FINALIZE_EDEFAULT);
				return;
			case 1 :
				setNextAvailableMRObjectId(NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT);
				return;
			case 2 :
				setNullPermitted_Deprecated(NULL_PERMITTED_DEPRECATED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return finalize != FINALIZE_EDEFAULT;
			case 1 :
				if (NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT == null) {
					return nextAvailableMRObjectId != null;
				}
				else {
					return !NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT.equals(nextAvailableMRObjectId);
				}
			case 2 :
				return nullPermitted_Deprecated != NULL_PERMITTED_DEPRECATED_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (finalize: ");
		result.append(finalize);
		result.append(", nextAvailableMRObjectId: ");
		result.append(nextAvailableMRObjectId);
		result.append(", nullPermitted_Deprecated: ");
		result.append(nullPermitted_Deprecated);
		result.append(')');
		return result.toString();
	}

} //MRMessageSetAuxiliaryInfoImpl
