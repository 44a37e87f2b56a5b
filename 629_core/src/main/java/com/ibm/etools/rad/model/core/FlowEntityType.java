package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FlowEntityType;
 * its members are the generated ones of FlowEntityTypeGen.
 */
public interface FlowEntityType extends FlowEntityTypeGen {
}
