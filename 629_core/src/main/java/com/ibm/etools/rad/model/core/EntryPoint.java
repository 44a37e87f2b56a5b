package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.EntryPointGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of EntryPoint;
 * its members are the generated ones of EntryPointGen.
 */
public interface EntryPoint extends EntryPointGen {
}
