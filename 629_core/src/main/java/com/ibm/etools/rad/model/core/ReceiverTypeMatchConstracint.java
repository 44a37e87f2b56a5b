package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ReceiverTypeMatchConstracintGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ReceiverTypeMatchConstracint;
 * its members are the generated ones of ReceiverTypeMatchConstracintGen.
 */
public interface ReceiverTypeMatchConstracint extends ReceiverTypeMatchConstracintGen {
}
