package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'SampleRecord' model object of the DDS model; SampleRecordImpl is its implementation.
 */
public interface SampleRecord extends Annotation {

	DdsLevel getDdsLevel();

	boolean generateAtTop();

}
