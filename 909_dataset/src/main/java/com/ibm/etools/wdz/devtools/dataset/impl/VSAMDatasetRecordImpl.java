package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>VSAM Dataset Record</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMDatasetRecordImpl#getRecordKeyVariableName <em>Record Key
 * Variable Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class VSAMDatasetRecordImpl extends DatasetRecordImpl implements VSAMDatasetRecord {
	/**
	 * The default value of the '{@link #getRecordKeyVariableName() <em>Record Key Variable Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordKeyVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_KEY_VARIABLE_NAME_EDEFAULT = "RECORD-KEY"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getRecordKeyVariableName() <em>Record Key Variable Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordKeyVariableName()
	 * @generated
	 * @ordered
	 */
	protected String recordKeyVariableName = RECORD_KEY_VARIABLE_NAME_EDEFAULT;

	protected VSAMDatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.VSAM_DATASET_RECORD;
	}

	public String getRecordKeyVariableName() {
		return recordKeyVariableName;
	}

	public void setRecordKeyVariableName(String newRecordKeyVariableName) {
		String oldRecordKeyVariableName = recordKeyVariableName;
		recordKeyVariableName = newRecordKeyVariableName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME, oldRecordKeyVariableName,
					recordKeyVariableName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME:
			return getRecordKeyVariableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME:
			setRecordKeyVariableName((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME:
			setRecordKeyVariableName(RECORD_KEY_VARIABLE_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME:
			return RECORD_KEY_VARIABLE_NAME_EDEFAULT == null ? recordKeyVariableName != null
					: !RECORD_KEY_VARIABLE_NAME_EDEFAULT.equals(recordKeyVariableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (recordKeyVariableName: "); //$NON-NLS-1$
		result.append(recordKeyVariableName);
		result.append(')');
		return result.toString();
	}

} //VSAMDatasetRecordImpl
