package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>VSAMRRDS Dataset Record</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class VSAMRRDSDatasetRecordImpl extends VSAMDatasetRecordImpl implements VSAMRRDSDatasetRecord {
	protected VSAMRRDSDatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.VSAMRRDS_DATASET_RECORD;
	}

} //VSAMRRDSDatasetRecordImpl
