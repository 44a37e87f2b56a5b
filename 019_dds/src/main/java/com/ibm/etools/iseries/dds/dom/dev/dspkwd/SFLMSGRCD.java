package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;

/**
 * The 'SFLMSGRCD' model object of the DDS model; SFLMSGRCDImpl is its implementation.
 */
public interface SFLMSGRCD extends DisplaySizeConditionableKeyword {

	Boolean isSatisfiedByCondition(Device dev);

}
