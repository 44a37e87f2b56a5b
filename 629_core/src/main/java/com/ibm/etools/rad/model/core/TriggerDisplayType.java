package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TriggerDisplayTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TriggerDisplayType;
 * its members are the generated ones of TriggerDisplayTypeGen.
 */
public interface TriggerDisplayType extends TriggerDisplayTypeGen {
}
