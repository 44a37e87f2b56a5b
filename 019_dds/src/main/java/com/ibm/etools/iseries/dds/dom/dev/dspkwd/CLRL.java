package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;

/**
 * The 'CLRL' model object of the DDS model; CLRLImpl is its implementation.
 */
public interface CLRL extends ConditionableKeyword {

	ParmName PRM_CONSTANT = ParmName.CLRL_CONSTANT_LITERAL;
	ParmName PRM_NUMBER = ParmName.CLRL_NUMBER_LITERAL;

	int getLinesToClear(Device device);

	boolean isClearSpecifiedLines();

	boolean isClearNone();

	boolean isClearAll();

}
