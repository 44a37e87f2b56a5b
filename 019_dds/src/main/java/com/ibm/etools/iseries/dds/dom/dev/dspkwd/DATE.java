package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'DATE' model object of the DDS model; DATEImpl is its implementation.
 */
public interface DATE extends ConditionableKeyword {

	ParmName PRM_CENTURY_DIGITS = ParmName.DATE_CENTURY_DIGITS_LITERAL;
	ParmName PRM_SOURCE = ParmName.DATE_SOURCE_LITERAL;

	String getDisplayedText(String DATEinISOformat, EDTCDE edtcdeKwd, EDTWRD edtwrdKwd);

	void setCenturySpecified(boolean newCenturySpecified);

	void setDateFromJob(boolean newDateFromJob);

}
