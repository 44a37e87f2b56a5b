package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of BusinessLogic;
 * its members are the generated ones of BusinessLogicGen.
 */
public interface BusinessLogic extends BusinessLogicGen {
}
