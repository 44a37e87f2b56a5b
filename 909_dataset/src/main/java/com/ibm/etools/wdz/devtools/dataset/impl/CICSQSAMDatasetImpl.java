package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CICSQSAMDataset</b></em>': a QSAM data set as the
 * generated application uses it.
 */
public class CICSQSAMDatasetImpl extends QSAMDatasetImpl implements CICSQSAMDataset {
	protected CICSQSAMDatasetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.CICSQSAM_DATASET;
	}
}
