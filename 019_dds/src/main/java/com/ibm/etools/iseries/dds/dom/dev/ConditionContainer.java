package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;

/**
 * The 'ConditionContainer' model interface of the DDS model.
 */
public interface ConditionContainer extends IConditionable {

	Condition getCondition();

	void setCondition(Condition value);

	DdsLine getLine();

	DdsModel getModel();

}
