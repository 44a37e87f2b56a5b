package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBFieldMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBFieldMapping;
 * its members are the generated ones of JBFieldMappingGen.
 */
public interface JBFieldMapping extends JBFieldMappingGen {
}
