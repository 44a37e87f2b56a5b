package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'DATSEP' model object of the DDS model; DATSEPImpl is its implementation.
 */
public interface DATSEP extends ConditionableKeyword {

	ParmName PRM_JOB = ParmName.JOB_LITERAL;
	ParmName PRM_SEPARATOR = ParmName.DATSEP_CHAR_LITERAL;

	char getSeparatorChar();

	void setSeparatorChar(char separator);

	boolean isFromJob();

	void setFromJob();

}
