package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionParameterGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionParameter;
 * its members are the generated ones of ActionParameterGen.
 */
public interface ActionParameter extends ActionParameterGen {
}
