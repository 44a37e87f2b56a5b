/*
 * Declares the RANGE keyword, whose lower and upper values are read back as strings.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'RANGE' model object of the DDS model; RANGEImpl is its implementation.
 */
public interface RANGE extends ConditionableKeyword {

	ParmName PRM_LOWER = ParmName.RANGE_LOW_LITERAL;
	ParmName PRM_UPPER = ParmName.RANGE_HIGH_LITERAL;

	String getLowValue();

	void setLowValue(String newLow);

	/**
	 * The int and float overloads sit beside the String setter, while getLowValue returns only a
	 * String. setHighValue has the same three forms.
	 */
	void setLowValue(int newLow);

	void setLowValue(float newLow);

	String getHighValue();

	void setHighValue(String newHigh);

	void setHighValue(int newHigh);

	void setHighValue(float newHigh);

}
