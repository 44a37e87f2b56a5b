package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADComponentGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADComponent;
 * its members are the generated ones of RADComponentGen.
 */
public interface RADComponent extends RADComponentGen {
}
