package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>Batch QSAM Dataset</b></em>' of a generated data set application.
 */
public interface BatchQSAMDataset extends QSAMDataset {
}
