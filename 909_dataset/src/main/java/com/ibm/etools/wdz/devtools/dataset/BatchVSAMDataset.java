package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>Batch VSAM Dataset</b></em>' of a generated data set application.
 */
public interface BatchVSAMDataset extends VSAMDataset {
}
