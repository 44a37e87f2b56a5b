package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADBaseGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADBase;
 * its members are the generated ones of RADBaseGen.
 */
public interface RADBase extends RADBaseGen {
}
