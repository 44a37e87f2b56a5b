package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.SimpleVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of SimpleVariable;
 * its members are the generated ones of SimpleVariableGen.
 */
public interface SimpleVariable extends SimpleVariableGen {
}
