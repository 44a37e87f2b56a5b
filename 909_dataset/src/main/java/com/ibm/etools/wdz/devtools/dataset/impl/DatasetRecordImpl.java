package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.RecordFormatCategory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Dataset Record</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetRecordImpl#getRecordFormatCategory
 * <em>Record Format Category</em>}</li>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetRecordImpl#getMinRecordSize
 * <em>Min Record Size</em>}</li>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetRecordImpl#getMaxRecordSize
 * <em>Max Record Size</em>}</li>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetRecordImpl#getRecordVariableName
 * <em>Record Variable Name</em>}</li>
 * <li>
 * {@link com.ibm.etools.wdz.devtools.dataset.impl.DatasetRecordImpl#getRecordLengthVariableName
 * <em>Record Length Variable Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DatasetRecordImpl extends EObjectImpl implements DatasetRecord {
	/**
	 * The default value of the '{@link #getRecordFormatCategory() <em>Record Format Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordFormatCategory()
	 * @generated
	 * @ordered
	 */
	protected static final RecordFormatCategory RECORD_FORMAT_CATEGORY_EDEFAULT = RecordFormatCategory.FIXED_LITERAL;

	/**
	 * The cached value of the '{@link #getRecordFormatCategory() <em>Record Format Category</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordFormatCategory()
	 * @generated
	 * @ordered
	 */
	protected RecordFormatCategory recordFormatCategory = RECORD_FORMAT_CATEGORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinRecordSize() <em>Min Record Size</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMinRecordSize()
	 * @generated
	 * @ordered
	 */
	protected static final int MIN_RECORD_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinRecordSize() <em>Min Record Size</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMinRecordSize()
	 * @generated
	 * @ordered
	 */
	protected int minRecordSize = MIN_RECORD_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxRecordSize() <em>Max Record Size</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMaxRecordSize()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_RECORD_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxRecordSize() <em>Max Record Size</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMaxRecordSize()
	 * @generated
	 * @ordered
	 */
	protected int maxRecordSize = MAX_RECORD_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordVariableName() <em>Record Variable Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_VARIABLE_NAME_EDEFAULT = "FILE-RECORD"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getRecordVariableName() <em>Record Variable Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordVariableName()
	 * @generated
	 * @ordered
	 */
	protected String recordVariableName = RECORD_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordLengthVariableName() <em>Record Length Variable Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordLengthVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_LENGTH_VARIABLE_NAME_EDEFAULT = "FILE-RECORD-LENGTH"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getRecordLengthVariableName() <em>Record Length Variable Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordLengthVariableName()
	 * @generated
	 * @ordered
	 */
	protected String recordLengthVariableName = RECORD_LENGTH_VARIABLE_NAME_EDEFAULT;

	protected DatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.DATASET_RECORD;
	}

	public RecordFormatCategory getRecordFormatCategory() {
		return recordFormatCategory;
	}

	public void setRecordFormatCategory(RecordFormatCategory newRecordFormatCategory) {
		RecordFormatCategory oldRecordFormatCategory = recordFormatCategory;
		recordFormatCategory = newRecordFormatCategory == null ? RECORD_FORMAT_CATEGORY_EDEFAULT
				: newRecordFormatCategory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET_RECORD__RECORD_FORMAT_CATEGORY,
					oldRecordFormatCategory, recordFormatCategory));
		}
	}

	public int getMinRecordSize() {
		return minRecordSize;
	}

	public void setMinRecordSize(int newMinRecordSize) {
		int oldMinRecordSize = minRecordSize;
		minRecordSize = newMinRecordSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET_RECORD__MIN_RECORD_SIZE,
					oldMinRecordSize, minRecordSize));
		}
	}

	public int getMaxRecordSize() {
		return maxRecordSize;
	}

	public void setMaxRecordSize(int newMaxRecordSize) {
		int oldMaxRecordSize = maxRecordSize;
		maxRecordSize = newMaxRecordSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET_RECORD__MAX_RECORD_SIZE,
					oldMaxRecordSize, maxRecordSize));
		}
	}

	public String getRecordVariableName() {
		return recordVariableName;
	}

	public void setRecordVariableName(String newRecordVariableName) {
		String oldRecordVariableName = recordVariableName;
		recordVariableName = newRecordVariableName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatasetPackage.DATASET_RECORD__RECORD_VARIABLE_NAME,
					oldRecordVariableName, recordVariableName));
		}
	}

	public String getRecordLengthVariableName() {
		return recordLengthVariableName;
	}

	public void setRecordLengthVariableName(String newRecordLengthVariableName) {
		String oldRecordLengthVariableName = recordLengthVariableName;
		recordLengthVariableName = newRecordLengthVariableName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME, oldRecordLengthVariableName,
					recordLengthVariableName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DatasetPackage.DATASET_RECORD__RECORD_FORMAT_CATEGORY:
			return getRecordFormatCategory();
		case DatasetPackage.DATASET_RECORD__MIN_RECORD_SIZE:
			return new Integer(getMinRecordSize());
		case DatasetPackage.DATASET_RECORD__MAX_RECORD_SIZE:
			return new Integer(getMaxRecordSize());
		case DatasetPackage.DATASET_RECORD__RECORD_VARIABLE_NAME:
			return getRecordVariableName();
		case DatasetPackage.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME:
			return getRecordLengthVariableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DatasetPackage.DATASET_RECORD__RECORD_FORMAT_CATEGORY:
			setRecordFormatCategory((RecordFormatCategory)newValue);
			return;
		case DatasetPackage.DATASET_RECORD__MIN_RECORD_SIZE:
			setMinRecordSize(((Integer)newValue).intValue());
			return;
		case DatasetPackage.DATASET_RECORD__MAX_RECORD_SIZE:
			setMaxRecordSize(((Integer)newValue).intValue());
			return;
		case DatasetPackage.DATASET_RECORD__RECORD_VARIABLE_NAME:
			setRecordVariableName((String)newValue);
			return;
		case DatasetPackage.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME:
			setRecordLengthVariableName((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DatasetPackage.DATASET_RECORD__RECORD_FORMAT_CATEGORY:
			setRecordFormatCategory(RECORD_FORMAT_CATEGORY_EDEFAULT);
			return;
		case DatasetPackage.DATASET_RECORD__MIN_RECORD_SIZE:
			setMinRecordSize(MIN_RECORD_SIZE_EDEFAULT);
			return;
		case DatasetPackage.DATASET_RECORD__MAX_RECORD_SIZE:
			setMaxRecordSize(MAX_RECORD_SIZE_EDEFAULT);
			return;
		case DatasetPackage.DATASET_RECORD__RECORD_VARIABLE_NAME:
			setRecordVariableName(RECORD_VARIABLE_NAME_EDEFAULT);
			return;
		case DatasetPackage.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME:
			setRecordLengthVariableName(RECORD_LENGTH_VARIABLE_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DatasetPackage.DATASET_RECORD__RECORD_FORMAT_CATEGORY:
			return recordFormatCategory != RECORD_FORMAT_CATEGORY_EDEFAULT;
		case DatasetPackage.DATASET_RECORD__MIN_RECORD_SIZE:
			return minRecordSize != MIN_RECORD_SIZE_EDEFAULT;
		case DatasetPackage.DATASET_RECORD__MAX_RECORD_SIZE:
			return maxRecordSize != MAX_RECORD_SIZE_EDEFAULT;
		case DatasetPackage.DATASET_RECORD__RECORD_VARIABLE_NAME:
			return RECORD_VARIABLE_NAME_EDEFAULT == null ? recordVariableName != null
					: !RECORD_VARIABLE_NAME_EDEFAULT.equals(recordVariableName);
		case DatasetPackage.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME:
			return RECORD_LENGTH_VARIABLE_NAME_EDEFAULT == null ? recordLengthVariableName != null
					: !RECORD_LENGTH_VARIABLE_NAME_EDEFAULT.equals(recordLengthVariableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (recordFormatCategory: "); //$NON-NLS-1$
		result.append(recordFormatCategory);
		result.append(", minRecordSize: "); //$NON-NLS-1$
		result.append(minRecordSize);
		result.append(", maxRecordSize: "); //$NON-NLS-1$
		result.append(maxRecordSize);
		result.append(", recordVariableName: "); //$NON-NLS-1$
		result.append(recordVariableName);
		result.append(", recordLengthVariableName: "); //$NON-NLS-1$
		result.append(recordLengthVariableName);
		result.append(')');
		return result.toString();
	}

} //DatasetRecordImpl
