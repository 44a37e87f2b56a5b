/*
 * Contract for the DSPSIZ keyword, which holds a primary and a secondary DisplayDimensions, each
 * with rows, columns and a condition name.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'DSPSIZ' model object of the DDS model; DSPSIZImpl is its implementation.
 */
public interface DSPSIZ extends ConditionableKeyword {

	ParmName PRM_PRIMARY_ROW = ParmName.DSPSIZ_PRIMARY_ROW_LITERAL;
	ParmName PRM_PRIMARY_COLUMN = ParmName.DSPSIZ_PRIMARY_COL_LITERAL;
	/**
	 * A condition name sits beside the row and column of each of the two sizes, giving six slots
	 * in all.
	 */
	ParmName PRM_PRIMARY_CONDITION_NAME = ParmName.DSPSIZ_PRIMARY_CONDITION_NAME_LITERAL;
	ParmName PRM_SECONDARY_ROW = ParmName.DSPSIZ_SECONDARY_ROW_LITERAL;
	ParmName PRM_SECONDARY_COLUMN = ParmName.DSPSIZ_SECONDARY_COL_LITERAL;
	ParmName PRM_SECONDARY_CONDITION_NAME = ParmName.DSPSIZ_SECONDARY_CONDITION_NAME_LITERAL;

	/**
	 * Of the two dimension setters, only the primary one declares IllegalArgumentException, so
	 * callers replacing it must be ready for rejection.
	 */
	DisplayDimensions getPrimaryDisplayDimensions();

	void swapDisplayDimensions();

	void setPrimaryDisplayDimensions(DisplayDimensions newPrimaryDD) throws IllegalArgumentException;

	void setPrimaryDisplayName(String newPrimaryName);

	DisplayDimensions getSecondaryDisplayDimensions();

	void setSecondaryDisplayDimensions(DisplayDimensions newSecondaryDD);

	void setSecondaryDisplayName(String newSecondaryName);

}
