package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.AccessLevelTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of AccessLevelType;
 * its members are the generated ones of AccessLevelTypeGen.
 */
public interface AccessLevelType extends AccessLevelTypeGen {
}
