package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TypeDependencyConstraintGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TypeDependencyConstraint;
 * its members are the generated ones of TypeDependencyConstraintGen.
 */
public interface TypeDependencyConstraint extends TypeDependencyConstraintGen {
}
