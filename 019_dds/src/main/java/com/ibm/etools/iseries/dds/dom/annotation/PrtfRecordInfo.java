package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'PrtfRecordInfo' model object of the DDS model; PrtfRecordInfoImpl is its implementation.
 */
public interface PrtfRecordInfo extends Annotation {

	DdsLevel getDdsLevel();

}
