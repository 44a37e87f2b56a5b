package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RDBFieldMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RDBFieldMapping;
 * its members are the generated ones of RDBFieldMappingGen.
 */
public interface RDBFieldMapping extends RDBFieldMappingGen {
}
