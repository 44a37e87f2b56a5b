package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DomainTypeVariableGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DomainTypeVariable;
 * its members are the generated ones of DomainTypeVariableGen.
 */
public interface DomainTypeVariable extends DomainTypeVariableGen {
}
