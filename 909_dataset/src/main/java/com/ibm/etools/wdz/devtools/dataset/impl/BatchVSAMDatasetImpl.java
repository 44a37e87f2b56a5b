package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>BatchVSAMDataset</b></em>': a VSAM data set as the
 * generated application uses it.
 */
public class BatchVSAMDatasetImpl extends VSAMDatasetImpl implements BatchVSAMDataset {
	protected BatchVSAMDatasetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.BATCH_VSAM_DATASET;
	}
}
