package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.VSAMOrganizationCategory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>VSAM Dataset</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMDatasetImpl#getVSAMCodeVariableName <em>VSAM Code Variable
 * Name</em>}</li>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMDatasetImpl#getVSAMOrganizationCategory <em>VSAM
 * Organization Category</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class VSAMDatasetImpl extends DatasetImpl implements VSAMDataset {
	/**
	 * The default value of the '{@link #getVSAMCodeVariableName() <em>VSAM Code Variable Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getVSAMCodeVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String VSAM_CODE_VARIABLE_NAME_EDEFAULT = "VSAM-CODE"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getVSAMCodeVariableName() <em>VSAM Code Variable Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getVSAMCodeVariableName()
	 * @generated
	 * @ordered
	 */
	protected String vSAMCodeVariableName = VSAM_CODE_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getVSAMOrganizationCategory() <em>VSAM Organization Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getVSAMOrganizationCategory()
	 * @generated
	 * @ordered
	 */
	protected static final VSAMOrganizationCategory VSAM_ORGANIZATION_CATEGORY_EDEFAULT = VSAMOrganizationCategory.KSDS_LITERAL;

	/**
	 * The cached value of the '{@link #getVSAMOrganizationCategory() <em>VSAM Organization Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getVSAMOrganizationCategory()
	 * @generated
	 * @ordered
	 */
	protected VSAMOrganizationCategory vSAMOrganizationCategory = VSAM_ORGANIZATION_CATEGORY_EDEFAULT;

	protected VSAMDatasetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.VSAM_DATASET;
	}

	public String getVSAMCodeVariableName() {
		return vSAMCodeVariableName;
	}

	public void setVSAMCodeVariableName(String newVSAMCodeVariableName) {
		String oldVSAMCodeVariableName = vSAMCodeVariableName;
		vSAMCodeVariableName = newVSAMCodeVariableName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME,
					oldVSAMCodeVariableName, vSAMCodeVariableName));
		}
	}

	public VSAMOrganizationCategory getVSAMOrganizationCategory() {
		return vSAMOrganizationCategory;
	}

	public void setVSAMOrganizationCategory(VSAMOrganizationCategory newVSAMOrganizationCategory) {
		VSAMOrganizationCategory oldVSAMOrganizationCategory = vSAMOrganizationCategory;
		vSAMOrganizationCategory = newVSAMOrganizationCategory == null ? VSAM_ORGANIZATION_CATEGORY_EDEFAULT
				: newVSAMOrganizationCategory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY, oldVSAMOrganizationCategory,
					vSAMOrganizationCategory));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME:
			return getVSAMCodeVariableName();
		case DatasetPackage.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY:
			return getVSAMOrganizationCategory();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME:
			setVSAMCodeVariableName((String)newValue);
			return;
		case DatasetPackage.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY:
			setVSAMOrganizationCategory((VSAMOrganizationCategory)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME:
			setVSAMCodeVariableName(VSAM_CODE_VARIABLE_NAME_EDEFAULT);
			return;
		case DatasetPackage.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY:
			setVSAMOrganizationCategory(VSAM_ORGANIZATION_CATEGORY_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME:
			return VSAM_CODE_VARIABLE_NAME_EDEFAULT == null ? vSAMCodeVariableName != null
					: !VSAM_CODE_VARIABLE_NAME_EDEFAULT.equals(vSAMCodeVariableName);
		case DatasetPackage.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY:
			return vSAMOrganizationCategory != VSAM_ORGANIZATION_CATEGORY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (vSAMCodeVariableName: "); //$NON-NLS-1$
		result.append(vSAMCodeVariableName);
		result.append(", vSAMOrganizationCategory: "); //$NON-NLS-1$
		result.append(vSAMOrganizationCategory);
		result.append(')');
		return result.toString();
	}

} //VSAMDatasetImpl
