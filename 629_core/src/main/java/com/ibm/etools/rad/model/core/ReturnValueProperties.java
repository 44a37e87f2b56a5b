package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ReturnValuePropertiesGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ReturnValueProperties;
 * its members are the generated ones of ReturnValuePropertiesGen.
 */
public interface ReturnValueProperties extends ReturnValuePropertiesGen {
}
