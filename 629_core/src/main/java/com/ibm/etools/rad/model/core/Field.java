package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Field;
 * its members are the generated ones of FieldGen.
 */
public interface Field extends FieldGen {
}
