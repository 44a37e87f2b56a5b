package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FlowOccurrenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FlowOccurrence;
 * its members are the generated ones of FlowOccurrenceGen.
 */
public interface FlowOccurrence extends FlowOccurrenceGen {
}
