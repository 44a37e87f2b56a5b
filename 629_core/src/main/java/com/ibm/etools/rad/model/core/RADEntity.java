package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADEntityGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADEntity;
 * its members are the generated ones of RADEntityGen.
 */
public interface RADEntity extends RADEntityGen {
}
