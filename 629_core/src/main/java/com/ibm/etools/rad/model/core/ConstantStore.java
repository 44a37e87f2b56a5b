package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ConstantStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ConstantStore;
 * its members are the generated ones of ConstantStoreGen.
 */
public interface ConstantStore extends ConstantStoreGen {
}
