package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.YesNoCategory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>VSAMKSDS Dataset Record</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMKSDSDatasetRecordImpl#getAlternateRecordKeyCategory
 * <em>Alternate Record Key Category</em>}</li>
 * <li>
 * {@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMKSDSDatasetRecordImpl#getAlternateRecordKeyVariableName
 * <em>Alternate Record Key Variable Name</em>}</li>
 * <li>
 * {@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMKSDSDatasetRecordImpl#getRecordKeyLength
 * <em>Record Key Length</em>}</li>
 * <li>
 * {@link com.ibm.etools.wdz.devtools.dataset.impl.VSAMKSDSDatasetRecordImpl#getAlternateRecordKeyLength
 * <em>Alternate Record Key Length</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class VSAMKSDSDatasetRecordImpl extends VSAMDatasetRecordImpl implements VSAMKSDSDatasetRecord {
	/**
	 * The default value of the '{@link #getAlternateRecordKeyCategory() <em>Alternate Record Key Category</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyCategory()
	 * @generated
	 * @ordered
	 */
	protected static final YesNoCategory ALTERNATE_RECORD_KEY_CATEGORY_EDEFAULT = YesNoCategory.NO_LITERAL;

	/**
	 * The cached value of the '{@link #getAlternateRecordKeyCategory() <em>Alternate Record Key Category</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyCategory()
	 * @generated
	 * @ordered
	 */
	protected YesNoCategory alternateRecordKeyCategory = ALTERNATE_RECORD_KEY_CATEGORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlternateRecordKeyVariableName() <em>Alternate Record Key Variable Name</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String ALTERNATE_RECORD_KEY_VARIABLE_NAME_EDEFAULT = "ALT-RECORD-KEY"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getAlternateRecordKeyVariableName() <em>Alternate Record Key Variable Name</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyVariableName()
	 * @generated
	 * @ordered
	 */
	protected String alternateRecordKeyVariableName = ALTERNATE_RECORD_KEY_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordKeyLength() <em>Record Key Length</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordKeyLength()
	 * @generated
	 * @ordered
	 */
	protected static final int RECORD_KEY_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRecordKeyLength() <em>Record Key Length</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRecordKeyLength()
	 * @generated
	 * @ordered
	 */
	protected int recordKeyLength = RECORD_KEY_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlternateRecordKeyLength() <em>Alternate Record Key Length</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyLength()
	 * @generated
	 * @ordered
	 */
	protected static final int ALTERNATE_RECORD_KEY_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAlternateRecordKeyLength() <em>Alternate Record Key Length</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAlternateRecordKeyLength()
	 * @generated
	 * @ordered
	 */
	protected int alternateRecordKeyLength = ALTERNATE_RECORD_KEY_LENGTH_EDEFAULT;

	protected VSAMKSDSDatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.VSAMKSDS_DATASET_RECORD;
	}

	public YesNoCategory getAlternateRecordKeyCategory() {
		return alternateRecordKeyCategory;
	}

	public void setAlternateRecordKeyCategory(YesNoCategory newAlternateRecordKeyCategory) {
		YesNoCategory oldAlternateRecordKeyCategory = alternateRecordKeyCategory;
		alternateRecordKeyCategory = newAlternateRecordKeyCategory == null ? ALTERNATE_RECORD_KEY_CATEGORY_EDEFAULT
				: newAlternateRecordKeyCategory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY,
					oldAlternateRecordKeyCategory, alternateRecordKeyCategory));
		}
	}

	public String getAlternateRecordKeyVariableName() {
		return alternateRecordKeyVariableName;
	}

	public void setAlternateRecordKeyVariableName(String newAlternateRecordKeyVariableName) {
		String oldAlternateRecordKeyVariableName = alternateRecordKeyVariableName;
		alternateRecordKeyVariableName = newAlternateRecordKeyVariableName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME,
					oldAlternateRecordKeyVariableName, alternateRecordKeyVariableName));
		}
	}

	public int getRecordKeyLength() {
		return recordKeyLength;
	}

	public void setRecordKeyLength(int newRecordKeyLength) {
		int oldRecordKeyLength = recordKeyLength;
		recordKeyLength = newRecordKeyLength;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH, oldRecordKeyLength, recordKeyLength));
		}
	}

	public int getAlternateRecordKeyLength() {
		return alternateRecordKeyLength;
	}

	public void setAlternateRecordKeyLength(int newAlternateRecordKeyLength) {
		int oldAlternateRecordKeyLength = alternateRecordKeyLength;
		alternateRecordKeyLength = newAlternateRecordKeyLength;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH,
					oldAlternateRecordKeyLength, alternateRecordKeyLength));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY:
			return getAlternateRecordKeyCategory();
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME:
			return getAlternateRecordKeyVariableName();
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH:
			return new Integer(getRecordKeyLength());
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH:
			return new Integer(getAlternateRecordKeyLength());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY:
			setAlternateRecordKeyCategory((YesNoCategory)newValue);
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME:
			setAlternateRecordKeyVariableName((String)newValue);
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH:
			setRecordKeyLength(((Integer)newValue).intValue());
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH:
			setAlternateRecordKeyLength(((Integer)newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY:
			setAlternateRecordKeyCategory(ALTERNATE_RECORD_KEY_CATEGORY_EDEFAULT);
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME:
			setAlternateRecordKeyVariableName(ALTERNATE_RECORD_KEY_VARIABLE_NAME_EDEFAULT);
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH:
			setRecordKeyLength(RECORD_KEY_LENGTH_EDEFAULT);
			return;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH:
			setAlternateRecordKeyLength(ALTERNATE_RECORD_KEY_LENGTH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY:
			return alternateRecordKeyCategory != ALTERNATE_RECORD_KEY_CATEGORY_EDEFAULT;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME:
			return ALTERNATE_RECORD_KEY_VARIABLE_NAME_EDEFAULT == null ? alternateRecordKeyVariableName != null
					: !ALTERNATE_RECORD_KEY_VARIABLE_NAME_EDEFAULT.equals(alternateRecordKeyVariableName);
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH:
			return recordKeyLength != RECORD_KEY_LENGTH_EDEFAULT;
		case DatasetPackage.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH:
			return alternateRecordKeyLength != ALTERNATE_RECORD_KEY_LENGTH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alternateRecordKeyCategory: "); //$NON-NLS-1$
		result.append(alternateRecordKeyCategory);
		result.append(", alternateRecordKeyVariableName: "); //$NON-NLS-1$
		result.append(alternateRecordKeyVariableName);
		result.append(", recordKeyLength: "); //$NON-NLS-1$
		result.append(recordKeyLength);
		result.append(", alternateRecordKeyLength: "); //$NON-NLS-1$
		result.append(alternateRecordKeyLength);
		result.append(')');
		return result.toString();
	}

} //VSAMKSDSDatasetRecordImpl
