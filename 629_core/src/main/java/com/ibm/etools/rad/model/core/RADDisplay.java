package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADDisplayGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADDisplay;
 * its members are the generated ones of RADDisplayGen.
 */
public interface RADDisplay extends RADDisplayGen {
}
