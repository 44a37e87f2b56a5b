package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TimeFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TimeFieldDescriptor;
 * its members are the generated ones of TimeFieldDescriptorGen.
 */
public interface TimeFieldDescriptor extends TimeFieldDescriptorGen {
}
