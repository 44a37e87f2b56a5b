package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADProjectGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADProject;
 * its members are the generated ones of RADProjectGen.
 */
public interface RADProject extends RADProjectGen {
}
