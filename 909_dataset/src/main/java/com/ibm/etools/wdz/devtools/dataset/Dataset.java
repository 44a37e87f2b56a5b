/*
 * Declares what the model keeps for one data set: its external and internal file names, the name
 * of its file status variable, its QSAM or VSAM category and its single record.
 */
package com.ibm.etools.wdz.devtools.dataset;

import org.eclipse.emf.ecore.EObject;

/**
 * The model object '<em><b>Dataset</b></em>' of a generated data set application.
 */
public interface Dataset extends EObject {
	String getFileExternalName();

	void setFileExternalName(String value);

	String getFileInternalName();

	void setFileInternalName(String value);

	String getFileStatusVariableName();

	void setFileStatusVariableName(String value);

	DatasetCategory getDatasetCategory();

	void setDatasetCategory(DatasetCategory value);

	DatasetRecord getRecord();

	void setRecord(DatasetRecord value);
}
