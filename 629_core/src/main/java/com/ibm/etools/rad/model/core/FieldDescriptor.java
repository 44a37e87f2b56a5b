package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FieldDescriptor;
 * its members are the generated ones of FieldDescriptorGen.
 */
public interface FieldDescriptor extends FieldDescriptorGen {
}
