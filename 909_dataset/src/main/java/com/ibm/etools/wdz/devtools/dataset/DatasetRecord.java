/*
 * Declares the record of a data set: its fixed or variable format, its minimum and maximum sizes,
 * and the names of the variables that hold the record and its length.
 */
package com.ibm.etools.wdz.devtools.dataset;

import org.eclipse.emf.ecore.EObject;

/**
 * The model object '<em><b>Dataset Record</b></em>' of a generated data set application.
 */
public interface DatasetRecord extends EObject {
	RecordFormatCategory getRecordFormatCategory();

	void setRecordFormatCategory(RecordFormatCategory value);

	int getMinRecordSize();

	void setMinRecordSize(int value);

	int getMaxRecordSize();

	void setMaxRecordSize(int value);

	String getRecordVariableName();

	void setRecordVariableName(String value);

	String getRecordLengthVariableName();

	void setRecordLengthVariableName(String value);
}
