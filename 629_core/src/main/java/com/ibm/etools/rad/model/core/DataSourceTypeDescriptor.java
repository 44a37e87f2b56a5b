package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of DataSourceTypeDescriptor;
 * its members are the generated ones of DataSourceTypeDescriptorGen.
 */
public interface DataSourceTypeDescriptor extends DataSourceTypeDescriptorGen {
}
