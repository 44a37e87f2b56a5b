package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataViewGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataView;
 * its members are the generated ones of DataViewGen.
 */
public interface DataView extends DataViewGen {
}
