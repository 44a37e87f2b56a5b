package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;

/**
 * The 'SFLSIZ' model object of the DDS model; SFLSIZImpl is its implementation.
 */
public interface SFLSIZ extends DisplaySizeConditionableKeyword {

	Boolean isSatisfiedByCondition(Device dev);

}
