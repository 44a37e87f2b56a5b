package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MRMessageSetAuxiliaryInfoImpl extends EObjectImpl implements
		MRMessageSetAuxiliaryInfo {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #isFinalize() <em>Finalize</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isFinalize()
	 * @generated NOT
	 * @ordered
	 */
	protected static final boolean FINALIZE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFinalize() <em>Finalize</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isFinalize()
	 * @generated NOT
	 * @ordered
	 */
	protected boolean finalize = FINALIZE_EDEFAULT;

	/**
	 * This is true if the Finalize attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean finalizeESet = false;

	/**
	 * The default value of the '{@link #getNextAvailableMRObjectId()
	 * <em>Next Available MR Object Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getNextAvailableMRObjectId()
	 * @generated NOT
	 * @ordered
	 */
	protected static final Integer NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNextAvailableMRObjectId()
	 * <em>Next Available MR Object Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getNextAvailableMRObjectId()
	 * @generated NOT
	 * @ordered
	 */
	protected Integer nextAvailableMRObjectId = NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT;

	/**
	 * This is true if the Next Available MR Object Id attribute has been set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean nextAvailableMRObjectIdESet = false;

	/**
	 * The default value of the '{@link #isNullPermitted_Deprecated()
	 * <em>Null Permitted Deprecated</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isNullPermitted_Deprecated()
	 * @generated NOT
	 * @ordered
	 */
	protected static final boolean NULL_PERMITTED_DEPRECATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullPermitted_Deprecated()
	 * <em>Null Permitted Deprecated</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isNullPermitted_Deprecated()
	 * @generated NOT
	 * @ordered
	 */
	protected boolean nullPermitted_Deprecated = NULL_PERMITTED_DEPRECATED_EDEFAULT;

	/**
	 * This is true if the Null Permitted Deprecated attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean nullPermitted_DeprecatedESet = false;

	/**
	 * <!-- begin-user-doc --> Default constructor <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected MRMessageSetAuxiliaryInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageSetAuxiliaryInfo();
	}

	/**
	 * Returns the value of the '<em><b>Finalize</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Finalize</em>' attribute.
	 * @see #setFinalize(boolean)
	 * @see #unsetFinalize()
	 * @see #isSetFinalize()
	 * @generated NOT
	 */
	public boolean isFinalize() {
		return finalize;
	}

	/**
	 * Sets the value of the '{@link MRMessageSetAuxiliaryInfo#isFinalize()
	 * <em>Finalize</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param newFinalize the new value of the '<em>Finalize</em>' attribute.
	 * @see #isSetFinalize()
	 * @see #unsetFinalize()
	 * @see #isFinalize()
	 * @generated NOT
	 */
	public void setFinalize(boolean newFinalize) {
		boolean oldFinalize = finalize;
		finalize = newFinalize;
		boolean oldFinalizeESet = finalizeESet;
		finalizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFinalize, finalize, !oldFinalizeESet));
	}

	/**
	 * Unsets the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#isFinalize() <em>Finalize</em>}'
	 * attribute. <!-- begin-user-doc --> Unsets the value of the '<em><b>Finalize</b></em>'
	 * attribute. <!-- end-user-doc -->
	 * 
	 * @see #setFinalize(boolean)
	 * @see #isSetFinalize()
	 * @see #isFinalize()
	 * @generated NOT
	 */
	public void unsetFinalize() {
		boolean oldFinalize = finalize;
		boolean oldFinalizeESet = finalizeESet;
		finalize = FINALIZE_EDEFAULT;
		finalizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldFinalize, FINALIZE_EDEFAULT, oldFinalizeESet));
	}

	/**
	 * Returns whether the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#isFinalize() <em>Finalize</em>}'
	 * attribute is set. <!-- begin-user-doc --> Returns whether the value of
	 * the '<em><b>Finalize</b></em>' attribute is set. <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Finalize</em>' attribute is set.
	 * @see #unsetFinalize()
	 * @see #isFinalize()
	 * @see #setFinalize(boolean)
	 * @generated NOT
	 */
	public boolean isSetFinalize() {
		return finalizeESet;
	}

	/**
	 * Returns the value of the '<em><b>Next Available MR Object Id</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Next Available MR Object Id</em>'
	 *         attribute.
	 * @see #setNextAvailableMRObjectId(Integer)
	 * @see #unsetNextAvailableMRObjectId()
	 * @see #isSetNextAvailableMRObjectId()
	 * @generated NOT
	 */
	public Integer getNextAvailableMRObjectId() {
		return nextAvailableMRObjectId;
	}

	/**
	 * Sets the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#getNextAvailableMRObjectId() <em>Next Available MR Object Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newNextAvailableMRObjectId the new value of the '<em>Next Available MR Object Id</em>'
	 *            attribute.
	 * @see #isSetNextAvailableMRObjectId()
	 * @see #unsetNextAvailableMRObjectId()
	 * @see #getNextAvailableMRObjectId()
	 * @generated NOT
	 */
	public void setNextAvailableMRObjectId(Integer newNextAvailableMRObjectId) {
		Integer oldNextAvailableMRObjectId = nextAvailableMRObjectId;
		nextAvailableMRObjectId = newNextAvailableMRObjectId;
		boolean oldNextAvailableMRObjectIdESet = nextAvailableMRObjectIdESet;
		nextAvailableMRObjectIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNextAvailableMRObjectId, nextAvailableMRObjectId, !oldNextAvailableMRObjectIdESet));
	}

	/**
	 * Unsets the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#getNextAvailableMRObjectId() <em>Next Available MR Object Id</em>}'
	 * attribute. <!-- begin-user-doc --> Unsets the value of the '<em><b>Next Available MR Object Id</b></em>'
	 * attribute. <!-- end-user-doc -->
	 * 
	 * @see #setNextAvailableMRObjectId(Integer)
	 * @see #isSetNextAvailableMRObjectId()
	 * @see #getNextAvailableMRObjectId()
	 * @generated NOT
	 */
	public void unsetNextAvailableMRObjectId() {
		Integer oldNextAvailableMRObjectId = nextAvailableMRObjectId;
		boolean oldNextAvailableMRObjectIdESet = nextAvailableMRObjectIdESet;
		nextAvailableMRObjectId = NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT;
		nextAvailableMRObjectIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldNextAvailableMRObjectId, NEXT_AVAILABLE_MR_OBJECT_ID_EDEFAULT, oldNextAvailableMRObjectIdESet));
	}

	/**
	 * Returns whether the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#getNextAvailableMRObjectId() <em>Next Available MR Object Id</em>}'
	 * attribute is set. <!-- begin-user-doc --> Returns whether the value of
	 * the '<em><b>Next Available MR Object Id</b></em>' attribute is set. <!--
	 * end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Next Available MR Object Id</em>'
	 *         attribute is set.
	 * @see #unsetNextAvailableMRObjectId()
	 * @see #getNextAvailableMRObjectId()
	 * @see #setNextAvailableMRObjectId(Integer)
	 * @generated NOT
	 */
	public boolean isSetNextAvailableMRObjectId() {
		return nextAvailableMRObjectIdESet;
	}

	/**
	 * Returns the value of the '<em><b>Null Permitted Deprecated</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Null Permitted Deprecated</em>' attribute.
	 * @see #setNullPermitted_Deprecated(boolean)
	 * @see #unsetNullPermitted_Deprecated()
	 * @see #isSetNullPermitted_Deprecated()
	 * @generated NOT
	 */
	public boolean isNullPermitted_Deprecated() {
		return nullPermitted_Deprecated;
	}

	/**
	 * Sets the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#isNullPermitted_Deprecated() <em>Null Permitted Deprecated</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newNullPermitted_Deprecated the new value of the '<em>Null Permitted Deprecated</em>'
	 *            attribute.
	 * @see #isSetNullPermitted_Deprecated()
	 * @see #unsetNullPermitted_Deprecated()
	 * @see #isNullPermitted_Deprecated()
	 * @generated NOT
	 */
	public void setNullPermitted_Deprecated(boolean newNullPermitted_Deprecated) {
		boolean oldNullPermitted_Deprecated = nullPermitted_Deprecated;
		nullPermitted_Deprecated = newNullPermitted_Deprecated;
		boolean oldNullPermitted_DeprecatedESet = nullPermitted_DeprecatedESet;
		nullPermitted_DeprecatedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNullPermitted_Deprecated, nullPermitted_Deprecated, !oldNullPermitted_DeprecatedESet));
	}

	/**
	 * Unsets the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#isNullPermitted_Deprecated() <em>Null Permitted Deprecated</em>}'
	 * attribute. <!-- begin-user-doc --> Unsets the value of the '<em><b>Null Permitted Deprecated</b></em>'
	 * attribute. <!-- end-user-doc -->
	 * 
	 * @see #setNullPermitted_Deprecated(boolean)
	 * @see #isSetNullPermitted_Deprecated()
	 * @see #isNullPermitted_Deprecated()
	 * @generated NOT
	 */
	public void unsetNullPermitted_Deprecated() {
		boolean oldNullPermitted_Deprecated = nullPermitted_Deprecated;
		boolean oldNullPermitted_DeprecatedESet = nullPermitted_DeprecatedESet;
		nullPermitted_Deprecated = NULL_PERMITTED_DEPRECATED_EDEFAULT;
		nullPermitted_DeprecatedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldNullPermitted_Deprecated, NULL_PERMITTED_DEPRECATED_EDEFAULT, oldNullPermitted_DeprecatedESet));
	}

	/**
	 * Returns whether the value of the '
	 * {@link MRMessageSetAuxiliaryInfo#isNullPermitted_Deprecated() <em>Null Permitted Deprecated</em>}'
	 * attribute is set. <!-- begin-user-doc --> Returns whether the value of
	 * the '<em><b>Null Permitted Deprecated</b></em>' attribute is set. <!--
	 * end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Null Permitted Deprecated</em>'
	 *         attribute is set.
	 * @see #unsetNullPermitted_Deprecated()
	 * @see #isNullPermitted_Deprecated()
	 * @see #setNullPermitted_Deprecated(boolean)
	 * @generated NOT
	 */
	public boolean isSetNullPermitted_Deprecated() {
		return nullPermitted_DeprecatedESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// feature IDs: 0 finalize, 1 nextAvailableMRObjectId, 2 nullPermitted_Deprecated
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
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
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
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				unsetFinalize();
				return;
			case 1 :
				unsetNextAvailableMRObjectId();
				return;
			case 2 :
				unsetNullPermitted_Deprecated();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isSetFinalize();
			case 1 :
				return isSetNextAvailableMRObjectId();
			case 2 :
				return isSetNullPermitted_Deprecated();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (finalize: "); //$NON-NLS-1$
		if (finalizeESet)
			result.append(finalize);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", nextAvailableMRObjectId: "); //$NON-NLS-1$
		if (nextAvailableMRObjectIdESet)
			result.append(nextAvailableMRObjectId);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", nullPermitted_Deprecated: "); //$NON-NLS-1$
		if (nullPermitted_DeprecatedESet)
			result.append(nullPermitted_Deprecated);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //MRMessageSetAuxiliaryInfoImpl
