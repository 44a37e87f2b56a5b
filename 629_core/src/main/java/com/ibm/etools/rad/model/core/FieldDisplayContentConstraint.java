package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldDisplayContentConstraintGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldDisplayContentConstraint;
 * its members are the generated ones of FieldDisplayContentConstraintGen.
 */
public interface FieldDisplayContentConstraint extends FieldDisplayContentConstraintGen {
}
