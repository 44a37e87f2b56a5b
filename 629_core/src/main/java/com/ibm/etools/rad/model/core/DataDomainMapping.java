package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataDomainMapping;
 * its members are the generated ones of DataDomainMappingGen.
 */
public interface DataDomainMapping extends DataDomainMappingGen {
}
