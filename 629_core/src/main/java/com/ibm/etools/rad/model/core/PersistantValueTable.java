package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.PersistantValueTableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of PersistantValueTable;
 * its members are the generated ones of PersistantValueTableGen.
 */
public interface PersistantValueTable extends PersistantValueTableGen {
}
