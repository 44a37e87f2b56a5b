package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FlowExitPointGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FlowExitPoint;
 * its members are the generated ones of FlowExitPointGen.
 */
public interface FlowExitPoint extends FlowExitPointGen {
}
