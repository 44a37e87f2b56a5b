package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.NumFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of NumFieldDescriptor;
 * its members are the generated ones of NumFieldDescriptorGen.
 */
public interface NumFieldDescriptor extends NumFieldDescriptorGen {
}
