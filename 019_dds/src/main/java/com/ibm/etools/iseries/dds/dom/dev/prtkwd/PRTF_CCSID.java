/*
 * Declares the printer-file CCSID keyword as a conditionable keyword, with constants that reuse
 * the CCSID grammar's parameter names, plus a query for whether its REFC parameter was given.
 */
package com.ibm.etools.iseries.dds.dom.dev.prtkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'PRTF_CCSID' model object of the DDS model; PRTF_CCSIDImpl is its implementation.
 */
public interface PRTF_CCSID extends ConditionableKeyword {

	ParmName PRM_ALTERNATE_FIELD_LENGTH = ParmName.CCSID_ALT_FLD_LEN_LITERAL;
	ParmName PRM_CONVERT = ParmName.CONVERT_LITERAL;
	ParmName PRM_NOCONVERT = ParmName.NOCONVERT_LITERAL;
	ParmName PRM_REFC = ParmName.REFC_LITERAL;
	ParmName PRM_UCS2 = ParmName.CCSID_UCS2_LITERAL;
	ParmName PRM_UCS2_FIELD = ParmName.CCSID_UCS2_FLD_LITERAL;

	boolean isREFCSpecified();

}
