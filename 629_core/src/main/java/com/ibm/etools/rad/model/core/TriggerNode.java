package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TriggerNodeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TriggerNode;
 * its members are the generated ones of TriggerNodeGen.
 */
public interface TriggerNode extends TriggerNodeGen {
}
