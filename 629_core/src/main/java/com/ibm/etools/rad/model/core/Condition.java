package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ConditionGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Condition;
 * its members are the generated ones of ConditionGen.
 */
public interface Condition extends ConditionGen {
}
