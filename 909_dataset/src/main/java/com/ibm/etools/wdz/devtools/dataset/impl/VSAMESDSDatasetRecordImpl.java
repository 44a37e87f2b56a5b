package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>VSAMESDS Dataset Record</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class VSAMESDSDatasetRecordImpl extends VSAMDatasetRecordImpl implements VSAMESDSDatasetRecord {
	protected VSAMESDSDatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.VSAMESDS_DATASET_RECORD;
	}

} //VSAMESDSDatasetRecordImpl
