package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>VSAM RRDS Dataset Record</b></em>' of a generated data set application.
 */
public interface VSAMRRDSDatasetRecord extends VSAMDatasetRecord {
}
