package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TransientValueTableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TransientValueTable;
 * its members are the generated ones of TransientValueTableGen.
 */
public interface TransientValueTable extends TransientValueTableGen {
}
