package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.IterationGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Iteration;
 * its members are the generated ones of IterationGen.
 */
public interface Iteration extends IterationGen {
}
