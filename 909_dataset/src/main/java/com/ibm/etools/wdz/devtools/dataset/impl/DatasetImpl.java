package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dataset</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetImpl#getFileExternalName <em>File External Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetImpl#getFileInternalName <em>File Internal Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetImpl#getFileStatusVariableName <em>File Status Variable Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetImpl#getDatasetCategory <em>Dataset Category</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetImpl#getRecord <em>Record</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DatasetImpl extends EObjectImpl implements Dataset {
	/**
	 * The default value of the '{@link #getFileExternalName() <em>File External Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileExternalName()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_EXTERNAL_NAME_EDEFAULT = "SYSIN";

	/**
	 * The cached value of the '{@link #getFileExternalName() <em>File External Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileExternalName()
	 * @generated
	 * @ordered
	 */
	protected String fileExternalName = FILE_EXTERNAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileInternalName() <em>File Internal Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileInternalName()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_INTERNAL_NAME_EDEFAULT = "INTERNAL-FILE";

	/**
	 * The cached value of the '{@link #getFileInternalName() <em>File Internal Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileInternalName()
	 * @generated
	 * @ordered
	 */
	protected String fileInternalName = FILE_INTERNAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileStatusVariableName() <em>File Status Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileStatusVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_STATUS_VARIABLE_NAME_EDEFAULT = "FILE-STATUS";

	/**
	 * The cached value of the '{@link #getFileStatusVariableName() <em>File Status Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileStatusVariableName()
	 * @generated
	 * @ordered
	 */
	protected String fileStatusVariableName = FILE_STATUS_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatasetCategory() <em>Dataset Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatasetCategory()
	 * @generated
	 * @ordered
	 */
	protected static final DatasetCategory DATASET_CATEGORY_EDEFAULT = DatasetCategory.VSAM_LITERAL;

	/**
	 * The cached value of the '{@link #getDatasetCategory() <em>Dataset Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatasetCategory()
	 * @generated
	 * @ordered
	 */
	protected DatasetCategory datasetCategory = DATASET_CATEGORY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRecord() <em>Record</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecord()
	 * @generated
	 * @ordered
	 */
	protected DatasetRecord record = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DatasetImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.DATASET;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFileExternalName() {
		return fileExternalName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFileExternalName(String newFileExternalName) {
		String oldFileExternalName = fileExternalName;
		fileExternalName = newFileExternalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__FILE_EXTERNAL_NAME, oldFileExternalName, fileExternalName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFileInternalName() {
		return fileInternalName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFileInternalName(String newFileInternalName) {
		String oldFileInternalName = fileInternalName;
		fileInternalName = newFileInternalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__FILE_INTERNAL_NAME, oldFileInternalName, fileInternalName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFileStatusVariableName() {
		return fileStatusVariableName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFileStatusVariableName(String newFileStatusVariableName) {
		String oldFileStatusVariableName = fileStatusVariableName;
		fileStatusVariableName = newFileStatusVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__FILE_STATUS_VARIABLE_NAME, oldFileStatusVariableName, fileStatusVariableName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DatasetCategory getDatasetCategory() {
		return datasetCategory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatasetCategory(DatasetCategory newDatasetCategory) {
		DatasetCategory oldDatasetCategory = datasetCategory;
		datasetCategory = newDatasetCategory == null ? DATASET_CATEGORY_EDEFAULT : newDatasetCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__DATASET_CATEGORY, oldDatasetCategory, datasetCategory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DatasetRecord getRecord() {
		return record;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRecord(DatasetRecord newRecord, NotificationChain msgs) {
		DatasetRecord oldRecord = record;
		record = newRecord;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__RECORD, oldRecord, newRecord);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRecord(DatasetRecord newRecord) {
		if (newRecord != record) {
			NotificationChain msgs = null;
			if (record != null)
				msgs = ((InternalEObject)record).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DatasetPackage.DATASET__RECORD, null, msgs);
			if (newRecord != null)
				msgs = ((InternalEObject)newRecord).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DatasetPackage.DATASET__RECORD, null, msgs);
			msgs = basicSetRecord(newRecord, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET__RECORD, newRecord, newRecord));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DatasetPackage.DATASET__RECORD:
				return basicSetRecord(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DatasetPackage.DATASET__FILE_EXTERNAL_NAME:
				return getFileExternalName();
			case DatasetPackage.DATASET__FILE_INTERNAL_NAME:
				return getFileInternalName();
			case DatasetPackage.DATASET__FILE_STATUS_VARIABLE_NAME:
				return getFileStatusVariableName();
			case DatasetPackage.DATASET__DATASET_CATEGORY:
				return getDatasetCategory();
			case DatasetPackage.DATASET__RECORD:
				return getRecord();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DatasetPackage.DATASET__FILE_EXTERNAL_NAME:
				setFileExternalName((String)newValue);
				return;
			case DatasetPackage.DATASET__FILE_INTERNAL_NAME:
				setFileInternalName((String)newValue);
				return;
			case DatasetPackage.DATASET__FILE_STATUS_VARIABLE_NAME:
				setFileStatusVariableName((String)newValue);
				return;
			case DatasetPackage.DATASET__DATASET_CATEGORY:
				setDatasetCategory((DatasetCategory)newValue);
				return;
			case DatasetPackage.DATASET__RECORD:
				setRecord((DatasetRecord)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case DatasetPackage.DATASET__FILE_EXTERNAL_NAME:
				setFileExternalName(FILE_EXTERNAL_NAME_EDEFAULT);
				return;
			case DatasetPackage.DATASET__FILE_INTERNAL_NAME:
				setFileInternalName(FILE_INTERNAL_NAME_EDEFAULT);
				return;
			case DatasetPackage.DATASET__FILE_STATUS_VARIABLE_NAME:
				setFileStatusVariableName(FILE_STATUS_VARIABLE_NAME_EDEFAULT);
				return;
			case DatasetPackage.DATASET__DATASET_CATEGORY:
				setDatasetCategory(DATASET_CATEGORY_EDEFAULT);
				return;
			case DatasetPackage.DATASET__RECORD:
				setRecord((DatasetRecord)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DatasetPackage.DATASET__FILE_EXTERNAL_NAME:
				return FILE_EXTERNAL_NAME_EDEFAULT == null ? fileExternalName != null : !FILE_EXTERNAL_NAME_EDEFAULT.equals(fileExternalName);
			case DatasetPackage.DATASET__FILE_INTERNAL_NAME:
				return FILE_INTERNAL_NAME_EDEFAULT == null ? fileInternalName != null : !FILE_INTERNAL_NAME_EDEFAULT.equals(fileInternalName);
			case DatasetPackage.DATASET__FILE_STATUS_VARIABLE_NAME:
				return FILE_STATUS_VARIABLE_NAME_EDEFAULT == null ? fileStatusVariableName != null : !FILE_STATUS_VARIABLE_NAME_EDEFAULT.equals(fileStatusVariableName);
			case DatasetPackage.DATASET__DATASET_CATEGORY:
				return datasetCategory != DATASET_CATEGORY_EDEFAULT;
			case DatasetPackage.DATASET__RECORD:
				return record != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileExternalName: ");
		result.append(fileExternalName);
		result.append(", fileInternalName: ");
		result.append(fileInternalName);
		result.append(", fileStatusVariableName: ");
		result.append(fileStatusVariableName);
		result.append(", datasetCategory: ");
		result.append(datasetCategory);
		result.append(')');
		return result.toString();
	}

} //DatasetImpl
