package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'COMP' model object of the DDS model; COMPImpl is its implementation.
 */
public interface COMP extends ConditionableKeyword {

	ParmName PRM_REL_OP = ParmName.COMP_REL_OP_ENUM_LITERAL;
	ParmName PRM_VALUE = ParmName.FIELD_VALUE_LITERAL;

	RelationalOperator getRelationalOperator();

	void setRelationalOperator(RelationalOperator RelOp);

	String getValue();

	void setValue(String newVal);

	void createListeners();

	void removeListeners();

}
