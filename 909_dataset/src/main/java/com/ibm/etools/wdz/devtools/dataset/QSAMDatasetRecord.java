package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>QSAM Dataset Record</b></em>' of a generated data set application.
 */
public interface QSAMDatasetRecord extends DatasetRecord {
}
