package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.MenuDataGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of MenuData;
 * its members are the generated ones of MenuDataGen.
 */
public interface MenuData extends MenuDataGen {
}
