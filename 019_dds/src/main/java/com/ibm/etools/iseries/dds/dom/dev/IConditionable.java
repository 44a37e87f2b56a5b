package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'IConditionable' model interface of the DDS model.
 */
public interface IConditionable extends EObject {

	boolean isConditioned();

	void setCondition(Condition condition);

	Condition getCondition();

	boolean isActive(WrittenRecord stateAtWrite);

}
