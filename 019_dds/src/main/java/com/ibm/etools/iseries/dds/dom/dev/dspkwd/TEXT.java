package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'TEXT' model object of the DDS model; TEXTImpl is its implementation.
 */
public interface TEXT extends ConditionableKeyword {

	ParmName PRM_TEXT = ParmName.TEXT_LITERAL;

	String getDescription();

	void setDescription(String desc);

}
