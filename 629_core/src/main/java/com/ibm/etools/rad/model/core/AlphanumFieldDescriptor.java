package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.AlphanumFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of AlphanumFieldDescriptor;
 * its members are the generated ones of AlphanumFieldDescriptorGen.
 */
public interface AlphanumFieldDescriptor extends AlphanumFieldDescriptorGen {
}
