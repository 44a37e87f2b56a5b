package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADLabelGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADLabel;
 * its members are the generated ones of RADLabelGen.
 */
public interface RADLabel extends RADLabelGen {
}
