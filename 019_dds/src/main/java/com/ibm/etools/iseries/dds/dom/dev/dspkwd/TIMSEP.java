package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'TIMSEP' model object of the DDS model; TIMSEPImpl is its implementation.
 */
public interface TIMSEP extends ConditionableKeyword {

	ParmName PRM_JOB = ParmName.JOB_LITERAL;
	ParmName PRM_SEPARATOR = ParmName.TIMSEP_CHAR_LITERAL;

	char getSeparatorChar();

	void setSeparatorChar(char separator);

	boolean isFromJob();

	void setFromJob();

}
