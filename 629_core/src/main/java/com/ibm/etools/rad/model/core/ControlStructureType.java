package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ControlStructureTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ControlStructureType;
 * its members are the generated ones of ControlStructureTypeGen.
 */
public interface ControlStructureType extends ControlStructureTypeGen {
}
