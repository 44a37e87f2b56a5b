package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DomainActionDescriptorAccessTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DomainActionDescriptorAccessType;
 * its members are the generated ones of DomainActionDescriptorAccessTypeGen.
 */
public interface DomainActionDescriptorAccessType extends DomainActionDescriptorAccessTypeGen {
}
