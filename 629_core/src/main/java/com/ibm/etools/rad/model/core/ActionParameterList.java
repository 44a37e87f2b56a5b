package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionParameterList;
 * its members are the generated ones of ActionParameterListGen.
 */
public interface ActionParameterList extends ActionParameterListGen {
}
