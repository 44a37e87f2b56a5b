package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionDescriptorStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionDescriptorStore;
 * its members are the generated ones of ActionDescriptorStoreGen.
 */
public interface ActionDescriptorStore extends ActionDescriptorStoreGen {
}
