package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DomainActionDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DomainActionDescriptor;
 * its members are the generated ones of DomainActionDescriptorGen.
 */
public interface DomainActionDescriptor extends DomainActionDescriptorGen {
}
