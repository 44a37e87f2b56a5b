package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataInterfaceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataInterface;
 * its members are the generated ones of DataInterfaceGen.
 */
public interface DataInterface extends DataInterfaceGen {
}
