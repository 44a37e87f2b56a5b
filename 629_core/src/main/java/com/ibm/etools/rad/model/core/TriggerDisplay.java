package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TriggerDisplayGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TriggerDisplay;
 * its members are the generated ones of TriggerDisplayGen.
 */
public interface TriggerDisplay extends TriggerDisplayGen {
}
