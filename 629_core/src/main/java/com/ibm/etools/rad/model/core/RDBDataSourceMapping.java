package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RDBDataSourceMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RDBDataSourceMapping;
 * its members are the generated ones of RDBDataSourceMappingGen.
 */
public interface RDBDataSourceMapping extends RDBDataSourceMappingGen {
}
