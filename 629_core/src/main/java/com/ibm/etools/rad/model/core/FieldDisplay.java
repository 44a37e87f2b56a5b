package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldDisplayGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldDisplay;
 * its members are the generated ones of FieldDisplayGen.
 */
public interface FieldDisplay extends FieldDisplayGen {
}
