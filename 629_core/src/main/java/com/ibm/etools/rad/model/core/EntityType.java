package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.EntityTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of EntityType;
 * its members are the generated ones of EntityTypeGen.
 */
public interface EntityType extends EntityTypeGen {
}
