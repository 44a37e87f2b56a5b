package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TypeDescriptorStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TypeDescriptorStore;
 * its members are the generated ones of TypeDescriptorStoreGen.
 */
public interface TypeDescriptorStore extends TypeDescriptorStoreGen {
}
