package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ErrorStateGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ErrorState;
 * its members are the generated ones of ErrorStateGen.
 */
public interface ErrorState extends ErrorStateGen {
}
