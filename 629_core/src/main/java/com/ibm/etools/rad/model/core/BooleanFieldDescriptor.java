package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.BooleanFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of BooleanFieldDescriptor;
 * its members are the generated ones of BooleanFieldDescriptorGen.
 */
public interface BooleanFieldDescriptor extends BooleanFieldDescriptorGen {
}
