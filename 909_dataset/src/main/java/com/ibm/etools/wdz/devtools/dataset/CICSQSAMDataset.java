package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>CICS QSAM Dataset</b></em>' of a generated data set application.
 */
public interface CICSQSAMDataset extends QSAMDataset {
}
