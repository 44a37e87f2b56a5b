package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ImageFieldDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ImageFieldDescriptor;
 * its members are the generated ones of ImageFieldDescriptorGen.
 */
public interface ImageFieldDescriptor extends ImageFieldDescriptorGen {
}
