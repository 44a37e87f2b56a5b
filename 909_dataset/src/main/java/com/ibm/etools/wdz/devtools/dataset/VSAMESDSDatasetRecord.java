package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>VSAM ESDS Dataset Record</b></em>' of a generated data set application.
 */
public interface VSAMESDSDatasetRecord extends VSAMDatasetRecord {
}
