package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ExitStateGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ExitState;
 * its members are the generated ones of ExitStateGen.
 */
public interface ExitState extends ExitStateGen {
}
