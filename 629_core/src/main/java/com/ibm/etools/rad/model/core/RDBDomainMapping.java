package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RDBDomainMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RDBDomainMapping;
 * its members are the generated ones of RDBDomainMappingGen.
 */
public interface RDBDomainMapping extends RDBDomainMappingGen {
}
