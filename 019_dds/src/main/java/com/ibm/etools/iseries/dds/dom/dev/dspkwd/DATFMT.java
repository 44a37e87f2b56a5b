package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'DATFMT' model object of the DDS model; DATFMTImpl is its implementation.
 */
public interface DATFMT extends ConditionableKeyword {

	ParmName PRM_FORMAT = ParmName.DATFMT_ENUM_LITERAL;

	String getDateFormatAsString();

	DateFormat getDateFormat();

	void setDateFormat(DateFormat format);

}
