package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataViewVariable;
 * its members are the generated ones of DataViewVariableGen.
 */
public interface DataViewVariable extends DataViewVariableGen {
}
