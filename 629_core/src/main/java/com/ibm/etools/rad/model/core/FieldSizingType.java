package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldSizingTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldSizingType;
 * its members are the generated ones of FieldSizingTypeGen.
 */
public interface FieldSizingType extends FieldSizingTypeGen {
}
