package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'EDTWRD' model object of the DDS model; EDTWRDImpl is its implementation.
 */
public interface EDTWRD extends ConditionableKeyword {

	ParmName PRM_WORD = ParmName.EDTWRD_WORD_LITERAL;

	String getWord();

	void setWord(String newWord);

}
