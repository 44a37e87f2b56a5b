package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'Timestamp' model object of the DDS model; TimestampImpl is its implementation.
 */
public interface Timestamp extends Annotation {

	String getDateString();

	DdsLevel getDdsLevel();

}
