package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBDataSetMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBDataSetMapping;
 * its members are the generated ones of JBDataSetMappingGen.
 */
public interface JBDataSetMapping extends JBDataSetMappingGen {
}
