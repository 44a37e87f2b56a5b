package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADMenuItemGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADMenuItem;
 * its members are the generated ones of RADMenuItemGen.
 */
public interface RADMenuItem extends RADMenuItemGen {
}
