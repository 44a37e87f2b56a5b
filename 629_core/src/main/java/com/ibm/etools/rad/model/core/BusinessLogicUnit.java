package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of BusinessLogicUnit;
 * its members are the generated ones of BusinessLogicUnitGen.
 */
public interface BusinessLogicUnit extends BusinessLogicUnitGen {
}
