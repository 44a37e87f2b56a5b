package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>QSAM Dataset Record</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * </p>
 *
 * @generated
 */
public class QSAMDatasetRecordImpl extends DatasetRecordImpl implements QSAMDatasetRecord {
	protected QSAMDatasetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.QSAM_DATASET_RECORD;
	}

} //QSAMDatasetRecordImpl
