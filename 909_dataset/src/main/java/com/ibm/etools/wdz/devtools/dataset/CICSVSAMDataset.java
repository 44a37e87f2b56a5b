package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>CICS VSAM Dataset</b></em>' of a generated data set application.
 */
public interface CICSVSAMDataset extends VSAMDataset {
}
