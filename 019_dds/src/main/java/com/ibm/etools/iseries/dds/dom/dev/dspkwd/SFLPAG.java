package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;

/**
 * The 'SFLPAG' model object of the DDS model; SFLPAGImpl is its implementation.
 */
public interface SFLPAG extends DisplaySizeConditionableKeyword {

	Boolean isSatisfiedByCondition(Device dev);

}
