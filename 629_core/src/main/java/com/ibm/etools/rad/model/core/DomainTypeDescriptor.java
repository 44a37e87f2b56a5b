package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DomainTypeDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DomainTypeDescriptor;
 * its members are the generated ones of DomainTypeDescriptorGen.
 */
public interface DomainTypeDescriptor extends DomainTypeDescriptorGen {
}
