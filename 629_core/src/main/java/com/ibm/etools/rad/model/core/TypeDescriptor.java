package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TypeDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TypeDescriptor;
 * its members are the generated ones of TypeDescriptorGen.
 */
public interface TypeDescriptor extends TypeDescriptorGen {
}
