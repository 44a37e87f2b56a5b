package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.SequenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Sequence;
 * its members are the generated ones of SequenceGen.
 */
public interface Sequence extends SequenceGen {
}
