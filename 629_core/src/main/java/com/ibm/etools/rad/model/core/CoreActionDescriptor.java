package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CoreActionDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CoreActionDescriptor;
 * its members are the generated ones of CoreActionDescriptorGen.
 */
public interface CoreActionDescriptor extends CoreActionDescriptorGen {
}
