package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADVariable;
 * its members are the generated ones of RADVariableGen.
 */
public interface RADVariable extends RADVariableGen {
}
