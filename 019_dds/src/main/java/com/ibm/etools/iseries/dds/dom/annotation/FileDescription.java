package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'FileDescription' model object of the DDS model; FileDescriptionImpl is its implementation.
 */
public interface FileDescription extends Annotation {

	String getDescription();

	void setDescription(String newDescription);

	DdsLevel getDdsLevel();

	String getShortForm();

}
