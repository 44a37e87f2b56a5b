package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ValidTypeConstraintGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ValidTypeConstraint;
 * its members are the generated ones of ValidTypeConstraintGen.
 */
public interface ValidTypeConstraint extends ValidTypeConstraintGen {
}
