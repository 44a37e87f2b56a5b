package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.VectorFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of VectorFieldDescriptor;
 * its members are the generated ones of VectorFieldDescriptorGen.
 */
public interface VectorFieldDescriptor extends VectorFieldDescriptorGen {
}
