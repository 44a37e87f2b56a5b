package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ParameterTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ParameterType;
 * its members are the generated ones of ParameterTypeGen.
 */
public interface ParameterType extends ParameterTypeGen {
}
