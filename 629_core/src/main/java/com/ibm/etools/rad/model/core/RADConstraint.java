package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADConstraintGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADConstraint;
 * its members are the generated ones of RADConstraintGen.
 */
public interface RADConstraint extends RADConstraintGen {
}
