package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldDisplayTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldDisplayType;
 * its members are the generated ones of FieldDisplayTypeGen.
 */
public interface FieldDisplayType extends FieldDisplayTypeGen {
}
