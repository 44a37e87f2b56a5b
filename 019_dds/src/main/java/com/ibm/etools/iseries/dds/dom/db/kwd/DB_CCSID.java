/*
 * Declares the database CCSID keyword, whose value is read and written as one string. The
 * constants name the ParmName literals for its parameters, such as the conversion choices, display
 * positions, field display length, length and minimum.
 */
package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * The 'DB_CCSID' model object of the DDS model; DB_CCSIDImpl is its implementation.
 */
public interface DB_CCSID extends Keyword {

	ParmName PRM_CONVERT = ParmName.CONVERT_LITERAL;
	ParmName PRM_DISPLAY_POSITIONS = ParmName.CCSID_DSP_POS_LITERAL;
	ParmName PRM_FIELD_DISPLAY_LENGTH = ParmName.CCSID_FLD_DSP_LEN_LITERAL;
	ParmName PRM_LEN = ParmName.CCSID_LEN_SEQUENCE_LITERAL;
	ParmName PRM_MIN = ParmName.MIN_LITERAL;
	ParmName PRM_NOCONVERT = ParmName.NOCONVERT_LITERAL;
	ParmName PRM_VALUE = ParmName.CCSID_UCS2_LITERAL;

	String getValue();

	void setValue(String newValue);

}
