package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>BatchQSAMDataset</b></em>': a QSAM data set as the
 * generated application uses it.
 */
public class BatchQSAMDatasetImpl extends QSAMDatasetImpl implements BatchQSAMDataset {
	protected BatchQSAMDatasetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.BATCH_QSAM_DATASET;
	}
}
