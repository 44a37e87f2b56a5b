package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TimestampDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TimestampDescriptor;
 * its members are the generated ones of TimestampDescriptorGen.
 */
public interface TimestampDescriptor extends TimestampDescriptorGen {
}
