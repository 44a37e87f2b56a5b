package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADMenuEntryGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADMenuEntry;
 * its members are the generated ones of RADMenuEntryGen.
 */
public interface RADMenuEntry extends RADMenuEntryGen {
}
