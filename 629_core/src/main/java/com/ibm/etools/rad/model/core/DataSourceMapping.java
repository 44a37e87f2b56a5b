package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataSourceMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataSourceMapping;
 * its members are the generated ones of DataSourceMappingGen.
 */
public interface DataSourceMapping extends DataSourceMappingGen {
}
