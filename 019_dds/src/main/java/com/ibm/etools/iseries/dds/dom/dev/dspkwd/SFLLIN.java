package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;

/**
 * The 'SFLLIN' model object of the DDS model; SFLLINImpl is its implementation.
 */
public interface SFLLIN extends DisplaySizeConditionableKeyword {

	Boolean isSatisfiedByCondition(Device device);

}
