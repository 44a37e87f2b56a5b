package com.ibm.etools.wdz.devtools.dataset.impl;

import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CICSVSAMDataset</b></em>': a VSAM data set as the
 * generated application uses it.
 */
public class CICSVSAMDatasetImpl extends VSAMDatasetImpl implements CICSVSAMDataset {
	protected CICSVSAMDatasetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatasetPackage.Literals.CICSVSAM_DATASET;
	}
}
