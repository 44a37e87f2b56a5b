package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DomainActionDescriptorTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DomainActionDescriptorType;
 * its members are the generated ones of DomainActionDescriptorTypeGen.
 */
public interface DomainActionDescriptorType extends DomainActionDescriptorTypeGen {
}
