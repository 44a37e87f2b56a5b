package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataReferenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataReference;
 * its members are the generated ones of DataReferenceGen.
 */
public interface DataReference extends DataReferenceGen {
}
