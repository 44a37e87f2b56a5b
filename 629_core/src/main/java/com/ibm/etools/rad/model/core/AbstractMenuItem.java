package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.AbstractMenuItemGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of AbstractMenuItem;
 * its members are the generated ones of AbstractMenuItemGen.
 */
public interface AbstractMenuItem extends AbstractMenuItemGen {
}
