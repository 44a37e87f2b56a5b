package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADSubMenu;
 * its members are the generated ones of RADSubMenuGen.
 */
public interface RADSubMenu extends RADSubMenuGen {
}
