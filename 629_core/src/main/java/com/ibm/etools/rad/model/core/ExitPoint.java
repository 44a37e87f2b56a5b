package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ExitPointGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ExitPoint;
 * its members are the generated ones of ExitPointGen.
 */
public interface ExitPoint extends ExitPointGen {
}
