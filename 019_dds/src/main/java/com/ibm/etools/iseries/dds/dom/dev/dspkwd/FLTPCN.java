package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'FLTPCN' model object of the DDS model; FLTPCNImpl is its implementation.
 */
public interface FLTPCN extends ConditionableKeyword {

	ParmName PRM_PRECISION = ParmName.FLTPCN_PRECISION_LITERAL;

	boolean isDouble();

	void setDouble(boolean setToDouble);

}
