package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>VSAM Dataset Record</b></em>' of a generated data set application.
 */
public interface VSAMDatasetRecord extends DatasetRecord {
	String getRecordKeyVariableName();

	void setRecordKeyVariableName(String value);
}
