package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of InteractionUnit;
 * its members are the generated ones of InteractionUnitGen.
 */
public interface InteractionUnit extends InteractionUnitGen {
}
