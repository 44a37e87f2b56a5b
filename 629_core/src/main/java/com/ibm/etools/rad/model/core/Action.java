package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Action;
 * its members are the generated ones of ActionGen.
 */
public interface Action extends ActionGen {
}
