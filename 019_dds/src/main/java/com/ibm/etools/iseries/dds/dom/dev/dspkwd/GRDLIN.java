package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'GRDLIN' model object of the DDS model; GRDLINImpl is its implementation.
 */
public interface GRDLIN extends ConditionableKeyword {

}
