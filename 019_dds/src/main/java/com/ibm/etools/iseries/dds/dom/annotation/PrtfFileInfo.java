package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'PrtfFileInfo' model object of the DDS model; PrtfFileInfoImpl is its implementation.
 */
public interface PrtfFileInfo extends Annotation {

	DdsLevel getDdsLevel();

}
