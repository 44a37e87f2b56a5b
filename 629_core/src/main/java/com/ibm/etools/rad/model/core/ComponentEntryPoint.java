package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ComponentEntryPointGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ComponentEntryPoint;
 * its members are the generated ones of ComponentEntryPointGen.
 */
public interface ComponentEntryPoint extends ComponentEntryPointGen {
}
