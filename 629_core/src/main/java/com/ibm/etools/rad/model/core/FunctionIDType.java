package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FunctionIDTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FunctionIDType;
 * its members are the generated ones of FunctionIDTypeGen.
 */
public interface FunctionIDType extends FunctionIDTypeGen {
}
