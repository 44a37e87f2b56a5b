package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionDescriptor;
 * its members are the generated ones of ActionDescriptorGen.
 */
public interface ActionDescriptor extends ActionDescriptorGen {
}
