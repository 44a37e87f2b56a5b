package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldMapping;
 * its members are the generated ones of FieldMappingGen.
 */
public interface FieldMapping extends FieldMappingGen {
}
