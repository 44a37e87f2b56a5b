package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CoreTypeDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CoreTypeDescriptor;
 * its members are the generated ones of CoreTypeDescriptorGen.
 */
public interface CoreTypeDescriptor extends CoreTypeDescriptorGen {
}
