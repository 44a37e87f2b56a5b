package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'AUTO' model object of the DDS model; AUTOImpl is its implementation.
 */
public interface AUTO extends ConditionableKeyword {

}
