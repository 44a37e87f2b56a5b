package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FlowEntryReferenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FlowEntryReference;
 * its members are the generated ones of FlowEntryReferenceGen.
 */
public interface FlowEntryReference extends FlowEntryReferenceGen {
}
