package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADViewGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADView;
 * its members are the generated ones of RADViewGen.
 */
public interface RADView extends RADViewGen {
}
