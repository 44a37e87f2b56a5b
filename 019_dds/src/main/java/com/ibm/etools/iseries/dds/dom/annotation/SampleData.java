package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'SampleData' model object of the DDS model; SampleDataImpl is its implementation.
 */
public interface SampleData extends Annotation {

	String getFieldName();

	void setFieldName(String newFieldName);

	String getText();

	void setText(String newText);

	DdsLevel getDdsLevel();

	boolean generateAtTop();

	String getShortForm();

}
