package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CompoundVariable;
 * its members are the generated ones of CompoundVariableGen.
 */
public interface CompoundVariable extends CompoundVariableGen {
}
