package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>VSAM KSDS Dataset Record</b></em>' of a generated data set application.
 */
public interface VSAMKSDSDatasetRecord extends VSAMDatasetRecord {
	YesNoCategory getAlternateRecordKeyCategory();

	void setAlternateRecordKeyCategory(YesNoCategory value);

	String getAlternateRecordKeyVariableName();

	void setAlternateRecordKeyVariableName(String value);

	int getRecordKeyLength();

	void setRecordKeyLength(int value);

	int getAlternateRecordKeyLength();

	void setAlternateRecordKeyLength(int value);
}
