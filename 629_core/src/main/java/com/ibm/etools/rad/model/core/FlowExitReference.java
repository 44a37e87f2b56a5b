package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FlowExitReferenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FlowExitReference;
 * its members are the generated ones of FlowExitReferenceGen.
 */
public interface FlowExitReference extends FlowExitReferenceGen {
}
