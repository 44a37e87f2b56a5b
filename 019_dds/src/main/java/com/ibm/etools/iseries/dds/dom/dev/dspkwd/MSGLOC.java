package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;

/**
 * The 'MSGLOC' model object of the DDS model; MSGLOCImpl is its implementation.
 */
public interface MSGLOC extends DisplaySizeConditionableKeyword {

	Boolean isSatisfiedByCondition(Device device);

}
