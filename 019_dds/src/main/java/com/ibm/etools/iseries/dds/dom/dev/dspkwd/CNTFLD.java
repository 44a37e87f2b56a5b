package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'CNTFLD' model object of the DDS model; CNTFLDImpl is its implementation.
 */
public interface CNTFLD extends ConditionableKeyword {

	ParmName PRM_COL_WIDTH = ParmName.CNTFLD_WIDTH_OF_COL_LITERAL;

	int getColWidth();

	void setColWidth(int value);

}
