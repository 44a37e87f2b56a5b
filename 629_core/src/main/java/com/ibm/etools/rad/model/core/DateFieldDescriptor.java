package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DateFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DateFieldDescriptor;
 * its members are the generated ones of DateFieldDescriptorGen.
 */
public interface DateFieldDescriptor extends DateFieldDescriptorGen {
}
