package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.QSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.RecordFormatCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMOrganizationCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.YesNoCategory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class DatasetFactoryImpl extends EFactoryImpl implements DatasetFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static DatasetFactory init() {
		try {
			DatasetFactory theDatasetFactory = (DatasetFactory) EPackage.Registry.INSTANCE.getEFactory("http:///com/ibm/etools/wdz/devtools/dataset.ecore"); //$NON-NLS-1$
			if (theDatasetFactory != null) {
				return theDatasetFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DatasetFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public DatasetFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createBatchQSAMDataset();
		case 1:
			return createBatchVSAMDataset();
		case 2:
			return createCICSQSAMDataset();
		case 3:
			return createCICSVSAMDataset();
		case 4:
			return createDataset();
		case 5:
			return createDatasetApplication();
		case 6:
			return createDatasetRecord();
		case 7:
			return createQSAMDataset();
		case 8:
			return createQSAMDatasetRecord();
		case 9:
			return createVSAMDataset();
		case 10:
			return createVSAMDatasetRecord();
		case 11:
			return createVSAMESDSDatasetRecord();
		case 12:
			return createVSAMKSDSDatasetRecord();
		case 13:
			return createVSAMRRDSDatasetRecord();
		default:
			throw new IllegalArgumentException("The class '" //$NON-NLS-1$
					+ eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 14:
			return createApplicationCategoryFromString(eDataType, initialValue);
		case 15:
			return createDatasetCategoryFromString(eDataType, initialValue);
		case 16:
			return createDatasetOperationCategoryFromString(eDataType,
					initialValue);
		case 17:
			return createRecordFormatCategoryFromString(eDataType, initialValue);
		case 18:
			return createVSAMOrganizationCategoryFromString(eDataType,
					initialValue);
		case 19:
			return createYesNoCategoryFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 14:
			return convertApplicationCategoryToString(eDataType, instanceValue);
		case 15:
			return convertDatasetCategoryToString(eDataType, instanceValue);
		case 16:
			return convertDatasetOperationCategoryToString(eDataType,
					instanceValue);
		case 17:
			return convertRecordFormatCategoryToString(eDataType, instanceValue);
		case 18:
			return convertVSAMOrganizationCategoryToString(eDataType,
					instanceValue);
		case 19:
			return convertYesNoCategoryToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public BatchQSAMDataset createBatchQSAMDataset() {
		BatchQSAMDatasetImpl batchQSAMDataset = new BatchQSAMDatasetImpl();
		return batchQSAMDataset;
	}

	public BatchVSAMDataset createBatchVSAMDataset() {
		BatchVSAMDatasetImpl batchVSAMDataset = new BatchVSAMDatasetImpl();
		return batchVSAMDataset;
	}

	public CICSQSAMDataset createCICSQSAMDataset() {
		CICSQSAMDatasetImpl cicsqsamDataset = new CICSQSAMDatasetImpl();
		return cicsqsamDataset;
	}

	public CICSVSAMDataset createCICSVSAMDataset() {
		CICSVSAMDatasetImpl cicsvsamDataset = new CICSVSAMDatasetImpl();
		return cicsvsamDataset;
	}

	public Dataset createDataset() {
		DatasetImpl dataset = new DatasetImpl();
		return dataset;
	}

	public DatasetApplication createDatasetApplication() {
		DatasetApplicationImpl datasetApplication = new DatasetApplicationImpl();
		return datasetApplication;
	}

	public DatasetRecord createDatasetRecord() {
		DatasetRecordImpl datasetRecord = new DatasetRecordImpl();
		return datasetRecord;
	}

	public QSAMDataset createQSAMDataset() {
		QSAMDatasetImpl qsamDataset = new QSAMDatasetImpl();
		return qsamDataset;
	}

	public QSAMDatasetRecord createQSAMDatasetRecord() {
		QSAMDatasetRecordImpl qsamDatasetRecord = new QSAMDatasetRecordImpl();
		return qsamDatasetRecord;
	}

	public VSAMDataset createVSAMDataset() {
		VSAMDatasetImpl vsamDataset = new VSAMDatasetImpl();
		return vsamDataset;
	}

	public VSAMDatasetRecord createVSAMDatasetRecord() {
		VSAMDatasetRecordImpl vsamDatasetRecord = new VSAMDatasetRecordImpl();
		return vsamDatasetRecord;
	}

	public VSAMESDSDatasetRecord createVSAMESDSDatasetRecord() {
		VSAMESDSDatasetRecordImpl vsamesdsDatasetRecord = new VSAMESDSDatasetRecordImpl();
		return vsamesdsDatasetRecord;
	}

	public VSAMKSDSDatasetRecord createVSAMKSDSDatasetRecord() {
		VSAMKSDSDatasetRecordImpl vsamksdsDatasetRecord = new VSAMKSDSDatasetRecordImpl();
		return vsamksdsDatasetRecord;
	}

	public VSAMRRDSDatasetRecord createVSAMRRDSDatasetRecord() {
		VSAMRRDSDatasetRecordImpl vsamrrdsDatasetRecord = new VSAMRRDSDatasetRecordImpl();
		return vsamrrdsDatasetRecord;
	}

	public ApplicationCategory createApplicationCategoryFromString(
			EDataType eDataType, String initialValue) {
		ApplicationCategory result = ApplicationCategory.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" //$NON-NLS-1$
					+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertApplicationCategoryToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DatasetCategory createDatasetCategoryFromString(EDataType eDataType,
			String initialValue) {
		DatasetCategory result = DatasetCategory.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" //$NON-NLS-1$
					+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDatasetCategoryToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DatasetOperationCategory createDatasetOperationCategoryFromString(
			EDataType eDataType, String initialValue) {
		DatasetOperationCategory result = DatasetOperationCategory
				.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" + eDataType.getName() //$NON-NLS-1$
					+ "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDatasetOperationCategoryToString(
			EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RecordFormatCategory createRecordFormatCategoryFromString(
			EDataType eDataType, String initialValue) {
		RecordFormatCategory result = RecordFormatCategory.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" + eDataType.getName() //$NON-NLS-1$
					+ "'"); //$NON-NLS-1$
		return result;
	}

	public String convertRecordFormatCategoryToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public VSAMOrganizationCategory createVSAMOrganizationCategoryFromString(
			EDataType eDataType, String initialValue) {
		VSAMOrganizationCategory result = VSAMOrganizationCategory
				.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" + eDataType.getName() //$NON-NLS-1$
					+ "'"); //$NON-NLS-1$
		return result;
	}

	public String convertVSAMOrganizationCategoryToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public YesNoCategory createYesNoCategoryFromString(EDataType eDataType,
			String initialValue) {
		YesNoCategory result = YesNoCategory.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" + eDataType.getName() //$NON-NLS-1$
					+ "'"); //$NON-NLS-1$
		return result;
	}

	public String convertYesNoCategoryToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DatasetPackage getDatasetPackage() {
		return (DatasetPackage) getEPackage();
	}

	public static DatasetPackage getPackage() {
		return DatasetPackage.eINSTANCE;
	}

} //DatasetFactoryImpl
