package com.ibm.etools.wdz.devtools.dataset;

/**
 * The model object '<em><b>VSAM Dataset</b></em>' of a generated data set application.
 */
public interface VSAMDataset extends Dataset {
	String getVSAMCodeVariableName();

	void setVSAMCodeVariableName(String value);

	VSAMOrganizationCategory getVSAMOrganizationCategory();

	void setVSAMOrganizationCategory(VSAMOrganizationCategory value);
}
