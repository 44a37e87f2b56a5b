/*
 * Contract for the CCSID display keyword, naming the parameter slots it can carry and reporting
 * whether its REFC parameter is set.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'CCSID' model object of the DDS model; CCSIDImpl is its implementation.
 */
public interface CCSID extends ConditionableKeyword {

	/**
	 * Each constant ties one parameter slot of this keyword to the shared ParmName enumeration.
	 */
	ParmName PRM_DISPLAY_POSITIONS = ParmName.CCSID_DSP_POS_LITERAL;
	ParmName PRM_FIELD_DISPLAY_LENGTH = ParmName.CCSID_FLD_DSP_LEN_LITERAL;
	ParmName PRM_LEN = ParmName.CCSID_LEN_SEQUENCE_LITERAL;
	ParmName PRM_MIN = ParmName.MIN_LITERAL;
	ParmName PRM_REFC = ParmName.REFC_LITERAL;
	ParmName PRM_UCS2 = ParmName.CCSID_UCS2_LITERAL;
	ParmName PRM_UCS2_FLD = ParmName.CCSID_UCS2_FLD_LITERAL;

	boolean isREFCSpecified();

}
