package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CoreTypeVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CoreTypeVariable;
 * its members are the generated ones of CoreTypeVariableGen.
 */
public interface CoreTypeVariable extends CoreTypeVariableGen {
}
