package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.MenuViewGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of MenuView;
 * its members are the generated ones of MenuViewGen.
 */
public interface MenuView extends MenuViewGen {
}
