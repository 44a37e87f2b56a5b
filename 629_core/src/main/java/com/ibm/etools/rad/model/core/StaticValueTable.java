package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.StaticValueTableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of StaticValueTable;
 * its members are the generated ones of StaticValueTableGen.
 */
public interface StaticValueTable extends StaticValueTableGen {
}
