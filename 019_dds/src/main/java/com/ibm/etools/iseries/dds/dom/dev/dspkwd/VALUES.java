package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'VALUES' model object of the DDS model; VALUESImpl is its implementation.
 */
public interface VALUES extends ConditionableKeyword {

	ParmName PRM_VALUES = ParmName.FIELD_VALUE_LITERAL;
	ParmName PRM_VALUES_REP = ParmName.VALUES_REP_LITERAL;

	int getNumberOfValues();

	String getValueAt(int index);

	String getDecoratedValueAt(int index);

	void addValue(String newValue);

	String[] getValuesAsStrings();

	void createListeners();

	void removeListeners();

}
