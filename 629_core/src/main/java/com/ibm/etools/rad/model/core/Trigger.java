package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TriggerGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Trigger;
 * its members are the generated ones of TriggerGen.
 */
public interface Trigger extends TriggerGen {
}
