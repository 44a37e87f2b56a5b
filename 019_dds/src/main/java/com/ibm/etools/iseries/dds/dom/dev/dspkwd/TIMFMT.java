package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'TIMFMT' model object of the DDS model; TIMFMTImpl is its implementation.
 */
public interface TIMFMT extends ConditionableKeyword {

	ParmName PRM_FORMAT = ParmName.TIMFMT_ENUM_LITERAL;

	TimeFormat getTimeFormat();

	void setTimeFormat(TimeFormat format);

	String getTimeFormatAsString();

}
