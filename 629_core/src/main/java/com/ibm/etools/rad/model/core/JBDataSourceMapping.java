package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBDataSourceMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBDataSourceMapping;
 * its members are the generated ones of JBDataSourceMappingGen.
 */
public interface JBDataSourceMapping extends JBDataSourceMappingGen {
}
