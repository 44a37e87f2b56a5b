package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataSourceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataSource;
 * its members are the generated ones of DataSourceGen.
 */
public interface DataSource extends DataSourceGen {
}
