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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DatasetPackageImpl extends EPackageImpl implements DatasetPackage {
	private EClass batchQSAMDatasetEClass = null;

	private EClass batchVSAMDatasetEClass = null;

	private EClass cicsqsamDatasetEClass = null;

	private EClass cicsvsamDatasetEClass = null;

	private EClass datasetEClass = null;

	private EClass datasetApplicationEClass = null;

	private EClass datasetRecordEClass = null;

	private EClass qsamDatasetEClass = null;

	private EClass qsamDatasetRecordEClass = null;

	private EClass vsamDatasetEClass = null;

	private EClass vsamDatasetRecordEClass = null;

	private EClass vsamesdsDatasetRecordEClass = null;

	private EClass vsamksdsDatasetRecordEClass = null;

	private EClass vsamrrdsDatasetRecordEClass = null;

	private EEnum applicationCategoryEEnum = null;

	private EEnum datasetCategoryEEnum = null;

	private EEnum datasetOperationCategoryEEnum = null;

	private EEnum recordFormatCategoryEEnum = null;

	private EEnum vsamOrganizationCategoryEEnum = null;

	private EEnum yesNoCategoryEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * This is the singleton implementation for the package.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private DatasetPackageImpl() {
		super("http:///com/ibm/etools/wdz/devtools/dataset.ecore", DatasetFactory.eINSTANCE);

	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * This method is used to initialize the package after <i>Package.Registry.INSTANCE</i>
	 * has been populated.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static DatasetPackage init() {
		if (isInited) return (DatasetPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/devtools/dataset.ecore");

		// Reuse an already registered instance, otherwise create a new one
		DatasetPackageImpl theDatasetPackage = EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/devtools/dataset.ecore") instanceof DatasetPackageImpl ? (DatasetPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/devtools/dataset.ecore") : new DatasetPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theDatasetPackage.createPackageContents();

		// Initialize created meta-data
		theDatasetPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDatasetPackage.freeze();

		return theDatasetPackage;
	}

	@Override
	public EClass getBatchQSAMDataset() {
		return batchQSAMDatasetEClass;
	}

	@Override
	public EClass getBatchVSAMDataset() {
		return batchVSAMDatasetEClass;
	}

	@Override
	public EClass getCICSQSAMDataset() {
		return cicsqsamDatasetEClass;
	}

	@Override
	public EClass getCICSVSAMDataset() {
		return cicsvsamDatasetEClass;
	}

	@Override
	public EClass getDataset() {
		return datasetEClass;
	}

	@Override
	public EAttribute getDataset_FileExternalName() {
		return (EAttribute)datasetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDataset_FileInternalName() {
		return (EAttribute)datasetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDataset_FileStatusVariableName() {
		return (EAttribute)datasetEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDataset_DatasetCategory() {
		return (EAttribute)datasetEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getDataset_Record() {
		return (EReference)datasetEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getDatasetApplication() {
		return datasetApplicationEClass;
	}

	@Override
	public EAttribute getDatasetApplication_OperationCategory() {
		return (EAttribute)datasetApplicationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDatasetApplication_InDataset() {
		return (EReference)datasetApplicationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDatasetApplication_OutDataset() {
		return (EReference)datasetApplicationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDatasetApplication_ApplicationCategory() {
		return (EAttribute)datasetApplicationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getDatasetRecord() {
		return datasetRecordEClass;
	}

	@Override
	public EAttribute getDatasetRecord_RecordFormatCategory() {
		return (EAttribute)datasetRecordEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDatasetRecord_MinRecordSize() {
		return (EAttribute)datasetRecordEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDatasetRecord_MaxRecordSize() {
		return (EAttribute)datasetRecordEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDatasetRecord_RecordVariableName() {
		return (EAttribute)datasetRecordEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDatasetRecord_RecordLengthVariableName() {
		return (EAttribute)datasetRecordEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getQSAMDataset() {
		return qsamDatasetEClass;
	}

	@Override
	public EClass getQSAMDatasetRecord() {
		return qsamDatasetRecordEClass;
	}

	@Override
	public EClass getVSAMDataset() {
		return vsamDatasetEClass;
	}

	@Override
	public EAttribute getVSAMDataset_VSAMCodeVariableName() {
		return (EAttribute)vsamDatasetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getVSAMDataset_VSAMOrganizationCategory() {
		return (EAttribute)vsamDatasetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getVSAMDatasetRecord() {
		return vsamDatasetRecordEClass;
	}

	@Override
	public EAttribute getVSAMDatasetRecord_RecordKeyVariableName() {
		return (EAttribute)vsamDatasetRecordEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getVSAMESDSDatasetRecord() {
		return vsamesdsDatasetRecordEClass;
	}

	@Override
	public EClass getVSAMKSDSDatasetRecord() {
		return vsamksdsDatasetRecordEClass;
	}

	@Override
	public EAttribute getVSAMKSDSDatasetRecord_AlternateRecordKeyCategory() {
		return (EAttribute)vsamksdsDatasetRecordEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getVSAMKSDSDatasetRecord_AlternateRecordKeyVariableName() {
		return (EAttribute)vsamksdsDatasetRecordEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getVSAMKSDSDatasetRecord_RecordKeyLength() {
		return (EAttribute)vsamksdsDatasetRecordEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getVSAMKSDSDatasetRecord_AlternateRecordKeyLength() {
		return (EAttribute)vsamksdsDatasetRecordEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getVSAMRRDSDatasetRecord() {
		return vsamrrdsDatasetRecordEClass;
	}

	@Override
	public EEnum getApplicationCategory() {
		return applicationCategoryEEnum;
	}

	@Override
	public EEnum getDatasetCategory() {
		return datasetCategoryEEnum;
	}

	@Override
	public EEnum getDatasetOperationCategory() {
		return datasetOperationCategoryEEnum;
	}

	@Override
	public EEnum getRecordFormatCategory() {
		return recordFormatCategoryEEnum;
	}

	@Override
	public EEnum getVSAMOrganizationCategory() {
		return vsamOrganizationCategoryEEnum;
	}

	@Override
	public EEnum getYesNoCategory() {
		return yesNoCategoryEEnum;
	}

	@Override
	public DatasetFactory getDatasetFactory() {
		return (DatasetFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		batchQSAMDatasetEClass = createEClass(0);

		batchVSAMDatasetEClass = createEClass(1);

		cicsqsamDatasetEClass = createEClass(2);

		cicsvsamDatasetEClass = createEClass(3);

		datasetEClass = createEClass(4);
		createEAttribute(datasetEClass, 0);
		createEAttribute(datasetEClass, 1);
		createEAttribute(datasetEClass, 2);
		createEAttribute(datasetEClass, 3);
		createEReference(datasetEClass, 4);

		datasetApplicationEClass = createEClass(5);
		createEAttribute(datasetApplicationEClass, 0);
		createEReference(datasetApplicationEClass, 1);
		createEReference(datasetApplicationEClass, 2);
		createEAttribute(datasetApplicationEClass, 3);

		datasetRecordEClass = createEClass(6);
		createEAttribute(datasetRecordEClass, 0);
		createEAttribute(datasetRecordEClass, 1);
		createEAttribute(datasetRecordEClass, 2);
		createEAttribute(datasetRecordEClass, 3);
		createEAttribute(datasetRecordEClass, 4);

		qsamDatasetEClass = createEClass(7);

		qsamDatasetRecordEClass = createEClass(8);

		// Feature IDs of subclasses continue after the inherited features
		vsamDatasetEClass = createEClass(9);
		createEAttribute(vsamDatasetEClass, 5);
		createEAttribute(vsamDatasetEClass, 6);

		vsamDatasetRecordEClass = createEClass(10);
		createEAttribute(vsamDatasetRecordEClass, 5);

		vsamesdsDatasetRecordEClass = createEClass(11);

		vsamksdsDatasetRecordEClass = createEClass(12);
		createEAttribute(vsamksdsDatasetRecordEClass, 6);
		createEAttribute(vsamksdsDatasetRecordEClass, 7);
		createEAttribute(vsamksdsDatasetRecordEClass, 8);
		createEAttribute(vsamksdsDatasetRecordEClass, 9);

		vsamrrdsDatasetRecordEClass = createEClass(13);

		// Create enums
		applicationCategoryEEnum = createEEnum(14);
		datasetCategoryEEnum = createEEnum(15);
		datasetOperationCategoryEEnum = createEEnum(16);
		recordFormatCategoryEEnum = createEEnum(17);
		vsamOrganizationCategoryEEnum = createEEnum(18);
		yesNoCategoryEEnum = createEEnum(19);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("dataset");
		setNsPrefix("com.ibm.etools.wdz.devtools.dataset");
		setNsURI("http:///com/ibm/etools/wdz/devtools/dataset.ecore");

		// Add supertypes to classes
		batchQSAMDatasetEClass.getESuperTypes().add(this.getQSAMDataset());
		batchVSAMDatasetEClass.getESuperTypes().add(this.getVSAMDataset());
		cicsqsamDatasetEClass.getESuperTypes().add(this.getQSAMDataset());
		cicsvsamDatasetEClass.getESuperTypes().add(this.getVSAMDataset());
		qsamDatasetEClass.getESuperTypes().add(this.getDataset());
		qsamDatasetRecordEClass.getESuperTypes().add(this.getDatasetRecord());
		vsamDatasetEClass.getESuperTypes().add(this.getDataset());
		vsamDatasetRecordEClass.getESuperTypes().add(this.getDatasetRecord());
		vsamesdsDatasetRecordEClass.getESuperTypes().add(this.getVSAMDatasetRecord());
		vsamksdsDatasetRecordEClass.getESuperTypes().add(this.getVSAMDatasetRecord());
		vsamrrdsDatasetRecordEClass.getESuperTypes().add(this.getVSAMDatasetRecord());

		// Initialize classes and features; add operations and parameters
		initEClass(batchQSAMDatasetEClass, BatchQSAMDataset.class, "BatchQSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(batchVSAMDatasetEClass, BatchVSAMDataset.class, "BatchVSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cicsqsamDatasetEClass, CICSQSAMDataset.class, "CICSQSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cicsvsamDatasetEClass, CICSVSAMDataset.class, "CICSVSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(datasetEClass, Dataset.class, "Dataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataset_FileExternalName(), ecorePackage.getEString(), "fileExternalName", "SYSIN", 0, 1, Dataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataset_FileInternalName(), ecorePackage.getEString(), "fileInternalName", "INTERNAL-FILE", 0, 1, Dataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataset_FileStatusVariableName(), ecorePackage.getEString(), "fileStatusVariableName", "FILE-STATUS", 0, 1, Dataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataset_DatasetCategory(), this.getDatasetCategory(), "datasetCategory", "VSAM", 0, 1, Dataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataset_Record(), this.getDatasetRecord(), null, "record", null, 0, 1, Dataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(datasetApplicationEClass, DatasetApplication.class, "DatasetApplication", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatasetApplication_OperationCategory(), this.getDatasetOperationCategory(), "operationCategory", "Inputoutput", 0, 1, DatasetApplication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDatasetApplication_InDataset(), this.getDataset(), null, "inDataset", null, 0, 1, DatasetApplication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDatasetApplication_OutDataset(), this.getDataset(), null, "outDataset", null, 0, 1, DatasetApplication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatasetApplication_ApplicationCategory(), this.getApplicationCategory(), "applicationCategory", "Batch", 0, 1, DatasetApplication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(datasetRecordEClass, DatasetRecord.class, "DatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatasetRecord_RecordFormatCategory(), this.getRecordFormatCategory(), "recordFormatCategory", "Fixed", 0, 1, DatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatasetRecord_MinRecordSize(), ecorePackage.getEInt(), "minRecordSize", null, 0, 1, DatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatasetRecord_MaxRecordSize(), ecorePackage.getEInt(), "maxRecordSize", null, 0, 1, DatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatasetRecord_RecordVariableName(), ecorePackage.getEString(), "recordVariableName", "FILE-RECORD", 0, 1, DatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatasetRecord_RecordLengthVariableName(), ecorePackage.getEString(), "recordLengthVariableName", "FILE-RECORD-LENGTH", 0, 1, DatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(qsamDatasetEClass, QSAMDataset.class, "QSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(qsamDatasetRecordEClass, QSAMDatasetRecord.class, "QSAMDatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vsamDatasetEClass, VSAMDataset.class, "VSAMDataset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVSAMDataset_VSAMCodeVariableName(), ecorePackage.getEString(), "vSAMCodeVariableName", "VSAM-CODE", 0, 1, VSAMDataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVSAMDataset_VSAMOrganizationCategory(), this.getVSAMOrganizationCategory(), "vSAMOrganizationCategory", "KSDS", 0, 1, VSAMDataset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(vsamDatasetRecordEClass, VSAMDatasetRecord.class, "VSAMDatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVSAMDatasetRecord_RecordKeyVariableName(), ecorePackage.getEString(), "recordKeyVariableName", "RECORD-KEY", 0, 1, VSAMDatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(vsamesdsDatasetRecordEClass, VSAMESDSDatasetRecord.class, "VSAMESDSDatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vsamksdsDatasetRecordEClass, VSAMKSDSDatasetRecord.class, "VSAMKSDSDatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVSAMKSDSDatasetRecord_AlternateRecordKeyCategory(), this.getYesNoCategory(), "alternateRecordKeyCategory", "No", 0, 1, VSAMKSDSDatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVSAMKSDSDatasetRecord_AlternateRecordKeyVariableName(), ecorePackage.getEString(), "alternateRecordKeyVariableName", "ALT-RECORD-KEY", 0, 1, VSAMKSDSDatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVSAMKSDSDatasetRecord_RecordKeyLength(), ecorePackage.getEInt(), "recordKeyLength", null, 0, 1, VSAMKSDSDatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVSAMKSDSDatasetRecord_AlternateRecordKeyLength(), ecorePackage.getEInt(), "alternateRecordKeyLength", null, 0, 1, VSAMKSDSDatasetRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(vsamrrdsDatasetRecordEClass, VSAMRRDSDatasetRecord.class, "VSAMRRDSDatasetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(applicationCategoryEEnum, ApplicationCategory.class, "ApplicationCategory");
		addEEnumLiteral(applicationCategoryEEnum, ApplicationCategory.CICS_LITERAL);
		addEEnumLiteral(applicationCategoryEEnum, ApplicationCategory.BATCH_LITERAL);

		initEEnum(datasetCategoryEEnum, DatasetCategory.class, "DatasetCategory");
		addEEnumLiteral(datasetCategoryEEnum, DatasetCategory.QSAM_LITERAL);
		addEEnumLiteral(datasetCategoryEEnum, DatasetCategory.VSAM_LITERAL);

		initEEnum(datasetOperationCategoryEEnum, DatasetOperationCategory.class, "DatasetOperationCategory");
		addEEnumLiteral(datasetOperationCategoryEEnum, DatasetOperationCategory.INPUT_LITERAL);
		addEEnumLiteral(datasetOperationCategoryEEnum, DatasetOperationCategory.OUTPUT_LITERAL);
		addEEnumLiteral(datasetOperationCategoryEEnum, DatasetOperationCategory.INPUTOUTPUT_LITERAL);

		initEEnum(recordFormatCategoryEEnum, RecordFormatCategory.class, "RecordFormatCategory");
		addEEnumLiteral(recordFormatCategoryEEnum, RecordFormatCategory.FIXED_LITERAL);
		addEEnumLiteral(recordFormatCategoryEEnum, RecordFormatCategory.VARIABLE_LITERAL);

		initEEnum(vsamOrganizationCategoryEEnum, VSAMOrganizationCategory.class, "VSAMOrganizationCategory");
		addEEnumLiteral(vsamOrganizationCategoryEEnum, VSAMOrganizationCategory.ESDS_LITERAL);
		addEEnumLiteral(vsamOrganizationCategoryEEnum, VSAMOrganizationCategory.KSDS_LITERAL);
		addEEnumLiteral(vsamOrganizationCategoryEEnum, VSAMOrganizationCategory.RRDS_LITERAL);

		initEEnum(yesNoCategoryEEnum, YesNoCategory.class, "YesNoCategory");
		addEEnumLiteral(yesNoCategoryEEnum, YesNoCategory.NO_LITERAL);
		addEEnumLiteral(yesNoCategoryEEnum, YesNoCategory.YES_LITERAL);

		// Create resource
		createResource("http:///com/ibm/etools/wdz/devtools/dataset.ecore");
	}

} //DatasetPackageImpl
