package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DynamicValueTableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DynamicValueTable;
 * its members are the generated ones of DynamicValueTableGen.
 */
public interface DynamicValueTable extends DynamicValueTableGen {
}
