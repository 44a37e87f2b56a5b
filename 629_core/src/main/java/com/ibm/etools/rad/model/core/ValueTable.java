package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ValueTableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ValueTable;
 * its members are the generated ones of ValueTableGen.
 */
public interface ValueTable extends ValueTableGen {
}
